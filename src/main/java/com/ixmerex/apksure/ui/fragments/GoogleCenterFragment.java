/*
 * Builds the store screen around a country spinner, a search box and a paged set of ranking lists.
 * Choosing a country in the spinner rebuilds the ViewPager2 adapter and the tab titles for that
 * country, then tries to return to the page that was showing before. Submitting a search opens
 * SearchGoogleResultActivity with the chosen country key and the query text. State is shared
 * through fields: the spinner listener sets selectCountry for the search box, the page callback
 * records selectTab for the next rebuild, and setupViewPager fills tabName for the
 * TabLayoutMediator. The pager's scroll events slide the app bar up or down.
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
import com.ixmerex.apksure.ui.activities.SearchGoogleResultActivity;
import com.ixmerex.apksure.utils.MathUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.misaza.analytics.android.sdk.DataAPI;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class GoogleCenterFragment extends Fragment implements View.OnClickListener {
    final List<Fragment> fragmentList = new ArrayList<>();
    FragmentStateAdapter adapter;
    ViewPager2 viewPager;
    List<String> tabName;
    TextView et_stitle;
    ImageView ib_search_download;
    ImageView iv_message_center;
    private Toolbar mToolbar;
    private List<Map<String, Object>> data;
    private TabLayout tabLayout;
    /**
     * Stays null until the spinner reports a selection; a search before that falls back to "tw".
     */
    private String selectCountry;
    /**
     * Index of the page last shown, kept so that switching country can reopen the same position in
     * the new adapter.
     */
    private int selectTab = 0;
    /**
     * Current vertical translation of the app bar, always between -(bar height + 5) and 0.
     */
    private int mRoundTabBarOffset;
    private TabLayoutMediator tabLayoutMediator;
    private ArrayList<String> areaFilter = new ArrayList<>(Arrays.asList("tw", "ph",  "tha", "sg"));
    private QBadgeView badgeView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {


        return inflater.inflate(R.layout.fragment_google_center, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Opens the analytics page span that onDestroy closes under the same page name.
        StatService.onPageStart(requireContext(), "谷歌商店Fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "谷歌商店Fragment");
    }


    @Override
    public void onClick(View view) {
        // Both buttons start an activity from this fragment's context: one opens
        // MessageCenterActivity and the other opens ManageCenterActivity. Any other view id does
        // nothing.
        switch (view.getId()) {
        case R.id.iv_message_gl: {
            Intent intent = new Intent(requireContext(), MessageCenterActivity.class);
            requireContext().startActivity(intent);
            break;
        }

        case R.id.iv_download_gl:
            Intent intent = new Intent(requireContext(), ManageCenterActivity.class);
            requireContext().startActivity(intent);
            break;
        default:
            break;
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

        SearchView mSearchView = (SearchView) view.findViewById(R.id.search_view);


        mSearchView.setQueryHint("搜索应用和游戏");
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the collapsed search view expands it so text can be typed.
                mSearchView.setIconified(false);
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false lets SearchView run its default close handling.
                return false;
            }
        });
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Covers a submit that arrives before the spinner listener has set a country.
                if (TextUtils.isEmpty(selectCountry)) {
                    selectCountry = "tw";

                }

                // A blank query shows a toast and launches nothing.
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(requireContext(), "请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
                    return false;
                }
                Intent intent = new Intent(requireContext(), SearchGoogleResultActivity.class);

                intent.putExtra("select_country", selectCountry);
                intent.putExtra("search_name", s);
                // search_type 1 is the same value that GoogleSearchFragment sends for its own
                // searches.
                intent.putExtra("search_type",1);

                // Clearing focus and the query resets the box for when the user comes back;
                // passing false to setQuery keeps the clear from being submitted again.
                mSearchView.clearFocus();
                mSearchView.setQuery("",false);
                requireActivity().startActivity(intent);
                // Returning false leaves the default submit handling to SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });


        viewPager = view.findViewById(R.id.mainViewPager);

        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Logs each tab selection with the tab's visible title.
                DataAPI.sharedInstance(GoogleCenterFragment.this.requireContext()).track("SelectGoogleStore","","google_store",tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Swiping is off, so pages change only through the tabs or setCurrentItem.
        viewPager.setUserInputEnabled(false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Recorded on every page change so a later country switch can reopen this index.
                selectTab = position;
            }
        });
//选择国家
        Spinner spinner = view.findViewById(R.id.spinner);
        // data has to exist before getData appends to it. getData returns this same list, so
        // spinner position N and data.get(N) refer to the same country.
        data = new ArrayList<>();
//图片文字
        spinner.setAdapter(new SimpleAdapter(requireContext(), getData(), R.layout.spinner_area_choose_top,
                new String[]{"image", "text"},
                new int[]{R.id.img, R.id.tvv}));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The key is the short country code stored by getData, for example "jp" at
                // position 2.
                selectCountry = (String) data.get(position).get("key");

