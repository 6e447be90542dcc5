// Stand-in for the REST library's response (short name ia.n_2): the raw answer and, for 2xx, the body.
package ia;

import z9.d0_2;

public final class n_2<T> {
    // the raw answer; its status code is a.c_4
    public final d0_2 a;
    // the body, null unless the code is 2xx
    public final T b;

    public n_2(d0_2 a, T b) {
        this.a = a;
        this.b = b;
    }
}
