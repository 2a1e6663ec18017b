/*
 * Shows two child pages, GameCollectionChooseAllFragment and CollectionLocalSearchFragment, in a
 * ViewPager under a sliding tab strip. onViewCreated finds the pager and the tabs, builds the page
 * list once, and attaches an adapter backed by the child fragment manager. It then opens the page
 * given by the "index" argument. Pressing back replaces this fragment with a new
 * UserCreateCollectionFragment, and clicks open the manage-center or message-center activity.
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

public class UserChooseCollectionFragment extends Fragment implements View.OnClickListener, FragmentBackHandler {

    /**
     * Extra key under which start passes the package name to ManageCenterActivity.
     */
    private static final String EXTRA_PKG_INSTALL = "pkg_install";


    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    ImageView iv_message_center;
    ImageView ib_search_download;
    private QBadgeView badgeView;
    private Toolbar mToolbar;

    public UserChooseCollectionFragment(){};

    /**
     * Kept as a field and filled only when empty, so a recreated view reuses the same two page
     * instances instead of adding duplicates.
     */
    final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_collection_choose,container,false);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_download_gl:
                Intent intent = new Intent(requireContext(), ManageCenterActivity.class);
                requireContext().startActivity(intent);
                break;
            case R.id.iv_message_gl:
                Intent message_intent = new Intent(requireContext(), MessageCenterActivity.class);
                requireContext().startActivity(message_intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mViewPager stays null until onViewCreated runs; once it is set, the resume call is
        // forwarded to the page that is showing.
        if (mViewPager != null)
            fragmentList.get(mViewPager.getCurrentItem()).onResume();
    }

    @Override
    public boolean onBackPressed() {
        // Swaps this fragment out of fragment_container without adding to the back stack;
        // returning true reports the back press as handled.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new UserCreateCollectionFragment(), "list view")
                .commit();
        return true;
    }

    private void initView() {
        if (fragmentList.isEmpty()) {
            fragmentList.add(new GameCollectionChooseAllFragment(true));
            fragmentList.add(new CollectionLocalSearchFragment());
        }
        // getCount follows fragmentList, so there are two pages; the child fragment manager nests
        // those pages inside this fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Titles match fragmentList by position, so the array needs one entry per page.
        String[] values = {"本地游戏", "网络搜索"};
        mTabLayout.setViewPager(mViewPager, values);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout = view.findViewById(R.id.local_app_tab_layout);
        mViewPager = view.findViewById(R.id.local_app_view_pager);

        initView();
        // Defaults to the first page; arguments without an "index" key also give 0, because getInt
        // falls back to 0.
        int postion =0;
        if (getArguments() != null)
            postion = requireArguments().getInt("index");
        mViewPager.setCurrentItem(postion);
    }

    /**
     * Static helper that needs no instance; the caller's context starts the activity.
     */
    public static void start(Context context, String pkg) {
        Intent intent = new Intent(context, ManageCenterActivity.class);
        intent.putExtra(EXTRA_PKG_INSTALL, pkg);
        context.startActivity(intent);
    }

}
