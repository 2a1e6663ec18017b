package com.ixmerex.apksure.ui.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.MessageCenterActivity;
import com.ixmerex.apksure.ui.activities.SearchActivity;
import com.ixmerex.apksure.ui.view.DachshundTabLayout;
import com.ixmerex.apksure.ui.view.ViewPagerAdapter;
import com.ixmerex.apksure.ui.view.indicators.DachshundIndicator;
import com.ixmerex.apksure.utils.MathUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.misaza.analytics.android.sdk.DataAPI;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class MainHomeFragment extends Fragment {
    final List<Fragment> fragmentList = new ArrayList<>();
    private List<Map<String, Object>> data;
    /**
     * Set to the selected position plus one in onPageSelected; here its starting value 0 is used
     * only as the initial page index.
     */
    private int selectTab=0;

    ViewPager2 viewPager;
    FragmentStateAdapter adapter;
    ImageView ib_search_download;
    TextView et_stitle;
    ImageView iv_message_center;

    private DachshundTabLayout tabLayout;
    List<String> tabName = new ArrayList<>();
    private String selectCountry;
    /**
     * Created once per fragment instance and kept when the view is recreated; it is bound to
     * iv_message_center again on every change.
     */
    private QBadgeView badgeView;
    /**
     * Non-null exactly while the observer is registered; clearing it in onDestroyView lets the
     * next view register again.
     */
    private MyObserver redpointObserver;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_main, container, false);
    }




    private void initLinstener() {
        // The badge has to exist before the observer is registered, because onChange uses
        // badgeView directly.
        if( badgeView==null){
            badgeView = new QBadgeView(requireContext());
        }
        // Called from both onViewCreated and onResume; the observer is registered once per view.
        if (redpointObserver == null) {
            redpointObserver = new MyObserver(new Handler());
            requireContext().getContentResolver().registerContentObserver(
                    Uri.parse("content://redpoint"),
                    true,
                    redpointObserver
            );
        }
    }

    @Override
    public void onDestroyView() {
        if (redpointObserver != null) {
            // Unregistered before super while the fragment still has a context; setting null lets
            // a later onViewCreated or onResume register a fresh observer.
            requireContext().getContentResolver().unregisterContentObserver(redpointObserver);
            redpointObserver = null;
        }
        super.onDestroyView();
    }




    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Change notifications are posted to the main-thread handler, so none can run before this
        // method returns and iv_message_center is assigned below.
        initLinstener();


        ib_search_download = view.findViewById(R.id.iv_download);
        ib_search_download.setOnClickListener(v -> {
            // Logs the tap with both analytics trackers, then opens ManageCenterActivity.
            StatService.onEvent(requireContext(), "DownloadManageButton","下载列表按钮", 1);
            DataAPI.sharedInstance(requireContext()).track("DownloadManageButton", "", "enter_download_center", "进入列表");

            Intent intent = new Intent(requireContext(), ManageCenterActivity.class);
            requireContext().startActivity(intent);
        });


        initView();


        et_stitle = view.findViewById(R.id.et_stitle);

        iv_message_center =(ImageView) view.findViewById(R.id.iv_message_center);
        iv_message_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataAPI.sharedInstance(requireContext()).track("MessageCenterButton", "", "enter_message_center", "进入列表");
                Intent intent = new Intent(requireContext(), MessageCenterActivity.class);
                requireContext().startActivity(intent);
            }
        });

        RelativeLayout search_container = view.findViewById(R.id.search_container);
        search_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireActivity(),SearchActivity.class);
                // Started from the activity with request code 1, so the result goes to the host
                // activity's onActivityResult rather than to this fragment.
                requireActivity().startActivityForResult(intent,1);
            }
        });



        EditText et_search = view.findViewById(R.id.et_search);
        // Tapping the field opens SearchActivity in the same way as tapping its container.
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireActivity(),SearchActivity.class);
                requireActivity().startActivityForResult(intent,1);
            }
        });


        viewPager = view.findViewById(R.id.mainViewPager);
        tabLayout = view.findViewById(R.id.tabs);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), getLifecycle());

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                tabLayout.onPageScrollChange(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab = position+1;
                // Logs the name of the newly selected tab, which requires tabName to hold an entry
                // for every page position.
                DataAPI.sharedInstance(requireContext()).track("MainPageSelectTab", "", "select_tab", tabName.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                    if (selectTab !=0) {
                    }
                }
            }
        });

        // 通过反射将ViewPager2内部RecyclerView的触摸阈值加倍，降低滑动灵敏度
        try {
            Field mRecyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            mRecyclerViewField.setAccessible(true);
            RecyclerView mRecyclerView = (RecyclerView) mRecyclerViewField.get(viewPager);

            Field mTouchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            mTouchSlopField.setAccessible(true);
            int mTouchSlop = (int) mTouchSlopField.get(mRecyclerView);
            // Example: a slop of 8 px becomes 16 px, so a swipe has to travel twice as far before
            // the pager moves.
            mTouchSlopField.set(mRecyclerView, mTouchSlop * 2);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // Five names, which must match the adapter's page count because the mediator and
        // setupTabIcons read this list by position.
        tabName.clear();
        tabName.add("新游");
        tabName.add("预约");
        tabName.add("广场");
        tabName.add("分类");
        tabName.add("记录");

        data = new ArrayList<>();
        //为ViewPager2设置初始item
        viewPager.setCurrentItem(selectTab);
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) ->  {//设置Tab的文字

                    tab.setText(tabName.get(position));
                }

        ).attach();

        setupTabIcons();//设置TabLayout中的Tab
        DachshundIndicator indicator = new DachshundIndicator(tabLayout);

        tabLayout.setAnimatedIndicator(indicator);

        // The listener below is not yet added, so the first tab's selected look is set here
        // directly.
        changeTabSelect(tabLayout.getTabAt(0));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        @SuppressLint({"WrongViewCast", "LocalSuppress"}) AppBarLayout app_bar_layout = view.findViewById(R.id.app_bar_layout);


        viewPager.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                System.out.println("fffffee"+scrollY);
                if (scrollY == 0) {
                    mRoundTabBarOffset = 0;
                } else {
                    // Same clamp as the category page. Example: height 100 and offset -50, then a
                    // scroll of 80 gives -130, clamped to -105.
                    mRoundTabBarOffset = MathUtils.clamp(mRoundTabBarOffset - (scrollY - oldScrollY), -app_bar_layout.getHeight() - 5, 0);
                }

                // A negative offset moves the app bar up, out of view at its limit.
                app_bar_layout.setTranslationY(mRoundTabBarOffset);
            }
        });

    }

    private void setupTabIcons() {
        for (int i = 0; i < tabName.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    private View getTabView(int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_tab, null);
        TextView tab_text_view = v.findViewById(R.id.button_about_source);
        tab_text_view.setText(tabName.get(position));
        v.setAlpha(0.5f);
        return v;
    }

    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        // f runs from 1 to 1.3 over 200 ms; alpha = (f - 1) * 5 + 0.5 gives 0.5 at f = 1, 1.0 at
        // 1.1 and 2.0 at 1.3, while scale follows f.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "", 1f, 1.3f).setDuration(200);
        objectAnimator.start();
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                view.setAlpha((f - 1) * 5 + 0.5f);
                view.setScaleX(f);
                view.setScaleY(f);
            }
        });
    }

    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        // Runs the selection animation backwards: f from 1.3 to 1 with alpha = 0.5 - (1 - f) * 5,
        // so 2.0 at 1.3, 1.0 at 1.1 and 0.5 at 1. The tab ends at scale 1 and alpha 0.5, the same
        // look getTabView gives.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "", 1.3f, 1f).setDuration(200);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                view.setAlpha(0.5f-(1-f) * 5);
                view.setScaleX(f);
                view.setScaleY(f);
            }
        });
    }

    private void initView() {
        fragmentList.add(new GoogleSearchFragment());

    }

    /**
     * Current app bar translation in pixels, clamped to [-(app bar height + 5), 0] by the scroll
     * listener.
     */
    private int mRoundTabBarOffset;


    /**
     * An inner class so that it can reach badgeView and iv_message_center of the fragment.
     */
    class MyObserver extends ContentObserver {
        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public MyObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // A count of 0 hides the badge; any other count, for example 3, shows that number at
            // the icon's end, centred vertically.
            int redpointCount = Application.getApplication().getRedpointCount();
            if( redpointCount==0){
                badgeView.bindTarget(iv_message_center).hide(true);
            }else{
                badgeView.bindTarget(iv_message_center).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL).setBadgeTextSize(14,false).setBadgeNumber(redpointCount);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls initLinstener again, which does nothing more while the observer is still
        // registered.
        if( isAdded()){
            initLinstener();
        }
    }


}
