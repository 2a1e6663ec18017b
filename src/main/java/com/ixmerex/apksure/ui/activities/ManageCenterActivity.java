/*
 * Download management screen that shows one ManageCenterFragment in container_main through a
 * FragmentNavigator; this activity acts as the navigator's fragment factory. An optional index
 * extra is read before the first switch, so the fragment can receive it as an argument. The
 * toolbar hides its download icon and turns the message icon into a link to MessageCenterActivity.
 * StatService page timing starts in onCreate and ends in onDestroy under the same page name, and
 * navigator state is saved with the instance state.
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

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.fragments.ManageCenterFragment;
import com.ixmerex.apksure.utils.FragmentNavigator;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.misaza.analytics.android.sdk.DataAPI;

public class ManageCenterActivity
        extends ThemedActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener, FragmentNavigator.FragmentFactory, View.OnClickListener {


    private FragmentNavigator mFragmentNavigator;
    private Toolbar mToolbar;
    ImageView ib_search_download;
    ImageView iv_message_center;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manage_center);
        // Passing savedInstanceState lets the navigator rebuild the state it wrote in
        // onSaveInstanceState.
        mFragmentNavigator = new FragmentNavigator(savedInstanceState, getSupportFragmentManager(), null, R.id.container_main, this);

        // createFragment reads index, so it is set before the first switchTo.
        index = this.getIntent().getIntExtra("index", -1);

        // After recreation the navigator restores the current fragment, so the switch happens only
        // on first creation.
        if (savedInstanceState == null) {
            mFragmentNavigator.switchTo(FRAGMENT_TAG_HOME);
        }
        StatService.onPageStart(ManageCenterActivity.this, "下载管理Activity");
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_general);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
            setResult(RESULT_OK);
        });


        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            if (item.getItemId() == R.id.activity_main_alerts_menu_item) {
                LinearLayout actionView = (LinearLayout) item.getActionView();
                // If the action view is absent, neither icon is set up.
                if (actionView != null) {

                    ib_search_download = actionView.findViewById(R.id.iv_download_gl);
                    ib_search_download.setVisibility(View.GONE);
                    iv_message_center = actionView.findViewById(R.id.iv_message_gl);
                    iv_message_center.setOnClickListener(this);

                }
            }
        }
    }


    /**
     * Field initializers run before onCreate, so this is -1 until the intent is read; -1 means no
     * index was given and the fragment gets no arguments.
     */
    int index = -1;

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        mFragmentNavigator.writeStateToBundle(outState);
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {

        super.onActivityResult(requestCode, resultCode, result);

    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {


        // Only menu_download switches fragments, yet every item is reported as handled.
        if (item.getItemId() == R.id.menu_download) {
            mFragmentNavigator.switchTo(FRAGMENT_TAG_HOME);
        }
        return true;
    }

    @NonNull
    @Override
    public Fragment createFragment(@NonNull final String tag) {

        // FRAGMENT_TAG_HOME ("download") is the only known tag, and any other tag throws. For
        // example, index 2 from the intent becomes the argument index=2.
        switch (tag) {
            case FRAGMENT_TAG_HOME:
                Fragment fragment = new ManageCenterFragment();
                if (index != -1) {
                    Bundle data = new Bundle();
                    data.putInt("index", index);//putInt方法 设置Bundle的属性
                    fragment.setArguments(data);
                }
                return fragment;

            default:
                throw new IllegalArgumentException("Unknown fragment tag: " + tag);
        }
    }


    public final static String FRAGMENT_TAG_HOME = "download";


    @Override
    public void onDestroy() {

        super.onDestroy();

        StatService.onPageEnd(ManageCenterActivity.this, "下载管理Activity");

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_message_gl:
                StatService.onEvent(ManageCenterActivity.this, "MessageCenterButton","消息中心按钮", 1);
                // The tap is recorded with two analytics calls before the message center opens.
                DataAPI.sharedInstance(this).track("MessageCenterButton", "", "enter_message_center", "center");


                Intent search = new Intent(ManageCenterActivity.this, MessageCenterActivity.class);

                startActivity(search);
                break;
        }

    }
}
