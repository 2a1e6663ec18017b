/*
 * Builds the Apple store screen: a search box, a country spinner and a four-page ViewPager2 with
 * tabs. Submitting a non-empty query starts SearchIOSResultActivity with the query and the chosen
 * country key. Choosing a country rebuilds the pager with new pages for that country: a
 * HomeGameIOSFragment plus IOSTopFreeAppsFragment lists for "free", "hot" and "subscribe". It then
 * returns to the tab recorded in selectTab and attaches a new TabLayoutMediator. Tab selections
 * and country choices are reported through DataAPI, and country choices also through StatService.
 */
package com.ixmerex.apksure.ui.fragments;

import android.annotation.SuppressLint;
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
import com.ixmerex.apksure.ui.activities.SearchIOSResultActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.misaza.analytics.android.sdk.DataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class IOSCenterFragment extends Fragment {

    ViewPager2 viewPager;
    FragmentStateAdapter adapter;
    final List<Fragment> fragmentList = new ArrayList<>();
    List<String> tabName = new ArrayList<>();
    TextView et_stitle;
    ImageView ib_search_download;
    private Toolbar mToolbar;
    private QBadgeView badgeView;
    private TabLayout tabLayout;
    ImageView iv_message_center;


    /**
     * Key of the chosen country, taken from the "key" entry of the selected spinner row; the
     * search falls back to "tw" while it is empty.
     */
    private String selectCountry;

    /**
     * Spinner rows in display order, each a map with "image", "text" and "key"; a spinner position
     * indexes straight into this list.
     */
    private List<Map<String, Object>> data;

    /**
     * Kept so the mediator of the replaced adapter can be detached before a new one is attached.
     */
    private TabLayoutMediator mediator;

    /**
     * Last page position reported by the pager; used to reopen the same tab after a country change
     * rebuilds the adapter.
     */
    private int selectTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ios_center, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        StatService.onPageStart(requireContext(), "苹果商店Fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "苹果商店Fragment");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        SearchView mSearchView = view.findViewById(R.id.search_view);
        //设置提示文字
        mSearchView.setQueryHint("搜索应用和游戏");
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the collapsed search view expands it for typing.
                mSearchView.setIconified(false);
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                // Returning false lets the SearchView carry out its default close behaviour.
                return false;
            }
        });

        mSearchView.setSubmitButtonEnabled(true);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Lets a search run with "tw" if no spinner selection has set a country yet.
                if (TextUtils.isEmpty(selectCountry)) {
                    selectCountry = "tw";
                }
                // An empty query shows a toast and starts no activity.
                if (TextUtils.isEmpty(query)) {
                    Toast.makeText(requireContext(), "请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
                    return false;
                }
                Intent intent = new Intent(requireContext(), SearchIOSResultActivity.class);
                intent.putExtra("select_country", selectCountry);
                intent.putExtra("search_name", query);
                // The focus and text are cleared before the launch, so the box is empty when the
                // user comes back.
                mSearchView.clearFocus();
                mSearchView.setQuery("", false);
                requireActivity().startActivity(intent);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // The order must match setupViewPager: index 0 is the HomeGameIOSFragment page, and 1 to 3
        // are the free, hot and subscribe lists. The mediator reads only positions 0 to 3, so
        // labels appended by a later onViewCreated are never shown.
        tabName.add("推荐");
        tabName.add("免费");
        tabName.add("畅销");
        tabName.add("预约");
        viewPager = view.findViewById(R.id.mainViewPager);
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Sends the tab's label text as the event value.
                DataAPI.sharedInstance(requireContext()).track("SelectApple", "", "apple_store", tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // With swiping off, the tabs are the only way to change pages.
        viewPager.setUserInputEnabled(false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab = position;
            }
        });
        Spinner spinner = view.findViewById(R.id.spinner);
        // The list must exist before getData(), which appends its rows into this same list.
        data = new ArrayList<>();
        // "image" binds to R.id.img and "text" to R.id.tvv; "key" is not shown and is read only by
        // the selection listener.
        SimpleAdapter adapter = new SimpleAdapter(
                requireContext(),
                getData(),
                R.layout.spinner_area_choose_top,
                //data中的键名，数组类型（和后面的to设置成一样的即可）
                new String[]{"image", "text"},
                new int[]{R.id.img, R.id.tvv}
        );
        spinner.setAdapter(adapter);
        //	给spinner绑定点击监听器
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes data in the order getData filled it; for example, position
                // 2 gives "sg".
                selectCountry = (String) data.get(position).get("key");
                // Each selection creates fresh page fragments for the new country, and
                // setCurrentItem then moves to the page that selectTab recorded.
                setupViewPager(viewPager);
                viewPager.setCurrentItem(selectTab);
                tabLayout.selectTab(tabLayout.getTabAt(selectTab));
                Map<String, String> gameCountryCount = new HashMap<>();
                gameCountryCount.put("国家", (String) data.get(position).get("text"));
                StatService.onEvent(requireContext(), "selectFlagIOS", "苹果选择国家", 1, gameCountryCount);
                DataAPI.sharedInstance(requireContext()).track("SelectFlagIOS", "", "apple_store_flag", (String) data.get(position).get("text"));
                // The old mediator is tied to the replaced adapter, so it is detached first, and
                // the new one then rebuilds the tabs from tabName.
                if (mediator != null) {
                    mediator.detach();
                }
                mediator = new TabLayoutMediator(tabLayout, viewPager, (tab1, position1) -> tab1.setText(tabName.get(position1)));
                mediator.attach();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selecting position 0 makes the listener run for the first row, so the pager is first
        // built with the "cn" key.
        spinner.setSelection(0);
    }

    private void initView() {
        fragmentList.add(new GoogleSearchFragment());
    }


    /**
     * Uses its own local list of new instances on every call, so pages from an earlier country are
     * not reused. The area is passed to HomeGameIOSFragment through setArea before the adapter
     * receives it.
     */
    private void setupViewPager(ViewPager2 viewPager) {
        final List<Fragment> fragmentList = new ArrayList<>();
        HomeGameIOSFragment homeForYouFragment = new HomeGameIOSFragment();
        homeForYouFragment.setArea(selectCountry);
        fragmentList.add(homeForYouFragment);
        fragmentList.add(new IOSTopFreeAppsFragment("free", selectCountry));
        fragmentList.add(new IOSTopFreeAppsFragment("hot", selectCountry));
        fragmentList.add(new IOSTopFreeAppsFragment("subscribe", selectCountry));

        adapter = new FSPagerAdapter(requireActivity(), fragmentList);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Appends eight rows to data and returns that same list, so each call adds another eight rows.
     */
    private List<Map<String, Object>> getData() {

        Map<String, Object> map = new HashMap<>();
        map.put("image", R.drawable.ic_world_flag_china);
        map.put("text", "中国");
        map.put("key", "cn");
        data.add(map);

        map = new HashMap<>();
        map.put("image", R.drawable.taiwan);
        map.put("text", "中国台湾");
        map.put("key", "tw");
        data.add(map);

        map = new HashMap<>();
        map.put("image", R.drawable.singapore);
        map.put("text", "新加坡");
        map.put("key", "sg");
        data.add(map);

        map = new HashMap<>();
        map.put("image", R.drawable.japan);
        map.put("text", "日本");
        map.put("key", "jp");
        data.add(map);

        map = new HashMap<>();
        map.put("image", R.drawable.philippines);
        map.put("text", "菲律宾");
        map.put("key", "ph");
        data.add(map);

        map = new HashMap<>();
        map.put("image", R.drawable.america);
        map.put("text", "美国");
        map.put("key", "en");
        data.add(map);

        map = new HashMap<>();
        map.put("image", R.drawable.thailand);
        map.put("text", "泰国");
        map.put("key", "th");
        data.add(map);

        map = new HashMap<>();
        map.put("image", R.drawable.south_korea);
        map.put("text", "韩国");
        map.put("key", "kr");
        data.add(map);


        return data;
    }


}
