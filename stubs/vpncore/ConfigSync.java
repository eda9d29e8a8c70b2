/* Replacement for the OpenVPN client library (not served): profile parsing, checks and storage are real; the tunnel is a device, so a plain stand-in engine reports its states. */
package vpncore;

import android.content.Context;

import vpn.VpnController;
import vpnmodel.ConfigModel;

/** Starts the VPN with a saved profile. */
public final class ConfigSync {
    public static void apply(ConfigModel profile, Context context) {
        VpnController.instance.start(context, profile);
    }
}
