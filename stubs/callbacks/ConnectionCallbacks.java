/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package callbacks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** An AdListener that reports a failed load as a status change and a load as a reset. */
public abstract class ConnectionCallbacks extends AdListener {
    public abstract void onStatusChanged(ConnectionEvent event);

    public abstract void onReset();

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        onStatusChanged(new ConnectionEvent(error.a));
    }

    @Override
    public void e() {
        onReset();
    }
}
