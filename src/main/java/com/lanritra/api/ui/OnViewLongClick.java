/*
 * Long-click counterpart of OnViewClick, with the same arguments and a boolean result.
 */
package com.lanritra.api.ui;

import android.view.View;

public interface OnViewLongClick extends ClickListener {

    boolean onLongClicked(int clickId, View v, Object data);

}
