/*
 * Shows a filterable, paged grid of games for one category, whose id comes from the fragment
 * arguments. When the view is created, it fetches the category's filter lists once and builds a
 * row of tag chips and four spinners from them. Every chip or spinner change stores the chosen
 * value in a field, resets page to 1 and calls getApkData. getApkData posts all current filter
 * fields as one JSON body; when the response arrives, it either replaces the accumulated list
 * (page 1) or extends it, and hands that list to the adapter. Pull-to-refresh and load-more drive
 * the same method through the shared page field. No request is sent until the order spinner has
 * set order_key. Tapping an item opens its detail screen.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.GameCategoryAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.TagList;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.Model;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskServiceBinder;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.viewmodels.DownloadViewModel;
import com.ixmerex.apksure.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.robertlevonyan.views.chip.Chip;
import com.robertlevonyan.views.chip.OnSelectClickListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

public class GameCategoryFragment extends SaiBaseFragment<Model> implements
        GameCategoryAdapter.OnItemInteractionListener {
    RecyclerView recyclerView;
    private GameCategoryAdapter mAdapter;
    private ImageView ivDownload;
    private TaskServiceBinder mBinder;
    private QBadgeView badgeView;
    List<DownloadApp> downloadApps;
    /**
     * Maps each item's position within the latest response to its DownloadApp; it is rebuilt for
     * every response, so keys restart at 0 on each page.
     */
    HashMap<Integer, DownloadApp> integerDownloadAppHashMap;
    /**
     * Accumulates items across pages and is what the adapter shows; only a page-1 response clears
     * it.
     */
    List<DownloadApp> downloadAppsTmp = new ArrayList<>();
    private LoadingView mLoadingView;
    private int currentAdapterPosition = 0;
    Boolean loading = true;
    private DownloadViewModel mViewModel;
    /**
     * Current page for refresh and load-more; any filter change resets it to 1.
     */
    int page = 1;
    List<String> tabList = new ArrayList<>();
    /**
     * Ids of the selected tag chips, in selection order, sent comma-joined as game_tag.
     */
    List<Integer> gameTagList = new ArrayList<>();
    List<Map<String, String>> orderList;
    List<Map<String, String>> secondTagList;
    private Spinner spinner;
    private Spinner spinner2;
    private Spinner spinner3;
    private Spinner spinner4;

    List<Map<String, String>> thirdTagList;
    List<Map<String, String>> fourthTagList;

    LayoutInflater mInflater;
    String pub_area;
    int game_style;
    /**
     * Stays -2 until the publish-time spinner reports a selection.
     */
    int pub_at = -2;
    /**
     * The sentinel "None" blocks getApkData until the order spinner replaces it with a real key.
     */
    String order_key = "None";

    TagFlowLayout mAppCategoryCustom;
    /**
     * Category id from the arguments; 605 makes the request's apk_type 1 (any other value gives
     * 2), and 606 limits the tag chips to one selection.
     */
    int currentIndex;

    @Override
    protected int layoutId() {
        return R.layout.fragment_category_main;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bundle.getInt returns 0 when "key" is absent, which would then be sent as the category
        // id.
        currentIndex = getArguments().getInt("key");
        mViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        recyclerView = findViewById(R.id.rv_packages);
        // Four columns laid out vertically, with staggered heights.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Lets the pool keep up to 200 recycled views of view type 0, so scrolling back reuses
        // them instead of inflating new ones.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 200);
        mAdapter = new GameCategoryAdapter(requireActivity(), getViewLifecycleOwner());
        recyclerView.setAdapter(mAdapter);
        ivDownload = view.findViewById(R.id.iv_download);
        mLoadingView = findViewById(R.id.loadView);
        mLoadingView.setLoadingText("加载中");
        mLoadingView.clearAnimation();
        mLoadingView.setVisibility(View.INVISIBLE);
        spinner = findViewById(R.id.spinner1);
        spinner2 = findViewById(R.id.spinner2);
        spinner3 = findViewById(R.id.spinner3);
        spinner4 = findViewById(R.id.spinner4);
        mAppCategoryCustom = findViewById(R.id.id_flowlayout_custom);
        mInflater = LayoutInflater.from(requireContext());


        // At this point order_key is still "None", so this call returns without a request; the
        // first real load comes from the spinner listeners set up below.
        load();
        final RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        // Refresh goes back to page 1 so the response replaces the list. finishRefresh runs
        // immediately, not when the response arrives.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            page = 1;
            getApkData("", currentIndex, page);

            refreshLayout1.finishRefresh();
        });

        // Load-more advances the shared page, so the response is appended to the accumulated list
        // instead of replacing it.
        refreshLayout.setOnLoadMoreListener(refreshLayout12 -> {
            page++;
            getApkData("", currentIndex, page);

            refreshLayout12.finishLoadMore();
        });
        // Create the API client for the store service
        ApkService apiService = ApiService.create("https://api.appstore.example/", ApkService.class);
        // Make the API call on the API service object, and set up observers to handle the response
        apiService.getTagList(currentIndex).observe(getViewLifecycleOwner(), tagList -> {
            if (tagList != null) {
                TagList tag_list_obj = Objects.requireNonNull(tagList);
                List<HashMap<String, Integer>> tag_list = new ArrayList<>();
                for (TagList.TagBean item :
                        tag_list_obj.data.tag_list) {
                    HashMap<String, Integer> tagMap = new HashMap<>();
                    // Carriage returns, newlines and tabs are stripped from the display name; each
                    // map holds exactly one name-to-id pair.
                    tagMap.put(item.name.replaceAll("(\\r|\\n|\\t)", ""), item.id);
                    tag_list.add(tagMap);
                }
                // Category 606 allows only one tag chip to be selected at a time.
                if (606 == currentIndex) {
                    mAppCategoryCustom.setMaxSelectCount(1);
                }
                mAppCategoryCustom.setAdapter(new TagAdapter<HashMap<String, Integer>>(tag_list) {
                    @Override
                    public View getView(FlowLayout parent, int position, HashMap<String, Integer> item) {
                        Chip tv = (Chip) mInflater.inflate(R.layout.tag_category_main, mAppCategoryCustom, false);
                        // Runs once, because each map built above has a single entry.
                        for (Map.Entry<String, Integer> entry :
                                item.entrySet()) {
                            tv.setText(entry.getKey());
                            tv.setOnSelectClickListener(new OnSelectClickListener() {
                                @Override
                                public void onSelectClick(View view, boolean selected) {
                                    if (selected) {
                                        gameTagList.add(entry.getValue());
                                        tv.setChipBackgroundColor(Color.parseColor("#E99C39"));
                                        tv.setTextColor(Color.parseColor("#FFFFFF"));
                                    } else {
                                        // The value is an Integer, so List.remove(Object) removes
                                        // the first equal id rather than treating it as an index.
                                        gameTagList.remove(entry.getValue());
                                        tv.setChipBackgroundColor(Color.parseColor("#e0e0e0"));
                                        tv.setTextColor(Color.parseColor("#6d6d6d"));
                                    }
                                    // Any chip change restarts paging, so the page-1 response
                                    // replaces the grid.
                                    page = 1;
                                    getApkData("", currentIndex, page);
                                    Log.e("Chip", "game_tag2" + selected + gameTagList.size());

                                }
                            });
                        }
                        return tv;
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                        Chip chip = (Chip) view;
                        chip.getOnSelectClickListener().onSelectClick(chip, false);
                    }

                    @Override
                    public void onSelected(int position, View view, float[] interpolationVector) {
                        super.onSelected(position, view, interpolationVector);
                        Chip chip = (Chip) view;
                        chip.getOnSelectClickListener().onSelectClick(chip, true);
                    }
                });

                // Entries from second_tag_list keep the id as a string under "key" and the label
                // under "value"; the spinner shows "value".
                orderList = new ArrayList<>();
                for (TagList.TagBean item :
                        tag_list_obj.data.second_tag_list) {
                    Map<String, String> orderMap = new HashMap<>();
                    orderMap.put("key", String.valueOf(item.id));
                    orderMap.put("value", item.name);
                    orderList.add(orderMap);
                }

                SimpleAdapter orderAdapter = new SimpleAdapter(
                        requireContext(),
                        orderList,
                        R.layout.spinner_text,
                        new String[]{"value"},
                        new int[]{R.id.tvv}
                );
                spinner.setAdapter(orderAdapter);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Turns the stored id string back into the int sent as second_game_tag,
                        // for example "12" becomes 12.
                        game_style = Integer.parseInt(orderList.get(position).get("key"));
                        page = 1;
                        getApkData("", currentIndex, page);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                spinner.setSelection(0);


                secondTagList = new ArrayList<>();
                for (TagList.TagBean item :
                        tag_list_obj.data.area_list) {
                    Map<String, String> secondTagListMap = new HashMap<>();
                    // Area entries are keyed by alias, not id, and that alias string is sent as
                    // pub_area.
                    secondTagListMap.put("key", item.alias);
                    secondTagListMap.put("value", item.name);
                    secondTagList.add(secondTagListMap);
                }

                SimpleAdapter secondTagListAdapter = new SimpleAdapter(
                        requireContext(),
                        secondTagList,
                        R.layout.spinner_text,
                        new String[]{"value"},
                        new int[]{R.id.tvv}
                );
                spinner2.setAdapter(secondTagListAdapter);
                spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        pub_area = secondTagList.get(position).get("key");
                        page = 1;
                        getApkData("", currentIndex, page);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                spinner2.setSelection(0);

                thirdTagList = new ArrayList<>();
                for (TagList.TagBean item :
                        tag_list_obj.data.pub_at_list) {
                    Map<String, String> thirdTagListMap = new HashMap<>();
                    // Publish-time entries are keyed by item.value, which is parsed back to the
                    // int pub_at on selection.
                    thirdTagListMap.put("key", String.valueOf(item.value));
                    thirdTagListMap.put("value", item.name);
                    thirdTagList.add(thirdTagListMap);
                }

                SimpleAdapter thirdTagListAdapter = new SimpleAdapter(
                        requireContext(),
                        thirdTagList,
                        R.layout.spinner_text,
                        new String[]{"value"},
                        new int[]{R.id.tvv}
                );
                spinner3.setAdapter(thirdTagListAdapter);
                spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        pub_at = Integer.parseInt(thirdTagList.get(position).get("key"));
                        page = 1;
                        getApkData("", currentIndex, page);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                spinner3.setSelection(0);

                fourthTagList = new ArrayList<>();
                for (TagList.TagBean item :
                        tag_list_obj.data.order_list) {
                    Map<String, String> fourthTagListMap = new HashMap<>();
                    // Order entries are keyed by item.key.
                    fourthTagListMap.put("key", String.valueOf(item.key));
                    fourthTagListMap.put("value", item.name);
                    fourthTagList.add(fourthTagListMap);
                }

                SimpleAdapter fourthTagAdapter = new SimpleAdapter(
                        requireContext(),
                        fourthTagList,
                        R.layout.spinner_text,
                        new String[]{"value"},
                        new int[]{R.id.tvv}
                );
                spinner4.setAdapter(fourthTagAdapter);
                spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // When this first runs, order_key stops being "None"; from then on, this
                        // spinner and the other filters actually send requests.
                        order_key = fourthTagList.get(position).get("key");
                        page = 1;
                        getApkData("", currentIndex, page);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                spinner4.setSelection(0);
            }
        });
    }

    @Override
    protected Model getModel() {
        return mViewModel;
    }

    /**
     * Joins the elements' string forms with commas and no trailing comma, for example [12, 7]
     * gives "12,7"; a null or empty list gives "".
     */
    public static <T> String parseListToStr(List<T> list) {
        StringBuffer str = new StringBuffer();
        if (list == null || list.size() == 0) {
            return str.toString();
        }
        for (int i = 0; i <= list.size() - 1; i++) {
            if (i < list.size() - 1) {
                str.append(list.get(i)+",");
            } else {
                str.append(list.get(i));
            }
        }
        return str.toString();
    }



    /**
     * The request's apk_type comes from currentIndex, while the apkType argument only sets each
     * PackageMeta's type. Each call creates a client and observes a new LiveData.
     */
    final void getApkData(String q, int apkType, int page) {

        // No request until an order has been chosen
        if (order_key.equals("None")) {
            return;
        }
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("page", page);
        // Selected tag ids as one comma-separated string, or "" when no chip is selected.
        jsonObj.addProperty("game_tag", parseListToStr(gameTagList));
        jsonObj.addProperty("second_game_tag", game_style);
        jsonObj.addProperty("pub_at", pub_at);
        jsonObj.addProperty("pub_area", pub_area);
        jsonObj.addProperty("order", order_key);
        jsonObj.addProperty("apk_type", 605 == currentIndex ? 1 : 2);
        // Create the API client for the store service
        ApkService apiService = ApiService.create("https://api.appstore.example/", ApkService.class);
        // Make the API call on the API service object, and set up observers to handle the response
        apiService.getApkLiveData(jsonObj).observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
            @Override
            public void onChanged(GPlayApk apk) {
                Debug.D("post" + " " + "response" + new Gson().toJson(apk));
                // A null response, or one without data, leaves the list and adapter unchanged.
                if (apk != null && Objects.requireNonNull(apk).data != null) {
                    loading = true;
                    downloadApps = new ArrayList<>();
                    // The page parameter shadows the field, so this tests the page the request was
                    // made for. Example: a load-more to page 3 appends, while a refresh's page-1
                    // response clears first.
                    if (page == 1) {
                        downloadAppsTmp.clear();
                        mAdapter.clear();
                    }
                    integerDownloadAppHashMap = new HashMap<>();
                    int i = 0;
                    for (GPlayApk.GPlayApkBean item :
                            Objects.requireNonNull(apk).data.list) {
                        PackageMeta packageMeta = PackageMetaFromWeb.forPackage(item);
                        packageMeta.setType(apkType);
                        DownloadApp downloadAppTmp = new DownloadApp() {
                            @Override
                            public PackageMeta packageMeta() {
                                return packageMeta;
                            }
                        };
                        integerDownloadAppHashMap.put(i, downloadAppTmp);
                        try {
                            // A clone is what goes into the accumulated list; if cloning fails,
                            // the stack trace is printed and that item is left out of the list,
                            // although the map still has it.
                            downloadAppsTmp.add((DownloadApp) downloadAppTmp.clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        i++;
                    }
                    System.out.println("download Apps1" + " " + downloadApps.size());
                    // The adapter gets the whole accumulated list each time, not just the new
                    // page.
                    mAdapter.setData(downloadAppsTmp);
                    mAdapter.setInteractionListener(GameCategoryFragment.this);
                    loading = false;
                }
            }
        });
    }

    @Override
    public void onItemFocusChanged(boolean hasFocus, int position, DownloadApp downloadApp) {

    }


    @Override
    public void onDownloadItemClicked(DownloadApp downloadApp, View view) {

        Intent intent = new Intent(requireContext(), GameDetailActivity.class);
        // The item's PackageMeta id is passed to the detail screen as "game_id".
        intent.putExtra("game_id", downloadApp.packageMeta().id);
        Debug.D("game_id" + downloadApp.packageMeta().id);
        startActivity(intent);
    }


    @Override
    public void onDownloadButtonClicked(DownloadApp downloadApp, ImageView ivInstall) {

    }

    /**
     * Returns null while the fragment is not attached to a context; otherwise returns the
     * formatted string resource.
     */
    protected final String getText(int id, Object... params) {
        Context context = getContext();
        return context == null ? null : context.getString(id, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void clear() {
        // Does nothing until onViewCreated has created the adapter.
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    @Override
    public void load() {
        getApkData("", currentIndex, 1);
    }
}
