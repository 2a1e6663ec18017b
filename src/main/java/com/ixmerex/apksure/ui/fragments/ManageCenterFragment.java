/*
 * Shows the download, upload and update lists as three pages of a ViewPager with a
 * SlidingTabLayout, opening on the page given by the "index" argument, or 0 without arguments. The
 * page fragments are made once per fragment instance and kept in fragmentList, which a
 * FragmentPagerAdapter serves by position. onResume passes a resume call on to the page currently
 * shown.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixmerex.apksure.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ManageCenterFragment extends Fragment {
    ViewPager mViewPager;

    SlidingTabLayout mTabLayout;
    final List<Fragment> fragmentList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage_center, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout = view.findViewById(R.id.local_app_tab_layout);
        mViewPager = view.findViewById(R.id.local_app_view_pager);
        initView();
         int page_num = 0 ;
        if (getArguments() != null) {
            // 传进来的是一个整形变量，为要显示的tab标识
            page_num = requireArguments().getInt("index");

        }
        // Has to follow initView, which sets the adapter; for example index 2 opens the update
        // list.
        mViewPager.setCurrentItem(page_num);
    }

    /**
     * 初始化下载、上传和升级列表界面
     */
    private void initView() {
        // The guard stops a recreated view from adding a second set of pages to the list.
        if (fragmentList.isEmpty()) {
            fragmentList.add(new GameManageFragment());
            fragmentList.add(new GameUploadFragment());
            fragmentList.add(new UpdateManageFragment());
        }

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
        String [] tAB={"下载列表","上传列表","升级列表"};
        // The titles are in the same order as fragmentList, so each tab labels the page at its
        // position.
        mTabLayout.setViewPager(mViewPager,tAB);
    }

    @Override
    public void onResume() {
        super.onResume();
        if( mViewPager!=null) {
            // mViewPager is null until the first view is created; after that, the current page
            // fragment's onResume is called directly.
            fragmentList.get(mViewPager.getCurrentItem()).onResume();
        }
    }

}
