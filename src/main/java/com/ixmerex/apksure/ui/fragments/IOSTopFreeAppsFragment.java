/*
 * Shows one iOS store ranking, picked by a tab key and an area, as a paged vertical list with
 * pull-to-refresh and load-more. The tab and area travel in the fragment arguments, and onCreate
 * reads them back. onCreateView then builds the list and requests page 1 through loadAdapterData.
 * A shared page counter drives every request: refresh sets it to 1 and the response replaces the
 * adapter, while load-more raises it and the response appends. On refresh, if the application's
 * getMyCollectAppList is empty, the local apps are first sent to the server and any returned list
 * is stored before the ranking reloads.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.IOSTopAppsAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.StoreRank;
import com.ixmerex.apksure.bean.LocalApp;
import com.ixmerex.apksure.model.TopFreeAppModel;
import com.ixmerex.apksure.network.ApiService;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IOSTopFreeAppsFragment extends Fragment {

    private View view;
    private RecyclerView mRecyclerView;
    IOSTopAppsAdapter topFreeAppsAdapter;
    /**
     * Sent as "key" in each ranking request, and used in the page name reported to StatService.
     */
    private String tab;
    private String area;

    public IOSTopFreeAppsFragment() {
    }

    /**
     * Puts tab and area in the arguments Bundle as well as the fields, so a fragment that the
     * system recreates through the empty constructor gets them back in onCreate.
     */
    public IOSTopFreeAppsFragment(String tab,String area) {
        this.tab = tab;
        this.area = area;
        mCurrentPage = 1;
        Bundle args = new Bundle();
        args.putString("tab", tab);
        args.putString("area", area);
        setArguments(args);
    }

    /**
     * Page last requested: 1 after any refresh, and one higher after each load-more.
     */
    private int mCurrentPage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tab = requireArguments().getString("tab");
        area = requireArguments().getString("area");
        // Page timing is reported under the tab value followed by "iOSFragment", matching the
        // onPageEnd call in onDestroy.
        StatService.onPageStart(requireContext(),tab+"iOSFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(),tab+"iOSFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_top_free_apps, container, false);

        configureMainRecyclerView();

        return view;
    }

    private void configureMainRecyclerView() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_top_app_list);
        mRecyclerView.setHasFixedSize(true);


        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Resets paging so the first load below installs a fresh adapter instead of appending.
        mCurrentPage = 1;
        loadAdapterData();

        RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                // A non-empty stored list skips the server round trip, and only the ranking
                // reloads.
                List<GPlayApk.GPlayApkBean> myCollectAppList = Application.getApplication().getMyCollectAppList();
                if (myCollectAppList != null && myCollectAppList.size() != 0) {
                    loadAdapterData();
                    // Ends the refresh animation after 1000 ms, whether or not the ranking
                    // response has arrived.
                    refreshlayout.finishRefresh(1000);
                } else {
                    // Builds one JSON object per LocalApp with package name, version code, version
                    // name and app name. For two apps, the body carries "list" as the text of a
                    // two-element array and "type" as 1, since the page was just reset.
                    List<LocalApp> localApps = Application.getApplication().initData();
                    JsonObject jsonObject1 = new JsonObject();
                    ArrayList<JsonObject> jsonObjects = new ArrayList<>();
                    for (LocalApp localApp : localApps) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("package_name", localApp.getPackageName());
                        jsonObject.addProperty("version_num", localApp.getVersion());
                        jsonObject.addProperty("version", localApp.getVersionName());
                        jsonObject.addProperty("name", localApp.getAppName());
                        jsonObjects.add(jsonObject);
                    }
                    // The list is added as a string property holding the array's JSON text, not as
                    // a nested array.
                    jsonObject1.addProperty("list", jsonObjects.toString());
                    jsonObject1.addProperty("type", mCurrentPage);
                    ApiService.create("https://api.appstore.example/", ApkService.class).checkLocalOnServerLive(jsonObject1).observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
                        @Override
                        public void onChanged(GPlayApk gPlayApk) {
                            if (null != gPlayApk && Objects.requireNonNull(gPlayApk).data != null) {
                                // Only a response with data replaces the stored list. Otherwise
                                // the ranking still reloads below, and the next refresh repeats
                                // this request.
                                Application.getApplication().setMyCollectAppList(gPlayApk.data.list);
                            }
                            loadAdapterData();
                            refreshlayout.finishRefresh(1000);
                        }
                    });

                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request, so the callback sees a page above 1 and appends. The
                // footer then closes after a fixed 1000 ms, not when the response arrives.
                mCurrentPage++;
                loadAdapterData();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }


    /**
     * Requests the current page for area and tab, turns each item into a TopFreeAppModel, and then
     * either installs a new adapter or appends to the existing one. Observation is bound to the
     * view lifecycle, so no response is delivered after the view is destroyed.
     */
    private void loadAdapterData() {
            ArrayList<TopFreeAppModel> mArrayList = new ArrayList<>();
            // Captured at call time so the callback chooses replace or append by the page this
            // request asked for, even if mCurrentPage moves on first.
            final int page = mCurrentPage;
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("area", area);
            jsonObject.addProperty("key", tab);
            jsonObject.addProperty("page", mCurrentPage);
            ApiService.create("https://api.appstore.example/", ApkService.class).getIOSTopRank(jsonObject).observe(getViewLifecycleOwner(), new Observer<StoreRank>() {
                @Override
                public void onChanged(StoreRank storeRank) {
                    if (null != storeRank && Objects.requireNonNull(storeRank).data != null) {
                        // Items are converted only while an activity is attached. Otherwise an
                        // empty list still goes to the adapter step below.
                        if (getActivity() != null) {
                            if (storeRank.data != null && storeRank.data.list != null && storeRank.data.list.size() != 0) {
                                for (StoreRank.Data.Item item : storeRank.data.list) {

                                    // The rate is passed as text and two slots get empty strings.
                                    // The other values map straight from the item.
                                    TopFreeAppModel model = new TopFreeAppModel(item.id, item.name, item.developer, "", String.valueOf(item.rate), item.icon, item.package_name, item.area, item.pub_at, item.is_local, item.store_id, "");
                                    mArrayList.add(model);
                                }
                            }
                        }
                        // Page 1 always swaps in a new adapter and drops earlier pages. For
                        // example, after pages 1 and 2, a refresh shows only the new page 1.
                        if (page == 1) {
                            topFreeAppsAdapter = new IOSTopAppsAdapter(mArrayList, tab);
                            mRecyclerView.setAdapter(topFreeAppsAdapter);
                        } else {
                            topFreeAppsAdapter.addData(mArrayList);
                        }
                    }
                }
            });

    }

}
