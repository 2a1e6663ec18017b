/*
 * Stand-in for BackgroundLibrary's BLConstraintLayout (com.noober.background, not served by any registry here):
 * a plain ConstraintLayout that the layouts can name. The library builds backgrounds from bl_* attributes;
 * this stand-in keeps the background the layout or code sets.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BLConstraintLayout extends ConstraintLayout {
    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
