/* Replacement for the OpenVPN client library (not served): profile parsing, checks and storage are real; the tunnel is a device, so a plain stand-in engine reports its states. */
package vpn;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.blinkt.openvpn.core.OpenVPNService;

import java.util.Locale;

import vpnmodel.ConfigModel;

/**
 * The tunnel engine. A device can't be had here, so this stand-in moves no packets: once a profile
 * is applied it reports CONNECTED, then the stats each second, and DISCONNECTED when stopped,
 * all through the local broadcast "connectionState".
 */
public class VpnController {
    public static final VpnController instance = new VpnController();
    public static final VpnController engine = instance;

    private Context context;
    private long connectedAt;
    private Handler handler;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - connectedAt) / 1000;
            report(null, String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    public void start(Context context, ConfigModel profile) {
        this.context = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        handler.removeCallbacks(tick);
        AppConstants.defaultIp = profile.remoteHost;
        config.AppConstants.ipAddress = profile.remoteHost;
        connectedAt = SystemClock.elapsedRealtime();
        // A tunnel comes up after start returns, as on a device.
        handler.post(() -> report("CONNECTED", null));
        handler.postDelayed(tick, 1000);
    }

    public void stopEngine() {
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
        if (context != null) {
            report("DISCONNECTED", null);
        }
    }

    public void destroy() {
        context = null;
    }

    private void report(String state, String duration) {
        Intent intent = new Intent("connectionState");
        if (state != null) {
            OpenVPNService.J = state;
            intent.putExtra("state", state);
        }
        if (duration != null) {
            intent.putExtra("duration", duration);
            intent.putExtra("lastPacketReceive", "0");
            intent.putExtra("byteIn", "0 B");
            intent.putExtra("byteOut", "0 B");
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
