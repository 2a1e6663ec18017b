/*
 * Hosts a one-page ViewPager2 that lists a user's APK data, and drives it from a search box. The
 * user id is read from the fragment arguments and copied into the child page's arguments. Typing
 * schedules a delayed search on a shared static Handler, while Enter hides the keyboard and
 * searches at once. A search picks the child fragment by the pager's current position and passes
 * it the current text. The child calls back through onRefresh and onLoadMore to ask for page 1 or
 * a later page.
 */
package com.ixmerex.apksure.ui.fragments;

import android.annotation.SuppressLint;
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

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.FSPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.luck.picture.lib.thread.PictureThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class UserApkContainerFragment extends Fragment implements UserPlayededFragment.Searchable {
    private String area;
    private int uid;
    private List<Fragment> fragments;

    public void setArea(String area) {
        this.area = area;
    }

    List<String> tabName = new ArrayList<>();
    ViewPager2 viewPager;

    FragmentStateAdapter adapter;

    /**
     * Static, so one Handler serves every instance; each instance removes only its own runnable,
     * which is why onDestroyView must cancel it before the views go away.
     */
    private static final Handler handler = new Handler();

    /**
     * Debounce delay in milliseconds: a search runs 2000 ms after the last text change, unless a
     * newer change cancels it first.
     */
    private final long TIME_LISTEN = 2000;

    /**
     * Posted by the text watcher and by nothing else; it sends search back to the UI thread before
     * any view is touched.
     */
    private final Runnable runnable = () -> PictureThreadUtils.runOnUiThread(this::search);
    private EditText editTextSearch;

    /**
     * Position 0 queries data with the current text and the fixed arguments 8 and 1; position 1
     * filters locally with the text; any other position does nothing.
     */
    private void search() {
        if (viewPager.getCurrentItem() == 0) {
            UserPlayededFragment fragment = (UserPlayededFragment) fragments.get(viewPager.getCurrentItem());
            fragment.getApkData(editTextSearch.getText().toString(), 8, 1);
        } else if (viewPager.getCurrentItem() == 1) {
            MineGameUploadFragment fragment = (MineGameUploadFragment) fragments.get(viewPager.getCurrentItem());
            fragment.fliter(editTextSearch.getText().toString());
        }
    }

    public UserApkContainerFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        Bundle bundle = getArguments();
        // Without arguments uid keeps its default of 0; with arguments but no "uid" key it becomes
        // -1.
        if (bundle != null) {
            this.uid = bundle.getInt("uid", -1);
        }
        View rootView = inflater.inflate(R.layout.fragment_apk_container,container,false);

        // The list must exist before setupViewPager adds the child page to it.
        fragments = new ArrayList<>();
        tabName.add("历史");

        viewPager = rootView.findViewById(R.id.vp_app_list);
        // Swiping is turned off, so the page changes only through the tabs or through code.
        viewPager.setUserInputEnabled(false);
        setupViewPager(viewPager);
        TabLayout tablayout = rootView.findViewById(R.id.tl_app_list);
        // The label lambda reads index 0 for every position; with the single page set up here,
        // this gives one tab titled with the only entry in tabName.
        new TabLayoutMediator(tablayout, viewPager, (tab, position) -> tab.setText(tabName.get(0))).attach();

        editTextSearch = rootView.findViewById(R.id.et_search);
        editTextSearch.setFocusableInTouchMode(true);
        // Enter on key-up searches at once and then cancels any pending debounced search, so the
        // same query is not sent twice; returning false leaves the key for the EditText's own
        // handling.
        editTextSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                //隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(editTextSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                search();
                handler.removeCallbacks(runnable);
            }
            return false;
        });
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Each edit cancels the pending search, so a burst of typing ends in only one
                // query.
                handler.removeCallbacks(runnable);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // On page 1 the search is posted with no delay but still runs later, after the
                // current message; otherwise it waits TIME_LISTEN, so typing "abc" quickly sends
                // one query 2000 ms after the "c".
                if (viewPager.getCurrentItem() == 1)
                    handler.postDelayed(runnable, 0);
                else
                    handler.postDelayed(runnable,TIME_LISTEN);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending search so it cannot run after this view is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    /**
     * uid is copied into the child's arguments, so onCreateView must read it from the bundle
     * before calling this; registering this fragment as Searchable sends the child's refresh and
     * load-more requests to onRefresh and onLoadMore.
     */
    private void setupViewPager(ViewPager2 viewPager) {
        UserPlayededFragment localPackageFragment = new UserPlayededFragment();
        localPackageFragment.setSearchable(this);
        Bundle bundle = new Bundle();
        bundle.putInt("uid", this.uid);
        localPackageFragment.setArguments(bundle);
        fragments.add(localPackageFragment);

        adapter = new FSPagerAdapter(requireActivity(), fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * Ignores the page argument and restarts at page 1 with the current search text.
     */
    @Override
    public void onRefresh(int page) {
        ((UserPlayededFragment) fragments.get(viewPager.getCurrentItem())).getApkData(editTextSearch.getText().toString(), 8, 1);
    }

    /**
     * Passes the requested page through, keeping the current text and the fixed argument 8.
     */
    @Override
    public void onLoadMore(int page) {
        ((UserPlayededFragment) fragments.get(viewPager.getCurrentItem())).getApkData(editTextSearch.getText().toString(), 8, page);
    }
}
