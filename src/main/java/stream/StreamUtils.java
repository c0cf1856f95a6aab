/*
 * Reads an input stream to its end and decodes the bytes as UTF-8; the stream is left open for the
 * caller to close.
 */
package stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StreamUtils {
    private StreamUtils() {
    }

    /** Reads the whole stream as UTF-8 text. */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Decoding once, at the end, keeps whole any multi-byte character that was split across
        // two reads.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
