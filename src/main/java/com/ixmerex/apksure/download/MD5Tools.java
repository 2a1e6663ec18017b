package com.ixmerex.apksure.download;

import com.ixmerex.apksure.utils.Utils;

/** The MD5 of a text as lowercase hex, as the cloud paths name files by it. */
public final class MD5Tools {
    private MD5Tools() {
    }

    public static String MD5(String text) {
        return Utils.getMD5(text);
    }
}
