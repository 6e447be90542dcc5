// Stand-in for the I/O library's utilities (short name aa.i_2): the UTF-8 charset and a bounds check.
package aa;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class i_2 {
    public static final Charset c_4 = StandardCharsets.UTF_8;

    // Checks that [offset, offset + count) lies within size.
    public static void a(long size, long offset, long count) {
        if (offset < 0 || count < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException(
                    "size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }
}
