/*
 * Integer yes/no flags; only the value 1 counts as yes.
 */
package com.lanritra.api;

public final class Bool {
    public static final int NO = 0;
    public static final int YES = 1;

    /**
     * Any value other than 1, such as 2 or -1, reads as no.
     */
    public static boolean isYes(int b) {
        return b == 1;
    }
}
