/*
 * Hosts one collection-detail fragment, under tag "download", beneath a toolbar with message and
 * setting icons. onCreate builds a FragmentNavigator from the saved state, reads the "id" extra,
 * shows the fragment on a fresh start, wires the toolbar icons and attaches the fragment's hide
 * callback. The message icon opens MessageCenterActivity, the setting icon forwards to the
 * fragment's onSettingClick, and the fragment calls onHide to hide the setting icon. The navigator
 * writes its state in onSaveInstanceState so it can be restored on recreation.
 */
package com.ixmerex.apksure.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.fragments.CollectionDetailFragment;
import com.ixmerex.apksure.utils.FragmentNavigator;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class CollectionDetailActivity extends ThemedActivity implements
        BottomNavigationView.OnNavigationItemSelectedListener,
        FragmentNavigator.FragmentFactory, View.OnClickListener, CollectionDetailFragment.OnHideSetting {
    private Toolbar mToolbar;
    ImageView mSettingIv;
    ImageView ib_search_download;
    ImageView iv_message_center;
    /**
     * -1 means no id. The intent default is 70, so id stays -1 only when the intent explicitly
     * carries -1.
     */
    int id = -1;
    private FragmentNavigator mFragmentNavigator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_detail);
        mFragmentNavigator = new FragmentNavigator(savedInstanceState, getSupportFragmentManager(), null, R.id.container_main, this);
        id = getIntent().getIntExtra("id", 70);

        // On recreation the navigator receives the saved state, so the switch runs only on a fresh
        // start.
        if (savedInstanceState == null) {
            mFragmentNavigator.switchTo("download");
        }
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_setting);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        mToolbar.setNavigationOnClickListener(v -> {
            // Reports RESULT_OK to the caller before closing.
            this.setResult(RESULT_OK);
            finish();
        });
        // Searches the menu for the alerts item. In its action view the download icon is hidden,
        // and the message and setting icons get this activity as their click listener.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem menuItem = mToolbar.getMenu().getItem(i);
            if (menuItem.getItemId() == R.id.activity_main_alerts_menu_item) {
                LinearLayout actionView = (LinearLayout) menuItem.getActionView();
                if (actionView != null) {
                    ib_search_download = actionView.findViewById(R.id.iv_download_gl);
                    ib_search_download.setVisibility(View.GONE);
                    iv_message_center = actionView.findViewById(R.id.iv_message_gl);
                    iv_message_center.setOnClickListener(this);
                    mSettingIv = actionView.findViewById(R.id.iv_setting_gl);
                    mSettingIv.setOnClickListener(this);
                }
            }
        }
        // frament is assigned in createFragment, or looked up by tag after recreation. The hide
        // listener is attached only if it was found.
        if (frament == null) {
            frament = (CollectionDetailFragment) getSupportFragmentManager().findFragmentByTag("download");
        }
        if (frament != null) {
            frament.setOnHideSetting(this);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_download) {
            mFragmentNavigator.switchTo("download");
        }
        return true;
    }

    @Nullable
    CollectionDetailFragment frament;

    @NonNull
    @Override
    public Fragment createFragment(@NonNull String tag) {
        switch (tag) {
            case "download":
                // A fragment is built only for a set id, with the id passed in its arguments.
                // Otherwise frament keeps whatever value it already had, and that value is
                // returned.
                if (id != -1) {
                    frament = new CollectionDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", id);
                    frament.setArguments(bundle);
                }
                return frament;
            default:
                throw new IllegalArgumentException("Unknown fragment tag: " + tag);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the navigator's state goes into the same bundle the activity saves.
        mFragmentNavigator.writeStateToBundle(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message_gl:
                Intent intent = new Intent(CollectionDetailActivity.this, MessageCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_setting_gl:
                // Looks the fragment up by tag at click time, so it gets the instance currently
                // attached.
                CollectionDetailFragment fragment = (CollectionDetailFragment) getSupportFragmentManager().findFragmentByTag("download");
                fragment.onSettingClick();
                break;
        }
    }

    @Override
    public void onHide() {
        // Called by the fragment through OnHideSetting; it hides only the setting icon.
        mSettingIv.setVisibility(View.GONE);
    }

}
