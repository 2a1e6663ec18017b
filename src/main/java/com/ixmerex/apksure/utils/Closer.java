package com.ixmerex.apksure.utils;

import java.io.Closeable;

/** Closes streams, ignoring nulls and, when quiet, the exceptions of close. */
public class Closer {

    /** Closes each one; returns true when all closed without an exception. */
    public boolean close(boolean quiet, Closeable... closeables) {
        boolean ok = true;
        if (closeables != null) {
            for (Closeable c : closeables) {
                if (c == null) {
                    continue;
                }
                try {
                    c.close();
                } catch (Exception e) {
                    ok = false;
                    if (!quiet) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ok;
    }
}
