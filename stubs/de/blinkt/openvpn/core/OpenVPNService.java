/* Replacement for the OpenVPN client library (not served): profile parsing, checks and storage are real; the tunnel is a device, so a plain stand-in engine reports its states. */
package de.blinkt.openvpn.core;

import android.net.VpnService;

public class OpenVPNService extends VpnService {
    /** The last state the engine reported. */
    public static String J;
    /** Set when the user starts a connection from the main screen. */
    public static boolean I;
}
