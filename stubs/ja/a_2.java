// Stand-in for the REST library's JSON converter factory (short name ja.a_2): only carried, never used.
package ja;

import i7.d_2;

public final class a_2 {
    private final d_2 gson;

    public a_2(d_2 gson) {
        this.gson = gson;
    }
}
