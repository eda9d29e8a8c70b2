package callbacks;

import android.content.Context;

/** What AuthTask needs from the screen that starts it. */
public interface ActivityCallbacks {
    Context getApplicationContext();

    void fetchServers();
}
