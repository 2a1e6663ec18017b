/*
 * Hosts a GoogleGameDetailFragment in the shared detail stack layout.
 */
package com.ixmerex.apksure.ui.activities;

import android.os.Bundle;

import com.ixmerex.apksure.R;

public class GoogleGameDetailActivity1 extends ThemedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_stack);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new GoogleGameDetailFragment()).commit();
        }
    }
}
