package com.ixmerex.apksure.save;

/** Keeps tasks in the preferences so that they can be loaded again after a restart. */
public interface Saver {

    /** Told of each saved item that was loaded. */
    interface OnSavedLoadSucceed {
        void onSavedLoadedSucceed(Object item);
    }
}
