package com.ixmerex.apksure.ui.activities;

import android.app.Activity;
import android.content.Intent;

/** A model told of each intent its activity receives. */
public interface OnActivityIntentReceive {
    void onActivityIntentReceived(Activity activity, Intent intent);
}
