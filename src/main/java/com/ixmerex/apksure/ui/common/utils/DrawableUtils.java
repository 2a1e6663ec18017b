package com.ixmerex.apksure.ui.common.utils;

import android.graphics.drawable.GradientDrawable;

/** Drawables made in code: the round placeholders of the loading skeletons. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static GradientDrawable createOvalDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
