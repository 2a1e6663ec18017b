package com.ixmerex.apksure.ui.fragments;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.MessageCenterActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class GameUploadChooseFragment extends Fragment  implements View.OnClickListener {
    private static final String EXTRA_PKG_INSTALL = "pkg_install";
    private Toolbar mToolbar;
    ImageView ib_search_download, iv_message_center;
    /**
     * Page order here must match the titles passed to the tab layout in initView.
     */
    final List<Fragment> fragmentList = new ArrayList<>();
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    private QBadgeView badgeView;
    /**
     * Non-null exactly while registered with the content resolver.
     */
    private MyObserver mObserver;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_app_choose, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View view){
        // Both ids belong to icons inside the toolbar's action view, wired in onViewCreated.
        switch (view.getId()){
            case R.id.iv_download_gl:
                Intent intent = new Intent(requireContext(), ManageCenterActivity.class);
                requireContext().startActivity(intent);
                break;
            case R.id.iv_message_gl:
                Intent intent2 = new Intent(requireContext(), MessageCenterActivity.class);
                requireContext().startActivity(intent2);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the observer unless it is already registered; onPause unregisters it.
        if(this.isAdded()) {
            initLinstener();
        }
        // Calls onResume on the current page directly each time this fragment resumes; skipped
        // before onViewCreated has found the pager.
        if(mViewPager!=null) {
            fragmentList.get(mViewPager.getCurrentItem()).onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mObserver != null) {
            requireContext().getContentResolver().unregisterContentObserver(mObserver);
            mObserver = null;
        }
    }
    private void initLinstener(){
        // Created once and reused for every count change.
        if(badgeView == null) {
            badgeView = new QBadgeView(requireContext());
        }
        if (mObserver == null) {
            mObserver = new MyObserver(new Handler());
            requireContext().getContentResolver().registerContentObserver(Uri.parse("content://redpoint"), true,
                    mObserver);
        }
    }
    private void initView() {
        // Cleared first so a recreated view does not add duplicate pages.
        fragmentList.clear();
        fragmentList.add(new GameUploadChooseAllFragment(false));//未收录
        fragmentList.add(new GameUploadChooseAllFragment( true));//全部应用

        // getItem returns the prebuilt instances, so the pager uses these exact fragment objects.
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

        // Title count and order must match fragmentList.
        String[] title={"未收录","全部应用"};
        mTabLayout.setViewPager(mViewPager, title);

    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLinstener();
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_general);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        mToolbar.setNavigationOnClickListener(v -> {
            requireActivity().setResult(RESULT_OK);
            requireActivity().finish();
        });
        // Only the alerts item's action view holds the two icons; if it has none, the icon fields
        // stay unset.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            if (item.getItemId() == R.id.activity_main_alerts_menu_item) {
                LinearLayout mWrapperMenuItem = (LinearLayout) item.getActionView();
                if (mWrapperMenuItem != null) {
                    ib_search_download = (ImageView) mWrapperMenuItem.findViewById(R.id.iv_download_gl);
                    iv_message_center = (ImageView) mWrapperMenuItem.findViewById(R.id.iv_message_gl);

                    ib_search_download.setOnClickListener(this);
                    iv_message_center.setOnClickListener(this);
                }
            }
        }
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.local_app_tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.local_app_view_pager);
        initView();
        int index = 0;
        if(this.getArguments()!=null) {
            // Defaults to 0 when absent; must be 0 or 1 for the two pages.
            index = this.requireArguments().getInt("index");
        }
        // Must follow initView, since the adapter has to be set before a page is chosen.
        mViewPager.setCurrentItem(index);
    }

    public static void start(final Context context, final String pkgName) {
        final Intent intent = new Intent(context, ManageCenterActivity.class);
        intent.putExtra(EXTRA_PKG_INSTALL, pkgName);
        context.startActivity(intent);
    }
    /**
     * Inner class, so it reads this fragment's badgeView and iv_message_center at callback time.
     */
    class MyObserver extends ContentObserver {

        public MyObserver(Handler handler) {

            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {

            super.onChange(selfChange);
            int count = Application.getApplication().getRedpointCount();
            // Example: a count of 3 shows "3" at the end of the icon, vertically centred; a count
            // of 0 hides the badge.
            if (count == 0) {
                badgeView.bindTarget(iv_message_center).hide(true);
            } else {
                badgeView.bindTarget(iv_message_center).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL).setBadgeTextSize(14, false).setBadgeNumber(count);
            }
        }
    }
}
