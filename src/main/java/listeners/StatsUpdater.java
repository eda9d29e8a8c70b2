/*
 * Runs the main activity's downloadConfig with its ovpnConfig and serverName fields, read when run
 * executes, not when the runnable is built.
 */
package listeners;

import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;

public class StatsUpdater implements Runnable {
    public final V_MainActivity activity;

    public StatsUpdater(V_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.downloadConfig(activity.ovpnConfig, activity.serverName);
    }
}
