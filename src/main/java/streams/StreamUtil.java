/*
 * Reads an InputStream to the end as UTF-8, either whole or line by line, and closes streams
 * quietly. The read methods leave the stream open, so callers close it, for example with close.
 */
package streams;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the player's bundled assets as UTF-8 text.
 */
public final class StreamUtil {

    public static String readString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Decoding only after all bytes are in means a multi-byte character split across two
        // chunks still decodes right.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static List<String> readLines(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        List<String> lines = new ArrayList<>();
        String line;
        // readLine drops the line endings, and a final line ending adds no empty line.
        while ((line = reader.readLine()) != null) {
            lines.add(line);
        }
        return lines;
    }

    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
