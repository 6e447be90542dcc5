// Stand-in for the ad SDK's load error (short name c4.k_2): error code and message.
package c4;

public class k_2 {
    public final int a;
    public final String b;

    public k_2(int code, String message) {
        a = code;
        b = message;
    }
}
