package com.ixmerex.apksure.ui.fragments;

/** A fragment that wants the back key first; true when it used it. */
public interface FragmentBackHandler {
    boolean onBackPressed();
}
