// Stand-in for the HTTP client (short name z9.v_2): it only carries the timeouts the transfer uses.
package z9;

public class v_2 {
    // connect, read and write timeouts in ms
    public final int r;
    public final int s;
    public final int t;

    public v_2(b_2 builder) {
        r = builder.r;
        s = builder.s;
        t = builder.t;
    }

    // The client's builder: connect (r), read (s) and write (t) timeouts in ms.
    public static class b_2 {
        public int r = 10000;
        public int s = 10000;
        public int t = 10000;
    }
}
