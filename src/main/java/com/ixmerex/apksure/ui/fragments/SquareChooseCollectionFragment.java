/*
 * Shows a collection-choosing screen with a single "网络搜索" tab over a ViewPager whose only page is
 * a SquareLocalSearchFragment. onViewCreated finds the tab strip and pager, installs the adapter
 * and selects the page named by the "index" argument. Back presses, received through
 * FragmentBackHandler, replace this fragment with UserCreateCollectionFragment in
 * R.id.fragment_container. onClick opens the message or download activity for those two icon ids,
 * and the static start helper launches ManageCenterActivity with a package string extra.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.MessageCenterActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class SquareChooseCollectionFragment extends Fragment implements View.OnClickListener, FragmentBackHandler {

    private Toolbar mToolbar;
    ImageView ib_search_download;
    ImageView iv_message_center;
    private QBadgeView badgeView;
    /**
     * Pages that back the pager adapter. The isEmpty check in initView fills the list once, so
     * rebuilding the view never adds a second page.
     */
    final List<Fragment> fragmentList = new ArrayList<>();
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * Extra key under which start passes the package string to ManageCenterActivity.
     */
    private static final String EXTRA_PKG_INSTALL = "pkg_install";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_collection_choose, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View view) {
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
    public void onResume() {
        super.onResume();
        if (mViewPager != null) {
            // Calls onResume on the page at the pager's current index; mViewPager is null until
            // the first view has been created, so nothing runs before then.
            fragmentList.get(mViewPager.getCurrentItem()).onResume();
        }

    }

    @Override
    public boolean onBackPressed() {
        // replace removes this fragment from the container and adds a new
        // UserCreateCollectionFragment tagged "list view". Returning true reports the back press
        // as handled.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new UserCreateCollectionFragment(), "list view").commit();
        return true;
    }

    private void initView() {
        if (fragmentList.isEmpty()) fragmentList.add(new SquareLocalSearchFragment());

        // Uses the child fragment manager, so the page is owned by this fragment, and getItem
        // returns the same instances held in fragmentList.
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

        // SlidingTabLayout takes one title per page, so this array must match getCount, which is 1
        // here.
        String[] items = {"网络搜索"};
        mTabLayout.setViewPager(mViewPager, items);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.local_app_tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.local_app_view_pager);
        initView();
        // Defaults to the first page when there are no arguments; ViewPager clamps an out-of-range
        // index into the valid page range.
        int screen = 0;
        if (getArguments() != null) {
            screen = requireArguments().getInt("index");
        }
        mViewPager.setCurrentItem(screen);
    }

    /**
     * Launches ManageCenterActivity from the given context, passing pkgInstall under
     * EXTRA_PKG_INSTALL.
     */
    public static void start(Context context, String pkgInstall) {
        Intent starter = new Intent(context, ManageCenterActivity.class);
        starter.putExtra(EXTRA_PKG_INSTALL, pkgInstall);
        context.startActivity(starter);
    }

}
