// Stand-in for the HTTP client's raw response (short name z9.d0_2): its status code.
package z9;

public final class d0_2 {
    // the HTTP status code
    public final int c_4;

    public d0_2(int code) {
        this.c_4 = code;
    }
}
