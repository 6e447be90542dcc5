/*
 * Copies an input stream to an output stream in chunks and can close both afterwards. copyStream
 * reads into one buffer until read returns -1, writing each chunk and adding its length to the
 * total. With closeStreams set, both streams are closed on success and before a failure is
 * rethrown, and errors from close are ignored.
 */
package app.util;

import androidx.annotation.RecentlyNonNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Deprecated
public final class StreamUtils {

    /**
     * bufferSize sets both the buffer length and the most bytes taken per read. Returns the total
     * bytes copied.
     */
    @Deprecated
    public static long copyStream(@RecentlyNonNull InputStream inputstream, @RecentlyNonNull OutputStream outputstream, boolean closeStreams, int bufferSize) throws IOException {

        final byte buffer[] = new byte[bufferSize];
        long total = 0L;
        try {
            while (true) {
                // For a 10-byte stream and bufferSize 4, reads return 4, 4, 2 and then -1, so the
                // total is 10.
                int read = inputstream.read(buffer, 0, bufferSize);
                if (read == -1) {
                    break;
                }
                total += read;
                outputstream.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            // the flag asks for both streams to be closed, also on failure
            if (closeStreams) {
                if (null != inputstream) {
                    try {
                        inputstream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (null != outputstream) {
                    try {
                        outputstream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // The original exception is rethrown unchanged; close errors never replace it.
            throw e;
        }
        if (closeStreams) {
            try {
                inputstream.close();
            } catch (IOException ignored) {
            }
            if (null != outputstream) {
                try {
                    outputstream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return total;
    }
}
