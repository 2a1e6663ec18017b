/*
 * Hosts a store screen with a toolbar, a tab strip over a ViewPager2 of store pages, and an app
 * bar that slides up as the pager scrolls. onViewCreated does the wiring. It registers a content
 * observer that keeps a badge on the message icon in step with the application's red-point count,
 * and finds the download and message icons in a menu action view. It then builds the pages and
 * ties the tab titles to them through TabLayoutMediator. The observer is registered only while
 * redpointObserver is null, and onDestroyView unregisters it and clears the field. Page statistics
 * go to StatService from onCreate to onDestroy.
 */
package com.ixmerex.apksure.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.FSPagerAdapter;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.MessageCenterActivity;
import com.ixmerex.apksure.utils.MathUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class ShopCenterFragment extends Fragment implements View.OnClickListener {

    private List<Map<String, Object>> data;
    private String selectCountry;
    private Toolbar mToolbar;
    ImageView ib_search_download;
    ImageView iv_message_center;
    private QBadgeView badgeView;
    private MyObserver redpointObserver;
    FragmentStateAdapter adapter;
    final List<Fragment> fragmentList = new ArrayList<>();
    ViewPager2 viewPager;
    private TabLayout tabLayout;
    List<String> tabName = new ArrayList<>();
    /**
     * Index of the selected page, kept current by the page-change callback and used to reselect
     * that page when the view is rebuilt on the same fragment instance.
     */
    private int selectTab = 0;
    /**
     * Current vertical translation of the app bar in pixels: 0 when fully shown, negative as it
     * slides up.
     */
    private int mRoundTabBarOffset;
    TextView et_stitle;

    private ArrayList<String> areaFilter = new ArrayList<>(Arrays.asList("tw", "ph", "tha", "sg"));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appstore_center, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Paired with onPageEnd in onDestroy under the same page name, so the recorded span covers
        // the fragment's whole lifetime rather than its view's.
        StatService.onPageStart(requireContext(), "商店Fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "商店Fragment");
    }

    @Override
    public void onClick(View view) {
        // Both ids belong to icons in the toolbar menu's action view, and each opens its activity
        // from this fragment's context; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_message_gl:
                Intent intentMsg = new Intent(requireContext(), MessageCenterActivity.class);
                requireContext().startActivity(intentMsg);
                break;
            case R.id.iv_download_gl:
                Intent intentDown = new Intent(requireContext(), ManageCenterActivity.class);
                requireContext().startActivity(intentDown);
                break;

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLinstener();
        initView();
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_general);
        // The navigation icon ends the hosting activity with RESULT_OK instead of popping this
        // fragment.
        mToolbar.setNavigationOnClickListener(v -> {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        });
        // The icons sit inside the custom action view of one menu item, so the inflated menu is
        // scanned for it; if that item has no action view, the icons stay null and get no
        // listeners.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            if (item.getItemId() == R.id.activity_main_alerts_menu_item) {
                LinearLayout linearLayout = (LinearLayout) item.getActionView();
                if (linearLayout != null) {
                    ib_search_download = linearLayout.findViewById(R.id.iv_download_gl);
                    iv_message_center = linearLayout.findViewById(R.id.iv_message_gl);
                    ib_search_download.setOnClickListener(this);
                    iv_message_center.setOnClickListener(this);
                }
            }
        }
        viewPager = (ViewPager2) view.findViewById(R.id.mainViewPager);
        tabLayout = view.findViewById(R.id.tabs);
        // Swiping is turned off, so the page changes only through tab taps or setCurrentItem.
        viewPager.setUserInputEnabled(false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab = position;
            }
        });

        tabName.add("谷歌商店");
        tabName.add("苹果商店");
        tabName.add("OneStore");
        setupViewPager(viewPager);
        // The mediator asks for a title at each adapter position and reads it from tabName by
        // index, so tabName needs at least as many entries as the adapter has pages.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabName.get(position))).attach();
        // Reselects the page chosen before the view was rebuilt; on first creation selectTab is 0.
        viewPager.setCurrentItem(selectTab);
        final AppBarLayout app_bar_layout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
        viewPager.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Reaching the top resets the offset so the bar is shown again at once.
                if (scrollY == 0) {
                    mRoundTabBarOffset = 0;
                } else {
                    // Accumulates the negated scroll steps, clamped to [-(height + 5), 0]. For
                    // example, with height 100 the offset goes 0 → -30 after scrolling from 0 to 30,
                    // then to -105 (not -120) after a further 90. A scrollY of 0 shows the bar
                    // fully again.
                    mRoundTabBarOffset = MathUtils.clamp(mRoundTabBarOffset - (scrollY - oldScrollY), -app_bar_layout.getHeight() - 5, 0);
                }
                // setTranslationY moves the bar on screen without changing the layout of the views
                // around it.
                app_bar_layout.setTranslationY(mRoundTabBarOffset);
            }
        });
    }

    class MyObserver extends ContentObserver {

        public MyObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The count is read fresh from the Application instead of from the notification, so
            // every change under the path gives the same result.
            int redpointCount = Application.getApplication().getRedpointCount();
            if (redpointCount == 0) {
                badgeView.bindTarget(iv_message_center).hide(true);
            } else {
                badgeView.bindTarget(iv_message_center)
                        .setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.END)
                        .setBadgeTextSize(14, false).setBadgeNumber(redpointCount);
            }
        }
    }

    private void initLinstener() {
        // Created only once and reused.
        if (badgeView == null) {
            badgeView = new QBadgeView(requireContext());
        }
        // A Handler built here posts onChange on this thread, which is the main thread from
        // lifecycle callbacks, so touching views there is allowed. Passing true also reports
        // changes under any path below the URI. Called from both onViewCreated and onResume; the
        // observer is registered once per view.
        if (redpointObserver == null) {
            redpointObserver = new MyObserver(new Handler());
            requireContext().getContentResolver().registerContentObserver(Uri.parse("content://redpoint"), true, redpointObserver);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the field lets initLinstener register a fresh observer for the next view.
        if (redpointObserver != null) {
            requireContext().getContentResolver().unregisterContentObserver(redpointObserver);
            redpointObserver = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        fragmentList.add(new GoogleSearchFragment());
    }

    /**
     * Builds the two pages. GoogleCenterFragment gets int argument "key" = 2 and IOSCenterFragment
     * gets "key" = 3, and both are handed to the adapter in that order, so position 0 is the
     * Google page and position 1 the iOS page.
     */
    private void setupViewPager(ViewPager2 viewPager) {
        List<Fragment> list = new ArrayList<>();
        Bundle gameBundle = new Bundle();
        gameBundle.putString("key", selectCountry);

        GoogleCenterFragment googleFragment = new GoogleCenterFragment();
        Bundle googleBundle = new Bundle();
        googleBundle.putInt("key", 2);
        googleFragment.setArguments(googleBundle);
        list.add(googleFragment);

        IOSCenterFragment iosFragment = new IOSCenterFragment();
        Bundle iosBundle = new Bundle();
        iosBundle.putInt("key", 3);
        iosFragment.setArguments(iosBundle);
        list.add(iosFragment);
        adapter = new FSPagerAdapter(getActivity(), list);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both pages created while either one is shown.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isAdded guards the requireContext calls in initLinstener, and the null check there makes
        // a repeat after onViewCreated do nothing.
        if (isAdded()) {
            initLinstener();
        }
    }
}
