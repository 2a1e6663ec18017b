/*
 * Click callback given a click id, the View and untyped data.
 */
package com.lanritra.api.ui;

import android.view.View;

public interface OnViewClick extends ClickListener {

    boolean onClicked(int clickId, View v, Object data);

}
