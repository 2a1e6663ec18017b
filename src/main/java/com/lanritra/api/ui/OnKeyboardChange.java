/*
 * Listener told the keyboard's visibility and height along with the Keyboard instance itself.
 */
package com.lanritra.api.ui;

import com.lanritra.api.Listener;

public interface OnKeyboardChange extends Listener {

    void onKeyboardChanged(boolean isShowing, int keyboardHeight, Keyboard keyboard);

}
