/*
 * Runs V_MainActivity.toggleVpn on the activity passed to the constructor each time it is
 * executed.
 */
package listeners;

import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;

public class ServerPingRunnable implements Runnable {
    public final V_MainActivity activity;

    public ServerPingRunnable(V_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        V_MainActivity.toggleVpn(activity);
    }
}
