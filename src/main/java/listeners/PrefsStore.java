/*
 * Reads the saved server from the private preferences file named CakeVPNPreference and builds a
 * ServerModel from five string keys.
 */
package listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvoro.vpnproxy.speedvpn.model.ServerModel;

public class PrefsStore {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        preferences = context.getSharedPreferences("CakeVPNPreference", Context.MODE_PRIVATE);
        // The editor is created once here and kept in a public field; getServer does not use it.
        editor = preferences.edit();
    }

    public ServerModel getServer() {
        // Each missing key reads as an empty string, so a ServerModel is built even when nothing
        // was saved, with every field empty.
        return new ServerModel(
                preferences.getString("server_country", ""),
                preferences.getString("server_flag", ""),
                preferences.getString("server_ovpn", ""),
                preferences.getString("server_ovpn_user", ""),
                preferences.getString("server_ovpn_password", "")
        );
    }

}
