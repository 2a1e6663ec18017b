/*
 * Builds its layout in code as an empty frame with a freshly generated view id, and hosts the
 * report management fragment in that frame.
 */
package com.ixmerex.apksure.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmerex.apksure.ui.fragments.AdminReportManageFragment;

/** The users' reports, opened from the message center's report button. */
public class ReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        // On recreation the fragment manager restores the earlier fragment itself, so adding it
        // only on first creation keeps a single copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), new AdminReportManageFragment()).commit();
        }
    }
}
