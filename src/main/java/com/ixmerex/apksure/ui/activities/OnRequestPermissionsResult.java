package com.ixmerex.apksure.ui.activities;

/** A model told of the answers to its activity's permission requests. */
public interface OnRequestPermissionsResult {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
