package com.ixmerex.apksure.ui.activities;

import android.app.Activity;

/** A model told when its activity is started. */
public interface OnActivityStart {
    void onActivityStart(Activity activity);
}
