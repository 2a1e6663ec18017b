package com.ixmerex.apksure.ui.activities;

import android.app.Activity;

/** A model told when its activity is destroyed. */
public interface OnActivityDestroyed {
    void onActivityDestroyed(Activity activity);
}
