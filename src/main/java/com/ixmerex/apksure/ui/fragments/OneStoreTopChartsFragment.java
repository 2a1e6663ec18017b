/*
 * Hosts three ranking tabs for one area. onCreateView reads the "key" argument as the area and
 * fills the tab titles. setupViewPager builds the pages, and a TabLayoutMediator then labels each
 * tab from tabName by position. Swiping is disabled, so only tab taps change pages. onCreate and
 * onDestroy bracket StatService tracking under the same page name OneStoreCenterFragment uses.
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
import com.ixmerex.apksure.adapters.FSPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class OneStoreTopChartsFragment extends Fragment {

    FragmentStateAdapter adapter;
    /**
     * Filled in onCreateView. Because the field outlives the view, a recreated view appends three
     * more titles. Positions 0 to 2 still read the first three, so the labels stay the same.
     */
    List<String> tabName = new ArrayList<>();
    private String area;

    ViewPager2 viewPager;

    public OneStoreTopChartsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onPageStart(requireContext(), "OneStoreFragment");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "OneStoreFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onestore_top_charts, container, false);
        Bundle bundle = getArguments();
        // Arguments are required. The "key" value here is handed to each page under the name
        // "country".
        area = bundle.getString("key");
        tabName.add("最高人气");
        tabName.add("最多下载");
        tabName.add("最新发布");
        viewPager = view.findViewById(R.id.vp_app_list);
        // Pages change only through the tabs, never by swiping.
        viewPager.setUserInputEnabled(false);
        setupViewPager(viewPager);
        TabLayout tabLayout = view.findViewById(R.id.tl_app_list);
        //关联tab和页面内容
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                tabLayout,
                viewPager,
                (tab, position) -> tab.setText(tabName.get(position))
        );
        // Attached only after setupViewPager, since the mediator requires the pager to already
        // have an adapter.
        tabLayoutMediator.attach();
        return view;
    }


    /**
     * Builds one OneStoreTopAppsFragment per tab with its "tab" key and the area. List order must
     * match tabName, because the mediator labels tabs by position.
     */
    private void setupViewPager(ViewPager2 swipeRefreshLayout) {
        List<Fragment> fragmentList = new ArrayList<>();
        for (String tab : new String[]{"hot", "popularity", "free"}) {
            Bundle bundle = new Bundle();
            bundle.putString("tab", tab);
            bundle.putString("country", area);
            OneStoreTopAppsFragment topAppsFragment = new OneStoreTopAppsFragment();
            topAppsFragment.setArguments(bundle);
            fragmentList.add(topAppsFragment);
        }
        swipeRefreshLayout.setAdapter(adapter);
        // The new adapter is kept in the field, replacing whatever the previous call set.
        swipeRefreshLayout.setAdapter(adapter = new FSPagerAdapter(getActivity(), fragmentList));
    }
}
