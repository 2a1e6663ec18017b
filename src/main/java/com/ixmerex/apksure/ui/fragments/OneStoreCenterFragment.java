/*
 * Hosts the store landing screen: a search bar, a region spinner and three ranking pages of
 * OneStoreTopAppsFragment in a ViewPager2 with tabs. onViewCreated wires search submit to open
 * SearchOneStoreResultActivity with the chosen country. It fills the spinner from getData. The
 * spinner's selection callback stores selectCountry, rebuilds the pages through setupViewPager and
 * reattaches the TabLayoutMediator. selectCountry is the shared state between the spinner, the
 * pages and the search. Scrolling the pager slides the app bar up by up to its own height.
 * onCreate and onDestroy bracket StatService page tracking under one name.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.FSPagerAdapter;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.MessageCenterActivity;
import com.ixmerex.apksure.ui.activities.SearchOneStoreResultActivity;
import com.ixmerex.apksure.utils.MathUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * Also acts as the click listener for the download and message toolbar icons, dispatched by view
 * id in onClick.
 */
public class OneStoreCenterFragment extends Fragment implements View.OnClickListener {

    FragmentStateAdapter adapter;
    ImageView iv_message_center;
    ImageView ib_search_download;
    TextView et_stitle;
    final List<Fragment> fragmentList = new ArrayList<>();
    ViewPager2 viewPager;
    List<String> tabName = new ArrayList<>();
    /**
     * Tab restored after each region rebuild; nothing here assigns it after its initial 0, so the
     * first tab is chosen.
     */
    private int selectTab = 0; //当前选中的标签
    private TabLayout tabLayout;
    private Toolbar mToolbar;
    private QBadgeView badgeView;
    /**
     * Empty until the spinner reports a selection; search submit then falls back to "tw".
     */
    private String selectCountry;
    /**
     * Spinner rows, each a map with "image", "text" and "key"; created in onViewCreated right
     * before getData fills it.
     */
    private List<Map<String, Object>> data;
    private ArrayList<String> areaFilter = new ArrayList<>(Arrays.asList("tw", "ph", "tha", "sg"));

    /**
     * Current vertical translation of the app bar, always between -(bar height + 5) and 0 after
     * clamping.
     */
    private int mRoundTabBarOffset;
    /**
     * Kept so the mediator from the previous region can be detached before a new one is attached.
     */
    private TabLayoutMediator tabLayoutMediator;

    public OneStoreCenterFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onestore_center, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
        // Paired with onPageEnd in onDestroy under the same page name; OneStoreTopChartsFragment
        // reports under this same name.
        StatService.onPageStart(requireContext(), "OneStoreFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "OneStoreFragment");
    }


