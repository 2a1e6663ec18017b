/*
 * Builds an admin console of eight tabbed pages: a ViewPager is fed by SecondAdapter, whose
 * constructor fills the shared fragmentList in a fixed order. A SlidingTabLayout is bound to the
 * pager with eight titles that are matched to pages by index. On resume the visible page's
 * onResume is called again, and pressing back reopens MainActivity.
 */
package com.ixmerex.apksure.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.webview.EasyWebFragment;
import com.ixmerex.apksure.ui.fragments.AdminAllCommentFragment;
import com.ixmerex.apksure.ui.fragments.AdminFirstCommentFragment;
import com.ixmerex.apksure.ui.fragments.AdminReportManageFragment;
import com.ixmerex.apksure.ui.fragments.AdminUserManageFragment;
import com.ixmerex.apksure.ui.fragments.AppBannedFragment;
import com.ixmerex.apksure.ui.fragments.AppQuestionFragment;
import com.ixmerex.apksure.ui.fragments.AppsManageListFragment;
import com.ixmerex.apksure.utils.DeviceUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class UserAdminManageActivity extends AppCompatActivity {

    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * Filled only by the SecondAdapter constructor; a page's position is its index here and also
     * the index of its tab title.
     */
    final List<Fragment> fragmentList = new ArrayList<Fragment>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_admin);

        mTabLayout = (SlidingTabLayout) findViewById(R.id.local_app_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.local_app_view_pager);
        // Runs after both views are found, since initView dereferences them.
        initView();
    }


    private void initView() {
        //初始化Adapter
        mViewPager.setAdapter(new SecondAdapter(getSupportFragmentManager()));

        // The title order must match the order in which the adapter adds fragments; both hold
        // eight entries.
        String[] indicatorTitles = new String[]{"封禁APK", "问题APK", "所有视频", "管理员配置", "上传审核", "问题反馈", "一级评论", "二级评论"};
        mTabLayout.setViewPager(mViewPager, indicatorTitles);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager is assigned in onCreate, which runs before onResume. The current item starts
        // at 0, so the first page gets this extra onResume call.
        if (mViewPager != null)
            fragmentList.get(mViewPager.getCurrentItem()).onResume();
    }

    //FragmentPagerAdapter适配器
    public class SecondAdapter extends FragmentPagerAdapter {

        public SecondAdapter(FragmentManager fm) {
            super(fm);
            fragmentList.add(new AppBannedFragment());
            fragmentList.add(new AppQuestionFragment());
            // The third page is a web fragment whose "url" argument carries the device's Android
            // ID as the device_num query parameter.
            Fragment fragment = new EasyWebFragment();
            Bundle bundle = new Bundle();

            bundle.putString("url", "http://www.appshop.example/video_manage?device_num=" + DeviceUtil.getAndroidId());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            fragmentList.add(new AdminUserManageFragment());
            fragmentList.add(new AppsManageListFragment());
            fragmentList.add(new AdminReportManageFragment());
            fragmentList.add(new AdminFirstCommentFragment());
            fragmentList.add(new AdminAllCommentFragment());
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same stored instance for a position; FragmentPagerAdapter asks for it
            // only when the manager holds no fragment for that page.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; MainActivity is then started so that back leads to the
        // main screen instead of whatever was below.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }
}
