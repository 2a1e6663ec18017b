package com.ixmerex.apksure.utils;

/** Number helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    /** value held within [min, max]. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
