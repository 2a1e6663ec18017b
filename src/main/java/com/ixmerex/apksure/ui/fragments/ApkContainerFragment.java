/*
 * Hosts two non-swipeable tabs with one shared search field: a local list at position 0 and a
 * history list at position 1. Typing schedules a search through a shared handler. Tab 0 searches
 * at once and tab 1 waits two seconds, and each keystroke cancels the pending search. Enter hides
 * the keyboard and searches immediately. search, onRefresh and onLoadMore all read the field and
 * route by the current page: the history page is asked for data with a size argument of 8, while
 * the local page is filtered in place. The history page calls back through Searchable for refresh
 * and paging.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.FSPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.misaza.analytics.android.sdk.DataAPI;
import com.luck.picture.lib.thread.PictureThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏选项卡，可以在这里进行我玩过等操作
 */
public class ApkContainerFragment extends Fragment implements UserPlayededFragment.Searchable {
    /**
     * One static handler serves every instance, bound to the looper of the thread that loaded this
     * class. Pending searches are cancelled in onDestroyView so they never reach a destroyed view.
     */
    private static final Handler handler = new Handler();
    /**
     * Page instances are in pager order and reassigned on each onCreateView. The casts in search,
     * onRefresh and onLoadMore depend on index 0 being MineGameUploadFragment and index 1 being
     * UserPlayededFragment.
     */
    private static List<Fragment> fragments;
    /**
     * Debounce delay in milliseconds for searches on the history tab.
     */
    private final long TIME_LISTEN = 2 * 1000;
    ViewPager2 viewPager;
    FragmentStateAdapter adapter;
    List<String> tabName;
    private EditText editTextSearch;
    private String area;

    public ApkContainerFragment() {
    }

    public void setArea(String area) {
        this.area = area;
    }

    private void search() {
        String keyword;

        // On the history tab, the search asks for data with 1 as the last argument. That is the
        // slot onLoadMore fills with its own value, so a new search starts from the beginning.
        if (viewPager.getCurrentItem() == 1) {
            keyword = editTextSearch.getText().toString();
            ((UserPlayededFragment) fragments.get(viewPager.getCurrentItem())).getApkData(keyword, 8, 1);
        } else if (viewPager.getCurrentItem() == 0) {
            keyword = editTextSearch.getText().toString();
            ((MineGameUploadFragment) fragments.get(viewPager.getCurrentItem())).fliter(keyword);
        }
    }

    /**
     * The handler may already run on the main thread, but the search is still routed onto the UI
     * thread because it reads the EditText and drives page views.
     */
    private final Runnable runnable = () -> PictureThreadUtils.runOnUiThread(this::search);

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Context is still available here because onDestroy runs before the fragment detaches.
        StatService.onPageEnd(requireContext(), "个人中心玩过");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after attachment, so requireContext is valid for the page-start statistic.
        StatService.onPageStart(requireContext(), "个人中心玩过");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apk_container, container, false);
        // A new page list is built per view. Earlier page instances are dropped along with the old
        // view.
        fragments = new ArrayList<>();

        tabName = new ArrayList<>();
        tabName.add("本地");
        tabName.add("历史");

        viewPager = view.findViewById(R.id.vp_app_list);
        // Swiping is off, so the page changes only when a tab is selected.
        viewPager.setUserInputEnabled(false);
        setupViewPager(viewPager);

        TabLayout tabLayout = view.findViewById(R.id.tl_app_list);
        // attach must follow setupViewPager, because the mediator needs the pager's adapter to
        // already be set. Tab labels come from tabName by position.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabName.get(position))).attach();

        // The selection listener added below does not fire for the tab that starts selected, so
        // the first tab's label is reported here once.
        DataAPI.sharedInstance(requireContext()).track("MinePlayed", "", "mine_center_played", "本地");

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                DataAPI.sharedInstance(requireContext()).track("MinePlayed", "", "mine_center_played", tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        editTextSearch = view.findViewById(R.id.et_search);

        editTextSearch.setFocusableInTouchMode(true);
        // Acts on key-up only, so one Enter press searches once. The pending debounced search is
        // cancelled so the same text is not searched again. Returning false lets the key event
        // continue to default handling.
        editTextSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                search();
                handler.removeCallbacks(runnable);
            }
            return false;
        });
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Cancelling before every edit makes the search debounced: only the last scheduled
                // run survives a burst of typing.
                handler.removeCallbacks(runnable);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The local tab filters in memory, so it runs with zero delay, yet still posted
                // after the current edit. The history tab hits the network and waits TIME_LISTEN.
                // For example, typing "a" then "b" 300 ms apart schedules runs at 2000 ms and then
                // 2300 ms, and only the 2300 ms run stays queued.
                if (viewPager.getCurrentItem() == 0) {
                    long minInterval = 0;
                    handler.postDelayed(runnable, minInterval);
                } else {
                    handler.postDelayed(runnable, TIME_LISTEN);
                }
            }
        });
        return view;
    }

    private void setupViewPager(ViewPager2 viewPager) {
        fragments.add(new MineGameUploadFragment());
        UserPlayededFragment userPlayededFragment = new UserPlayededFragment();
        // Registers this fragment as the history page's Searchable, so its refresh and load-more
        // requests come back here with the current search text.
        userPlayededFragment.setSearchable(this);
        fragments.add(userPlayededFragment);
        // The pager adapter is built with the hosting activity rather than this fragment.
        adapter = new FSPagerAdapter(requireActivity(), fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onRefresh(int keyword) {
        String temp;
        if (viewPager.getCurrentItem() == 1) {
            temp = editTextSearch.getText().toString();
            ((UserPlayededFragment) fragments.get(viewPager.getCurrentItem())).getApkData(temp, 8, 1);
        } else if (viewPager.getCurrentItem() == 0) {
            temp = editTextSearch.getText().toString();
            ((MineGameUploadFragment) fragments.get(viewPager.getCurrentItem())).fliter(temp);
        }
    }

    @Override
    public void onLoadMore(int keyword) {
        String temp;
        if (viewPager.getCurrentItem() == 1) {
            temp = editTextSearch.getText().toString();
            ((UserPlayededFragment) fragments.get(viewPager.getCurrentItem())).getApkData(temp, 8, keyword);
        } else if (viewPager.getCurrentItem() == 0) {
            temp = editTextSearch.getText().toString();
            ((MineGameUploadFragment) fragments.get(viewPager.getCurrentItem())).fliter(temp);
        }
    }
}
