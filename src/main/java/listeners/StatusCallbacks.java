package listeners;

import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;

import callbacks.ConnectionCallbacks;
import callbacks.ConnectionEvent;

/**
 * Neither callback changes any state, and the constructor does not keep the activity.
 */
public class StatusCallbacks extends ConnectionCallbacks {
    public StatusCallbacks(V_MainActivity activity) {
    }

    @Override
    public void onStatusChanged(ConnectionEvent event) {
        int status = event.status;
    }

    @Override
    public void onReset() {

    }
}