//重新创建fragment
                setupViewPager(viewPager, selectCountry);
                // Reopens the last page index in the freshly built adapter. ViewPager2 clamps an
                // index past the end, so page 3 under "jp" becomes page 2 under "tw", which has
                // only three pages.
                viewPager.setCurrentItem(selectTab);
                tabLayout.selectTab(tabLayout.getTabAt(selectTab));

                Map<String, String> map=new HashMap<>();
                // The analytics events carry the country's display text, not its key.
                map.put("国家",(String) data.get(position).get("text"));
                StatService.onEvent(requireContext(), "selectFlagGoogle", "谷歌选择国家", 1,map);
                DataAPI.sharedInstance(GoogleCenterFragment.this.requireContext()).track("SelectFlagGoogle","","google_store_flag",(String) data.get(position).get("text"));

                // The old mediator is detached first so the tabs follow only the new adapter.
                // attach then rebuilds them from tabName, which setupViewPager has just replaced
                // and which has one title per page.
                if (tabLayoutMediator != null) {
                    tabLayoutMediator.detach();
                }
                tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                        (tab, position1) ->
                                tab.setText(tabName.get(position1))
                );
                tabLayoutMediator.attach();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Picks the first entry, "tw". The spinner reports that selection through the listener
        // above, which builds the first pager.
        spinner.setSelection(0);
//AppBarLayout滚动效果
        AppBarLayout app_bar_layout = view.findViewById(R.id.app_bar_layout);
        // The listener is registered on the ViewPager2 view itself, so only scroll changes of that
        // view move the app bar.
        viewPager.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                System.out.println("fffffee" + scrollY);
                // At the top of the scroll the bar snaps fully back into view.
                if (scrollY == 0) {
                    mRoundTabBarOffset = 0;
                } else {
                    // The offset moves by oldScrollY - scrollY and stays between
                    // -(bar height + 5) and 0, e.g. height 150, offset 0, scrolling from 0 to 40
                    // gives -40, and repeated scrolls stop at -155.
                    mRoundTabBarOffset = MathUtils.clamp(mRoundTabBarOffset - (scrollY - oldScrollY), -app_bar_layout.getHeight() - 5, 0);
                }
                // A negative offset shifts the bar upward by that many pixels.
                app_bar_layout.setTranslationY(mRoundTabBarOffset);
            }
        });
    }

    private void initView() {
        fragmentList.add(new GoogleSearchFragment());
    }


    /**
     * 手动设置适配器
     */
    private void setupViewPager(ViewPager2 vp, String countryCode) {


        // tabName and list are built side by side, so title i always belongs to page i. Every
        // country gets three pages: HomeForYouFragment with the country under "key", then the free
        // list and the profit list.
        tabName = new ArrayList<>();
        tabName.add("推荐");
        tabName.add("免费");

        tabName.add("畅销");
        List<Fragment> list = new ArrayList<>();
        Bundle args = new Bundle();
        args.putString("key", countryCode);
        HomeForYouFragment mainFragment = new HomeForYouFragment();
        mainFragment.setArguments(args);
        list.add(mainFragment);

        list.add(new TopFreeAppsFragment("free", countryCode));
        list.add(new TopFreeAppsFragment("profit", countryCode));
        // countryCode must not be null here. "tw" and "rok" stop at three pages, while for example
        // "jp" gets a fourth, popularity page.
        if (!countryCode.equals("tw") && !countryCode.equals("rok")) {

            tabName.add("最新");
            list.add(new TopFreeAppsFragment("popularity", countryCode));
        }


        // Each call makes a new adapter holding new fragments, so pages from the previous country
        // are not reused.
        vp.setAdapter(adapter = new FSPagerAdapter(getActivity(), list));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Appends seven entries to data and returns that same list. Their order fixes the spinner
     * positions: tw, sg, jp, ph, en, tha, rok. Each entry holds an image resource, a display text
     * and a key. Because it appends, a second call would add duplicates; data is replaced just
     * before the only call.
     */
    private List<Map<String, Object>> getData() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("image", R.drawable.taiwan);
        map.put("text", "中国台湾");
        map.put("key", "tw");
        data.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.singapore);
        map.put("text", "新加坡");
        map.put("key", "sg");
        data.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.japan);
        map.put("text", "日本");
        map.put("key", "jp");
        data.add(map);

        map = new HashMap<String, Object>();
        map.put("image", R.drawable.philippines);
        map.put("text", "菲律宾");
        map.put("key", "ph");
        data.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.america);
        map.put("text", "美国");
        map.put("key", "en");
        data.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.thailand);
        map.put("text", "泰国");
        map.put("key", "tha");
        data.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.south_korea);
        map.put("text", "韩国");
        map.put("key", "rok");
        data.add(map);
        return data;

    }
}
