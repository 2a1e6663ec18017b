package com.ixmerex.apksure.flag;

/** Told of the back key; true keeps the key from the caller. */
public interface OnBackKeyPressed {
    boolean onBackKeyPressed(Object object);
}
