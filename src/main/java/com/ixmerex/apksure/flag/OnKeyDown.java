package com.ixmerex.apksure.flag;

import android.view.KeyEvent;

/** Told of key presses; true keeps the key from the caller. */
public interface OnKeyDown {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
