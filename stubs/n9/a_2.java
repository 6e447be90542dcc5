// Stand-in for the VPN engine's connection info (short name n9.a_2): the server address shown
// after connecting.
package n9;

public class a_2 {
    public static String g;
}
