/*
 * Message center with five tabs in a ViewPager driven by a SlidingTabLayout, plus toolbar icons
 * that open the download manager and the report screen. onCreate finds the tab layout and the
 * pager, then calls initView, which fills fragmentList, sets a pager adapter over it and binds the
 * tabs with their titles. StatService page timing starts in onCreate and ends in onDestroy under
 * the same page name.
 */
package com.ixmerex.apksure.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.fragments.MessageCenterFragmentAll;
import com.ixmerex.apksure.ui.fragments.MessageSystemFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends FragmentActivity implements View.OnClickListener {
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    private ImageView mReportIV;
    private ImageView card_back;
    private Toolbar mToolbar;
    ImageView ib_search_download;
    ImageView iv_message_center;
    /**
     * The order of this list sets the page order, because the adapter reads positions straight
     * from it.
     */
    final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        StatService.onPageStart(MessageCenterActivity.this, "消息中心Activity");


        mTabLayout = findViewById(R.id.center_profile_tab_layout);
        mViewPager = findViewById(R.id.center_profile_view_pager);
        // Must follow the two findViewById calls, because initView uses mTabLayout and mViewPager.
        initView();
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_general);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        mToolbar.setNavigationOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });

        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            if (item.getItemId() == R.id.activity_main_alerts_menu_item) {

                LinearLayout actionView = (LinearLayout) item.getActionView();
                if (actionView != null) {

                    ib_search_download = actionView.findViewById(R.id.iv_download_gl);
                    iv_message_center = actionView.findViewById(R.id.iv_message_gl);
                    // This icon slot shows the report icon, and onClick sends it to ReportActivity
                    // instead of the message center.
                    iv_message_center.setImageResource(R.drawable.ic_report_vec);


                    ib_search_download.setOnClickListener(this);
                    iv_message_center.setOnClickListener(this);


                }
            }
        }


    }

    private void initView() {
        // Four MessageCenterFragmentAll instances fill positions 0 to 3, and MessageSystemFragment
        // fills position 4.
        fragmentList.add(new MessageCenterFragmentAll());
        fragmentList.add(new MessageCenterFragmentAll());
        fragmentList.add(new MessageCenterFragmentAll());
        fragmentList.add(new MessageCenterFragmentAll());
        fragmentList.add(new MessageSystemFragment());

        // FragmentPagerAdapter keeps the fragments it has created in the fragment manager, so
        // getItem is consulted only for pages not yet created.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Titles pair with fragmentList by index, so both must keep five entries in the same
        // order; the last title goes with the system fragment.
        String[] titles = {"全部", "标签", "评论", "点赞","系统"};

        mTabLayout.setViewPager(mViewPager, titles);


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The download icon opens ManageCenterActivity, and the message icon slot opens
        // ReportActivity.
        switch (v.getId()) {


            case R.id.iv_download_gl:

                Intent download = new Intent(MessageCenterActivity.this, ManageCenterActivity.class);

                startActivity(download);
                break;

            case R.id.iv_message_gl:
                Intent report = new Intent(MessageCenterActivity.this, ReportActivity.class);

                startActivity(report);
                break;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        StatService.onPageEnd(MessageCenterActivity.this, "消息中心Activity");
    }
}
