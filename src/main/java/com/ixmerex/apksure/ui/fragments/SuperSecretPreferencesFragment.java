/*
 * Loads a debug preference screen from XML and makes its dbg_test_crash entry throw a
 * RuntimeException when clicked, crashing the app on purpose.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.ixmerex.apksure.R;

public class SuperSecretPreferencesFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences_super_secret);

        findPreference("dbg_test_crash").setOnPreferenceClickListener(p -> {
            throw new RuntimeException("Test Crash");
        });
    }
}
