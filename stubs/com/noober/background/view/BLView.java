/*
 * Stand-in for BackgroundLibrary's BLView (com.noober.background, not served by any registry here):
 * a plain View that the layouts can name. The library builds backgrounds from bl_* attributes;
 * this stand-in keeps the background the layout or code sets.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

public class BLView extends View {
    public BLView(Context context) {
        super(context);
    }

    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
