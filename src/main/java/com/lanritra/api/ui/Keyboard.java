/*
 * Soft keyboard queries: its height for a given screen height, whether it is open, and turning it
 * on or off.
 */
package com.lanritra.api.ui;

import android.widget.EditText;

public interface Keyboard {

    int getKeyboardHeightValue(int screenHeight);

    boolean isSoftInputOpen();

    int enableSoftInput(boolean enable, EditText editText);

}
