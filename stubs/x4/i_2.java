// Stand-in for the object helper (short name x4.i_2): null-safe equality.
package x4;

import java.util.Objects;

public final class i_2 {
    public static boolean a(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
