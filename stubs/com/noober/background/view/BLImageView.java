/*
 * Stand-in for BackgroundLibrary's BLImageView (com.noober.background, not served by any registry here):
 * a plain AppCompatImageView that the layouts can name. The library builds backgrounds from bl_* attributes;
 * this stand-in keeps the background the layout or code sets.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BLImageView extends AppCompatImageView {
    public BLImageView(Context context) {
        super(context);
    }

    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
