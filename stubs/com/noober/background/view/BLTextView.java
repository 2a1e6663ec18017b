/*
 * Stand-in for BackgroundLibrary's BLTextView (com.noober.background, not served by any registry here):
 * a plain AppCompatTextView that the layouts can name. The library builds backgrounds from bl_* attributes;
 * this stand-in keeps the background the layout or code sets.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BLTextView extends AppCompatTextView {
    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
