package org.rallalin.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers for reading source text.
 */
public final class BufferUtil {

    /**
     * Returns a line reader over the given stream, decoding it as UTF-8.
     *
     * @param stream The stream to read.
     * @return The reader over the stream; closing it closes the stream.
     */
    public static BufferedReader buffer(final InputStream stream) {
        // The charset is fixed to UTF-8 rather than the platform default, so sources are read
        // alike on every system.
        return new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    private BufferUtil() {
    }
}
