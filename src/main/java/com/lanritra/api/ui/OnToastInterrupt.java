/*
 * Listener handed a Toast, returning a boolean decision about it.
 */
package com.lanritra.api.ui;

import com.lanritra.api.Listener;

public interface OnToastInterrupt extends Listener {

    boolean onInterruptToast(Toast toast);

}
