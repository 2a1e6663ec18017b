package com.hlab.fabrevealmenu.helper;

import android.view.View;

/** Stand-in for FABRevealMenu's listener (the library is not served). */
public interface OnFABMenuSelectedListener {
    void onMenuItemSelected(View view, int id);
}
