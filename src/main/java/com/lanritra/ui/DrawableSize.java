/*
 * Sets a drawable's bounds to a size-by-size square at the origin; null passes through.
 */
package com.lanritra.ui;

import android.graphics.drawable.Drawable;

public class DrawableSize {

    public static Drawable size(Drawable drawable, int size) {
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }
}
