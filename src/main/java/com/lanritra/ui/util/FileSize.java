/*
 * Turns a byte count into text with two decimals and a B, K, M or G suffix, stepping up at each
 * power of 1024.
 */
package com.lanritra.ui.util;

import java.text.DecimalFormat;

/**
 * 格式化文件大小
 */
public final class FileSize {
    private FileSize() {
    }

    public static String format(final long size) {
        DecimalFormat df = new DecimalFormat("##.00");
        String fileSizeString;
        if (size < 1024) {
            // A zero or negative size gives "0B"; other sizes, such as 5, give "5.00B".
            fileSizeString = (size <= 0 ? "0" : df.format((double) size)) + "B";
        } else if (size < 1048576) {
            // For example, 1536 divided by 1024 gives "1.50K".
            fileSizeString = df.format(size / 1024.00d) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format(size / 1048576.00d) + "M";
        } else {
            fileSizeString = df.format(size / 1073741824.00d) + "G";
        }
        return fileSizeString;
    }
}
