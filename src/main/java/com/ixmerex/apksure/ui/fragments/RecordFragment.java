/*
 * Shows four record lists as pages of a ViewPager2 driven by a TabLayout, and reports page visits
 * and tab choices to analytics. onCreateView fills tabName, builds the pages through
 * setupViewPager, then lets TabLayoutMediator label each tab from tabName by position, so the
 * title list and the page list must keep the same order. Selecting a tab sends a tracking event
 * named for that tab, while onCreate and onDestroy start and end page timing under one shared page
 * name.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.misaza.analytics.android.sdk.DataAPI;

import java.util.ArrayList;
import java.util.List;

public class RecordFragment extends Fragment {

    ViewPager2 viewPager;
    FragmentStateAdapter adapter;
    /**
     * Tab titles in page order; the tab listener finds positions in this list, so index i must
     * name the page built at index i in setupViewPager.
     */
    List<String> tabName = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onPageStart(requireContext(), "RecordFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same page name as onCreate so the start and end calls refer to one page.
        StatService.onPageEnd(requireContext(), "RecordFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        tabName.add("最近更新");
        tabName.add("最新收录");
        tabName.add("最近下载");
        tabName.add("玩家专辑");
        viewPager = view.findViewById(R.id.vp_app_list);
        // Swiping is turned off, so the page changes only when a tab is picked through the
        // mediator.
        viewPager.setUserInputEnabled(false);
        // The adapter must be set before the mediator below is attached, since TabLayoutMediator
        // needs the pager's adapter to create its tabs.
        setupViewPager(viewPager);
        TabLayout mTabLayout = view.findViewById(R.id.tl_app_list);
        new TabLayoutMediator(mTabLayout, viewPager, (tab, position) ->
                tab.setText(tabName.get(position))).attach();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Turns the tab title back into its position; a title not found in tabName gives
                // -1, matches no case and sends no event.
                switch (tabName.indexOf(tab.getText())) {
                    case 0:
                        DataAPI.sharedInstance(requireContext())
                                .track("RecordLatestUpdate", "", "lookup_record", tab.getText());
                        break;
                    case 1:
                        DataAPI.sharedInstance(requireContext())
                                .track("RecordLatestInclude", "", "lookup_record", tab.getText());
                        break;
                    case 2:
                        DataAPI.sharedInstance(requireContext())
                                .track("RecordLatestDownload", "", "lookup_record", tab.getText());
                        break;
                    case 3:
                        DataAPI.sharedInstance(requireContext())
                                .track("RecordLatestCollection", "", "lookup_record", tab.getText());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    private void setupViewPager(ViewPager2 viewPager) {
        // Pages in tab order, each given an int under "key": 2, 3, 4 and 5 for positions 0 to 3;
        // positions 1 and 2 both use DownloadFragment and differ only by this value.
        List<Fragment> list = new ArrayList<>();
        GameUpdateLatestFragment gameUpdateLatestFragment = new GameUpdateLatestFragment();
        Bundle b0 = new Bundle();
        b0.putInt("key", 2);
        gameUpdateLatestFragment.setArguments(b0);
        list.add(gameUpdateLatestFragment);
        DownloadFragment recentWkFragment = new DownloadFragment();
        Bundle b1 = new Bundle();
        b1.putInt("key", 3);
        recentWkFragment.setArguments(b1);
        list.add(recentWkFragment);
        DownloadFragment hotRankFragment = new DownloadFragment();
        Bundle b2 = new Bundle();
        b2.putInt("key", 4);
        hotRankFragment.setArguments(b2);
        list.add(hotRankFragment);
        CollectionFragment collectionFragment = new CollectionFragment();
        Bundle b3 = new Bundle();
        b3.putInt("key", 5);
        collectionFragment.setArguments(b3);
        list.add(collectionFragment);
        adapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance built above instead of a new one, so each position maps to
                // the same fragment object; getItemCount gives 4.
                return list.get(position);
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        viewPager.setAdapter(adapter);
    }
}