    @Override
    public void onClick(View view) {
        // Icon ids other than the two handled here do nothing.
        switch (view.getId()) {
            case R.id.iv_download_gl:
                Intent download = new Intent(requireContext(), ManageCenterActivity.class);
                requireContext().startActivity(download);
                break;
            case R.id.iv_message_gl:
                Intent messageIntent = new Intent(requireContext(), MessageCenterActivity.class);
                requireContext().startActivity(messageIntent);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final androidx.appcompat.widget.SearchView mSearchView =
                view.findViewById(R.id.search_view);
        mSearchView.setQueryHint("搜索应用和游戏");
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the collapsed search view expands it for typing, not only
                // the search icon.
                mSearchView.setIconified(false);
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false lets the SearchView run its default close behaviour.
                return false;
            }
        });
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A search made before any region is selected is sent with country "tw".
                if (TextUtils.isEmpty(selectCountry)) {
                    selectCountry = "tw";
                }
                // An empty query only shows a prompt toast and opens nothing.
                if (TextUtils.isEmpty(query)) {
                    Toast.makeText(requireContext(), "请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    Intent intent = new Intent(requireContext(), SearchOneStoreResultActivity.class);
                    intent.putExtra("select_country", selectCountry);
                    intent.putExtra("search_name", query);
                    intent.putExtra("search_type", 9);
                    // Focus and text are cleared before leaving, so the bar is empty when the user
                    // comes back.
                    mSearchView.clearFocus();
                    mSearchView.setQuery("", false);
                    requireContext().startActivity(intent);

                }
                // False here lets SearchView run its default submit handling after the activity is
                // started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        viewPager = view.findViewById(R.id.mainViewPager);
        tabLayout = view.findViewById(R.id.tabs);
        // Swiping is disabled; pages change only through tab taps, which the mediator forwards, or
        // setCurrentItem calls.
        viewPager.setUserInputEnabled(false);
        // Order must match the fragment order in setupViewPager, because the mediator labels tabs
        // by position.
        tabName.add("最高人气");
        tabName.add("最多下载");
        tabName.add("最新发布");
        //使用Spinner控件查询地区
        final Spinner spinner = view.findViewById(R.id.spinner);
        // Must exist before getData runs, since getData appends to this list and returns it.
        data = new ArrayList<Map<String, Object>>();
        // For each row, SimpleAdapter binds the "image" value to R.id.img and the "text" value to
        // R.id.tvv.
        SimpleAdapter adapter = new SimpleAdapter(requireContext(), getData(), R.layout.spinner_area_choose_top, new String[]{"image", "text"}, new int[]{R.id.img, R.id.tvv});
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each region change rebuilds all three pages with the new country and returns to
                // selectTab. The previous mediator is then swapped for a new one so the tab titles
                // follow the new adapter.
                selectCountry = (String) data.get(i).get("key");
                setupViewPager(viewPager);
                viewPager.setCurrentItem(selectTab);
                tabLayout.selectTab(tabLayout.getTabAt(selectTab));
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("国家", (String) data.get(i).get("text"));
                //关联tab和页面内容并设置tab标题
                if (tabLayoutMediator != null) {
                    tabLayoutMediator.detach();
                }
                tabLayoutMediator = new TabLayoutMediator(
                        tabLayout,
                        viewPager,
                        (tab, position) -> tab.setText(tabName.get(position))
                );
                tabLayoutMediator.attach();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Selects the first row built by getData, so the pages open on that region's key.
        spinner.setSelection(0);
        final AppBarLayout app_bar_layout = view.findViewById(R.id.app_bar_layout);
        // Each scroll step moves the app bar by the change in scrollY, giving a collapsing header
        // effect without relayout.
        viewPager.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                System.out.println("fffffee" + scrollY);
                //mRoundTabBarOffset 为AppBar随ViewPager滑动的平移量
                if (scrollY == 0) {
                    mRoundTabBarOffset = 0;
                } else {
                    // The step from oldScrollY to scrollY is subtracted from the running offset.
                    // The offset is clamped between
                    // -(bar height + 5) and 0. Example with a 200 px bar: offset 0 then a scroll of
                    // 30 gives -30, another 30 gives -60, and it never goes below -205. Scroll
                    // position 0 snaps the bar back.
                    mRoundTabBarOffset = MathUtils.clamp(mRoundTabBarOffset - (scrollY - oldScrollY), -app_bar_layout.getHeight() - 5, 0);
                }
                // Applied as a translation, so the bar moves visually while its layout size stays
                // the same.
                app_bar_layout.setTranslationY(mRoundTabBarOffset);

            }
        });

    }

    /**
     * Builds one OneStoreTopAppsFragment each for the "hot", "popularity" and "free" keys. Each
     * page gets the current selectCountry as "country". Every call creates a fresh FSPagerAdapter,
     * so a region change replaces all three pages instead of updating them.
     */
    private void setupViewPager(ViewPager2 swipeRefreshLayout) {

        List<Fragment> fragmentList = new ArrayList<>();
        swipeRefreshLayout.setAdapter(adapter);


        Bundle hotBundle = new Bundle();
        hotBundle.putString("tab", "hot");
        hotBundle.putString("country", selectCountry);
        OneStoreTopAppsFragment topAppsFragment = new OneStoreTopAppsFragment();
        topAppsFragment.setArguments(hotBundle);
        fragmentList.add(topAppsFragment);

        Bundle popularityBundle = new Bundle();
        popularityBundle.putString("tab", "popularity");
        popularityBundle.putString("country", selectCountry);
        OneStoreTopAppsFragment topAppsFragment2 = new OneStoreTopAppsFragment();
        topAppsFragment2.setArguments(popularityBundle);
        fragmentList.add(topAppsFragment2);

        Bundle newPubBundle = new Bundle();
        newPubBundle.putString("tab", "free");
        newPubBundle.putString("country", selectCountry);
        OneStoreTopAppsFragment topAppsFragment3 = new OneStoreTopAppsFragment();
        topAppsFragment3.setArguments(newPubBundle);
        fragmentList.add(topAppsFragment3);


        // The new adapter is also stored in the field, and the next call sees it.
        swipeRefreshLayout.setAdapter(adapter = new FSPagerAdapter(requireActivity(), fragmentList));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //填充Spinner的数据集合
    private List<Map<String, Object>> getData() {
        Map<String, Object> map;
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.south_korea);
        map.put("text", "韩国");
        map.put("key", "rok");
        data.add(map);
        return data;
    }

}
