/*
 * Callback invoked with the clicked view and the MetaData for the rich link that was clicked.
 */
package com.lanritra.ui.data;

import android.view.View;

public interface RichLinkListener {
    public void onClicked(View v, MetaData md);
}
