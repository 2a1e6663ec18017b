/*
 * Shows three IOSTopFreeAppsFragment chart pages, for "free", "hot" and "subscribe", in a
 * ViewPager2 with swiping disabled and tabs labelled by a TabLayoutMediator. The area comes from
 * setArea and is saved under KEY_AREA. onCreate restores it only while the field is still null, so
 * a value set on a fresh instance wins over saved state. setupViewPager reads the area in
 * onCreateView and passes it to each page's constructor.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixmerex.apksure.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class IOSHomeTopChartsFragment extends Fragment {

    ViewPager2 viewPager;
    FragmentStateAdapter adapter;
    List<String> tabName = new ArrayList<>();
    private String area;
    /**
     * Bundle key under which the area is saved and restored.
     */
    private static final String KEY_AREA = "area";

    /**
     * Call this before the view is created, because setupViewPager reads it in onCreateView. It is
     * kept in this field and carried across recreation through the saved instance state.
     */
    public void setArea(String area) {
        this.area = area;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps a value that setArea supplied; only an instance without one takes
        // the saved area.
        if (savedInstanceState != null && area == null) {
            area = savedInstanceState.getString(KEY_AREA);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_AREA, area);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_charts, container, false);
        // Appended on each onCreateView; the mediator reads positions 0 to 2 only, so the first
        // three labels are used.
        tabName.add("免费");
        tabName.add("畅销");
        tabName.add("预约");
        viewPager = view.findViewById(R.id.vp_app_list);
        // With swiping off, pages change only through the tabs.
        viewPager.setUserInputEnabled(false);
        setupViewPager(viewPager);
        TabLayout tabLayout = view.findViewById(R.id.tl_app_list);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabName.get(position))).attach();
        return view;
    }

    private void setupViewPager(ViewPager2 viewPager) {
        viewPager.setAdapter(adapter);

        final List<Fragment> fragmentList = new ArrayList<>();
        // The area is fixed into each page when it is built, so a later setArea does not change
        // pages that already exist.
        fragmentList.add(new IOSTopFreeAppsFragment("free", area));
        fragmentList.add(new IOSTopFreeAppsFragment("hot", area));
        fragmentList.add(new IOSTopFreeAppsFragment("subscribe", area));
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
