package com.ixmerex.apksure.ui.activities;

import android.app.Activity;

/** A model told when its activity is resumed. */
public interface OnActivityResume {
    void onActivityResume(Activity activity);
}
