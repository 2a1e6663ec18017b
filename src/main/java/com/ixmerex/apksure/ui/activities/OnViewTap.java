package com.ixmerex.apksure.ui.activities;

import android.view.View;

/** Told of a tap that the clicker dispatches; true when it was handled. */
public interface OnViewTap {
    boolean onViewTap(View view, int count, int resId, long firstTime, long endTime, Object data);
}
