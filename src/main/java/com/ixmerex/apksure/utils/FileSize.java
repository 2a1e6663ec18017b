/*
 * Formats a byte count as text. Counts under 1024 are shown as plain bytes. Larger ones are
 * divided by 1024 up to TB and shown with two decimals.
 */
package com.ixmerex.apksure.utils;

import java.util.Locale;

/** Byte counts as text: 512B, 1.50KB, 2.00MB, 3.10GB. */
public final class FileSize {

    private FileSize() {
    }

    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = -1;
        // 1536 divides once, giving 1.50KB. Beyond TB the loop stops, so larger numbers stay in
        // TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }
}
