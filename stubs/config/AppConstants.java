/* Replacement for the OpenVPN client library (not served): profile parsing, checks and storage are real; the tunnel is a device, so a plain stand-in engine reports its states. */
package config;

public final class AppConstants {
    /** The address of the connected server, kept with vpn.AppConstants.defaultIp. */
    public static String ipAddress = "";
}
