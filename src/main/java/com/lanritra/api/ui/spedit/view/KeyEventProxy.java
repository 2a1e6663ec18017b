/*
 * Lets a key event be handled against editable text; true consumes it.
 */
package com.lanritra.api.ui.spedit.view;

import android.text.Editable;
import android.view.KeyEvent;

public interface KeyEventProxy {

    boolean onKeyEvent(KeyEvent event, Editable editable);
}
