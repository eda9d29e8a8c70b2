/* Replacement for the OpenVPN client library (not served): profile parsing, checks and storage are real; the tunnel is a device, so a plain stand-in engine reports its states. */
package vpnmodel;

import android.content.Context;

import com.elvoro.vpnproxy.speedvpn.R;

import java.io.Serializable;

/** A VPN profile parsed from a .ovpn config. */
public class ConfigModel implements Serializable {
    public String name;
    public String packageName;
    /** User name and password for auth-user-pass. */
    public String extraOne;
    public String extraTwo;
    public boolean client;
    public String dev;
    public String proto = "udp";
    public String remoteHost;
    public int remotePort = 1194;
    public boolean authUserPass;
    public String cipher;
    public String ca;
    public String cert;
    public String key;

    /** Returns R.string.no_error_found, or the string id of what is wrong. */
    public int validate(Context context) {
        if (remoteHost == null || remoteHost.isEmpty()) {
            return R.string.no_remote_set;
        }
        return R.string.no_error_found;
    }
}
