// Stand-in for the HTTP client's byte-array request body (short name z9.a0_2).
package z9;

import java.util.Arrays;

public final class a0_2 extends b0_2 {
    private final t_2 contentType;
    private final byte[] content;

    public a0_2(t_2 contentType, int byteCount, byte[] content, int offset) {
        this.contentType = contentType;
        this.content = Arrays.copyOfRange(content, offset, offset + byteCount);
    }

    @Override
    public t_2 contentType() {
        return contentType;
    }

    @Override
    public byte[] bytes() {
        return content;
    }
}
