/*
 * Presents tag management and comment management as two non-swipeable tabs of a ViewPager2,
 * labelled from tabName. Page-start and page-end statistics are reported from onCreate and
 * onDestroy. The two pages are created once per view and handed out by position through a pager
 * adapter bound to this fragment.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签/评论管理
 */
public class ApkHubFragment extends Fragment {
    ViewPager2 viewPager;
    FragmentStateAdapter adapter;
    List<String> tabName = new ArrayList<>();
    private String area;

    public ApkHubFragment() {
    }

    public void setArea(String area) {
        this.area = area;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy runs before detachment, so the context needed for the page-end statistic is
        // still there.
        StatService.onPageEnd(requireContext(), "个人中心帖子Fragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onPageStart(requireContext(), "个人中心帖子Fragment");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_top_charts, container, false);
        tabName.add("标签");
        tabName.add("评论");

        viewPager = view.findViewById(R.id.vp_app_list);
        // With swiping off, only tab taps move between the two pages.
        viewPager.setUserInputEnabled(false);
        setupViewPager(viewPager);

        TabLayout tabLayout = view.findViewById(R.id.tl_app_list);
        // The mediator requires the pager's adapter to be set first, which setupViewPager does
        // just above.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabName.get(position))).attach();

        return view;
    }

    private void setupViewPager(ViewPager2 viewPager) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TagManageFragment());
        fragments.add(new CommentManageFragment());
        // Binding the adapter to this fragment keeps the pages in its child fragment manager and
        // ties them to its lifecycle. createFragment is only asked for a position that has no page
        // yet, and it returns the prebuilt instance at that index.
        adapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                // Always two pages, matching the two tab labels added in onCreateView.
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);
    }
}
