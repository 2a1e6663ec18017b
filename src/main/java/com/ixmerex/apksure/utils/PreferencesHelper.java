/*
 * Gives one process-wide holder of the app's default shared preferences, created lazily on the
 * first getInstance call and reused after that.
 */
package com.ixmerex.apksure.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/** The store's settings: the app's default shared preferences, which the settings screen edits. */
public class PreferencesHelper {
    private static PreferencesHelper sInstance;
    private final SharedPreferences mPrefs;

    private PreferencesHelper(Context context) {
        // The application context is used, so the single instance does not keep an activity that
        // was passed in as context.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * synchronized so that two first calls from different threads cannot create two instances.
     */
    public static synchronized PreferencesHelper getInstance(Context context) {
        if (sInstance == null) sInstance = new PreferencesHelper(context);
        return sInstance;
    }

    public SharedPreferences getPrefs() {
        return mPrefs;
    }
}
