package com.jaltatia.clientservices.settingsfile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads streams to their end.
 */
final class StreamUtils {
    private StreamUtils() {
    }

    /** Reads the stream to its end and closes it. */
    static byte[] readFullyAndClose(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toByteArray();
        } finally {
            inputStream.close();
        }
    }
}
