// Stand-in for the HTTP client's response body (short name z9.e0_2): the received bytes.
package z9;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class e0_2 {
    private final t_2 contentType;
    private final byte[] bytes;

    // contentType may be null
    public e0_2(t_2 contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    // The body as text, in the Content-Type's charset, else UTF-8.
    public String R() throws IOException {
        Charset charset = StandardCharsets.UTF_8;
        if (contentType != null && contentType.c != null) {
            charset = Charset.forName(contentType.c);
        }
        return new String(bytes, charset);
    }
}
