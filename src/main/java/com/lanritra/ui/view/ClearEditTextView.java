/*
 * An EditText that empties itself when a tap ends on its end compound drawable; other touches, or
 * any touch when no end drawable is set, get normal EditText handling.
 */
package com.lanritra.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** An edit text whose end drawable, when touched, clears the text. */
public class ClearEditTextView extends EditText {

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable clear = getCompoundDrawablesRelative()[2];
        // The hit zone runs from the end edge over paddingEnd plus the icon's width, so in LTR
        // with width 400, paddingEnd 16 and a 48 px icon, an ACTION_UP at x >= 336 clears.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && (getLayoutDirection() == LAYOUT_DIRECTION_RTL
                        ? event.getX() <= getPaddingEnd() + clear.getBounds().width()
                        : event.getX() >= getWidth() - getPaddingEnd() - clear.getBounds().width())) {
            setText(null);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
