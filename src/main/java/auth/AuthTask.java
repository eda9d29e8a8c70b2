package auth;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;

import callbacks.ActivityCallbacks;

/** Works out the key off the main thread, stores it as "Key" and then has the server list fetched. */
public class AuthTask {
    public final ActivityCallbacks callbacks;

    public AuthTask(ActivityCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void execute(AuthPayload payload) {
        new Thread(() -> {
            String key = payload.keyText;
            PreferenceManager.getDefaultSharedPreferences(callbacks.getApplicationContext()).edit().putString("Key", key).commit();
            new Handler(Looper.getMainLooper()).post(() -> {
                V_MainActivity.decryptKey = key;
                callbacks.fetchServers();
            });
        }).start();
    }
}
