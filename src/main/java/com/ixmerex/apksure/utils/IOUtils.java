/*
 * Streams bytes through a 64 KiB buffer, either copying them from one stream to another or feeding
 * them into a CRC-32 checksum of a whole file. The two methods share no state.
 */
package com.ixmerex.apksure.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;

/** Stream and file helpers. */
public final class IOUtils {
    private IOUtils() {
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        // The loop stops on the first read that returns 0 or less, so end of stream (-1) ends it.
        // Both streams stay open, and closing them is left to the caller.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    public static long calculateFileCrc32(File file) throws IOException {
        CRC32 crc = new CRC32();
        // Try-with-resources closes the file's stream even when a read throws.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                crc.update(buffer, 0, n);
            }
        }
        return crc.getValue();
    }
}
