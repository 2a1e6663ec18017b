/*
 * Shows a two-page category screen: a ViewPager2 backed by HomeCategoryAdapter, linked to a
 * DachshundTabLayout through TabLayoutMediator, with custom tab views that scale and fade as tabs
 * are selected and unselected. onViewCreated wires everything in a fixed order: the adapter and
 * page callback, a reflective doubling of the pager's touch slop, tab names, the mediator, the
 * custom tab views, the indicator and the tab listener. Page scroll progress is passed to the tab
 * layout's onPageScrollChange, and the pager's vertical scroll slides the app bar through
 * mRoundTabBarOffset. Page start and end are reported to StatService from onCreate and onDestroy.
 */
package com.ixmerex.apksure.ui.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.view.DachshundTabLayout;
import com.ixmerex.apksure.ui.view.HomeCategoryAdapter;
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

public class MainHomeCategoryFragment extends Fragment {
    final List<Fragment> fragmentList = new ArrayList<>();
    private List<Map<String, Object>> data;
    /**
     * Set to the selected page position plus one in onPageSelected, so page 0 gives 1 and 0 means
     * no selection has been seen yet; its starting value 0 is also used as the initial page index.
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
    private QBadgeView badgeView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the onPageEnd call in onDestroy under the same page label.
        StatService.onPageStart(requireContext(),"分类Fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(),"分类Fragment");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化主Fragment中的页面
        initView();

        viewPager = view.findViewById(R.id.mainViewPager);
        tabLayout = view.findViewById(R.id.tabs);
        HomeCategoryAdapter adapter = new HomeCategoryAdapter(getChildFragmentManager(), getLifecycle());

        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // Hands the page index and the fraction dragged toward the next page to the tab
                // layout, so it follows the swipe between tabs.
                tabLayout.onPageScrollChange(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab = position+1;

                if (Math.abs(selectTab+2) <= 4) {
                    SaiBaseFragment fragmentName = (SaiBaseFragment) getChildFragmentManager().findFragmentByTag("f" + (selectTab + 2));
                }else if(Math.abs(selectTab+2) >= 4){
                    SaiBaseFragment fragmentName = (SaiBaseFragment) getChildFragmentManager().findFragmentByTag("f" + (selectTab - 2));

                }

                System.out.println("frament tag2 "+selectTab);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                    if (selectTab !=0) {

                        try {
                            SaiBaseFragment ss = (SaiBaseFragment) getChildFragmentManager().findFragmentByTag("f"+selectTab);
                            System.out.println("frament tag" + ss.getTag() + " " + selectTab );

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
            // Example: a slop of 8 px becomes 16 px, so a drag has to travel twice as far before
            // the pager starts moving.
            mTouchSlopField.set(mRecyclerView, mTouchSlop * 2);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // On failure only the stack trace is printed and the default slop stays in effect.
            e.printStackTrace();
        }

        // Cleared first so that a second onViewCreated on the same instance does not duplicate
        // names; the mediator and setupTabIcons read this list by position, so it needs one entry
        // for each adapter page.
        tabName.clear();
        tabName.add("  游戏  ");
        tabName.add("  应用  ");

        data = new ArrayList<>();
        //为ViewPager2设置初始item
        viewPager.setCurrentItem(selectTab);
        // The mediator creates one tab per adapter page and keeps tab and page selection in step;
        // tabs exist only after attach, so setupTabIcons has to run after it.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) ->  {//设置Tab的文字

                    tab.setText(tabName.get(position));
                }

        ).attach();

        setupTabIcons();//设置TabLayout中的Tab
        DachshundIndicator indicator = new DachshundIndicator(tabLayout);

        tabLayout.setAnimatedIndicator(indicator);

        // The selection listener is added only below, so the first tab's selected look is applied
        // here by hand; this assumes page 0 is showing.
        changeTabSelect(tabLayout.getTabAt(0));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //百度统计
                StatService.onEvent(requireContext(), "CategoryFragment","查看分类"+tab.getText(), 1);
                // Each selection is logged with the tab's text before the tab is animated.
                DataAPI.sharedInstance(requireContext()).track("CategoryFragment", "", "view_category", tab.getText());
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
                    // The offset builds up the opposite of each scroll step and is clamped to
                    // [-(height + 5), 0]. Example: with height 100 and offset 0, scrolling from 0
                    // to 30 gives -30; a further 90 gives -120, clamped to -105. A scrollY of 0
                    // resets the offset to 0.
                    mRoundTabBarOffset = MathUtils.clamp(mRoundTabBarOffset - (scrollY - oldScrollY), -app_bar_layout.getHeight() - 5, 0);
                }

                // A negative offset moves the app bar up; at -(height + 5) it sits fully above its
                // original position.
                app_bar_layout.setTranslationY(mRoundTabBarOffset);
            }
        });

    }

    /**
     * Replaces each tab's content with an inflated item_main_tab view; getTabAt returns null past
     * the last tab, so tabName must not be longer than the tab count.
     */
    private void setupTabIcons() {
        for (int i = 0; i < tabName.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    private View getTabView(int position) {
        // Inflated without a parent because the tab attaches the view itself.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_tab, null);
        TextView tab_text_view = v.findViewById(R.id.button_about_source);
        tab_text_view.setText(tabName.get(position));
        // 0.5 alpha is the unselected look; changeTabSelect raises it from there.
        v.setAlpha(0.5f);
        return v;
    }

    /**
     * The update listener turns the animated value f, from 1 to 1.2 over 200 ms, into both scale
     * and alpha = (f - 1) * 5 + 0.5; for example f = 1 gives 0.5 and f = 1.1 gives 1.0, so the tab
     * grows and brightens together.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "", 1f, 1.2f).setDuration(200);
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

    /**
     * f runs from 1 down to 0.9 and alpha = 1 - (1 - f) * 5, giving 1.0 at the start and 0.5 at
     * 0.9; it starts from scale 1, not the 1.2 that changeTabSelect ends at.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "", 1f, 0.9f).setDuration(200);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                view.setAlpha(1-(1-f) * 5);
                view.setScaleX(f);
                view.setScaleY(f);
            }
        });
    }

    private void initView() {
        fragmentList.add(new GoogleSearchFragment());

    }
    /**
     * Current app bar translation in pixels, kept within [-(app bar height + 5), 0] by the scroll
     * listener.
     */
    private int mRoundTabBarOffset;



    @Override
    public void onResume() {
        super.onResume();
    }


}
