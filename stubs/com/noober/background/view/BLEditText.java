/*
 * Stand-in for BackgroundLibrary's BLEditText (com.noober.background, not served by any registry here):
 * a plain AppCompatEditText that the layouts can name. The library builds backgrounds from bl_* attributes;
 * this stand-in keeps the background the layout or code sets.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BLEditText extends AppCompatEditText {
    public BLEditText(Context context) {
        super(context);
    }

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
