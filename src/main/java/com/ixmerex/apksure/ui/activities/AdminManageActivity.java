/*
 * Shows two swipeable admin pages, a delete page and a report-management page, under a sliding tab
 * strip. onCreate binds the pager and tab views and then calls initView, which builds the pager
 * adapter. The adapter's constructor fills the activity's fragmentList, and getItem and getCount
 * both read from that list. onResume passes the resume on to whichever page is current, and Back
 * opens MainActivity before this activity closes.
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
import com.ixmerex.apksure.ui.fragments.AdminDeleteFragment;
import com.ixmerex.apksure.ui.fragments.AdminReportManageFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AdminManageActivity extends AppCompatActivity {
    ViewPager mViewPager;
    SlidingTabLayout mTabLayout;
    /**
     * Holds the pages in tab order: index 0 is the delete page and index 1 the report page,
     * matching the two titles in initView.
     */
    final List<Fragment> fragmentList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.local_app_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.local_app_view_pager);
        initView();
    }
    public class SecondAdapter extends FragmentPagerAdapter {
        public SecondAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragmentList.add(new AdminDeleteFragment());
            fragmentList.add(new AdminReportManageFragment());
        }
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
    private void initView() {
        AdminManageActivity.SecondAdapter secondAdapter = new AdminManageActivity.SecondAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(secondAdapter);
        // The title count and order must match fragmentList, since setViewPager pairs tab i with
        // page i.
        String tabs[] = new String[]{"游戏列表", "意见反馈记录",};
        mTabLayout.setViewPager(mViewPager, tabs);
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mViewPager != null) {
            // Calls onResume on the fragment at the pager's current index, so the visible page can
            // refresh whenever the activity comes back to the foreground.
            fragmentList.get(mViewPager.getCurrentItem()).onResume();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is started explicitly and finish() ends
        // this activity.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
