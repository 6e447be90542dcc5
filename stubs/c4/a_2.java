// Stand-in for the ad SDK's show error (short name c4.a_2): the error code.
package c4;

public class a_2 {
    public final int a;

    public a_2(int code) {
        a = code;
    }
}
