package com.robertlevonyan.views.chip;

import android.view.View;

/** Stand-in for the Chip library's listener (the library is not served). */
public interface OnSelectClickListener {
    void onSelectClick(View v, boolean selected);
}
