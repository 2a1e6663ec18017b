package com.ixmerex.apksure.ui.activities;

import android.app.Activity;
import android.content.Intent;

/** A model told of its activity's results. */
public interface OnActivityResult {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
