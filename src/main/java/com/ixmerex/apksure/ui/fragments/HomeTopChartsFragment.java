/*
 * Hosts three TopFreeAppsFragment chart pages, for the "free", "profit" and "popularity" modes, in
 * a ViewPager2 for the area taken from the "key" argument. Swiping is disabled, so the TabLayout
 * is the only way to switch pages. A TabLayoutMediator labels each tab from tabName by position.
 * onCreate and onDestroy record a matching page start and page end.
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

public class HomeTopChartsFragment extends Fragment {

    ViewPager2 viewPager;
    FragmentStateAdapter adapter;
    /**
     * Labels are matched to pages by index, so their order must match the order of fragmentList in
     * setupViewPager.
     */
    List<String> tabName = new ArrayList<>();
    private String area;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onPageStart(requireContext(), "热榜Fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "热榜Fragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_charts, container, false);
        // The area must be read before setupViewPager, which passes it into each chart page's
        // constructor.
        area = getArguments().getString("key");
        // These are appended on each onCreateView, but the mediator only reads positions 0 to 2,
        // so the first three labels are always the ones used.
        tabName.add("免费排行");
        tabName.add("获利最高");
        tabName.add("人气蹿升");
        viewPager = view.findViewById(R.id.vp_app_list);
        // With swiping off, pages change only through tab taps.
        viewPager.setUserInputEnabled(false);
        setupViewPager(viewPager);
        TabLayout tabLayout = view.findViewById(R.id.tl_app_list);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabName.get(position))).attach();
        return view;
    }

    private void setupViewPager(ViewPager2 viewPager) {
        viewPager.setAdapter(adapter);

        final List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new TopFreeAppsFragment("free", area));
        fragmentList.add(new TopFreeAppsFragment("profit", area));
        fragmentList.add(new TopFreeAppsFragment("popularity", area));
        // createFragment returns the instances built above instead of creating new ones, so each
        // page keeps the mode and area it was built with.
        adapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        };
        viewPager.setAdapter(adapter);
    }
}
