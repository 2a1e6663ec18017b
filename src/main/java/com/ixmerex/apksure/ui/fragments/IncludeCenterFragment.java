package com.ixmerex.apksure.ui.fragments;

import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.MessageCenterActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class IncludeCenterFragment extends Fragment {
    ViewPager mViewPager;
    private QBadgeView badgeView;
    private MyObserver redpointObserver;

    SlidingTabLayout mTabLayout;
    final List<Fragment> fragmentList = new ArrayList<>();
    TextView et_stitle;
    ImageView iv_message_center;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_include_center, container, false);
    }

    private void initLinstener() {
        if (badgeView == null) {
            badgeView = new QBadgeView(requireContext());
        }
        if (redpointObserver == null) {
            redpointObserver = new MyObserver(new Handler());
            requireContext().getContentResolver().registerContentObserver(Uri.parse("content://redpoint"), true, redpointObserver);
        }
    }

    @Override
    public void onDestroyView() {
        if (redpointObserver != null) {
            requireContext().getContentResolver().unregisterContentObserver(redpointObserver);
            redpointObserver = null;
        }
        super.onDestroyView();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLinstener();
        mTabLayout = view.findViewById(R.id.local_app_tab_layout);
        mViewPager = view.findViewById(R.id.local_app_view_pager);
        initView();
        et_stitle =view.findViewById(R.id.et_stitle);
        iv_message_center=view.findViewById(R.id.iv_message_center);
        iv_message_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(requireContext(),MessageCenterActivity.class);
                 requireContext().startActivity(intent);
            }
        });
    }
    private void initView() {
        fragmentList.clear();
        fragmentList.add(new GoogleSearchFragment());
        //装载
        final String[] titles = {"谷歌收录"};
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        ///绑定
        mTabLayout.setViewPager(mViewPager, titles);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                et_stitle.setText(titles[i]);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            initLinstener();
        }
        if (mViewPager != null)
            fragmentList.get(mViewPager.getCurrentItem()).onResume();

    }
    class MyObserver extends ContentObserver {
        public MyObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int redpointCount = Application.getApplication().getRedpointCount();
            if (redpointCount==0){
                badgeView.bindTarget(iv_message_center)
                        .hide(true);
            }else{
                badgeView.bindTarget(iv_message_center)
                        .setBadgeGravity(Gravity.END|Gravity.CENTER_VERTICAL)
                        .setBadgeTextSize(14, false)
                        .setBadgeNumber(redpointCount);
            }
        }
    }
}
