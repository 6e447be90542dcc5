/*
 * Plain data holder for one server, with public mutable fields and no checks on any of them.
 */
package app.model;

/**
 * One VPN server: the country shown, its flag image, the .ovpn download and its credentials.
 */
public class ServerConfig {
    public String country;
    public String flag;
    public String ovpn;
    public String ovpnUserName;
    public String ovpnUserPassword;

    /**
     * The argument order is country, ovpn, flag, which differs from the field order, so positional
     * callers must follow this signature.
     */
    public ServerConfig(String country, String ovpn, String flag, String ovpnUserName, String ovpnUserPassword) {
        this.country = country;
        this.ovpn = ovpn;
        this.flag = flag;
        this.ovpnUserName = ovpnUserName;
        this.ovpnUserPassword = ovpnUserPassword;
    }

    // A server from the downloaded list: its name is the country and its image the flag.
    public ServerConfig(String id, String name, String ovpn, String image, String username, String password) {
        // The id is not stored, so two servers that differ only by id end up with equal fields.
        this(name, ovpn, image, username, password);
    }
}
