// Stand-in for the VPN engine's service (a plain class here, not an Android Service): only the
// static flags the app reads and writes.
package de.blinkt.openvpn.core;

public class OpenVPNService {
    public static boolean J;
    public static String L; // last state sent

    public OpenVPNService() {
    }
}
