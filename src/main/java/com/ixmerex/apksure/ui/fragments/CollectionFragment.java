/*
 * Shows one tab of user collections. The "key" argument picks the tab's sort order from tabList.
 * load() fetches page 1, pull-to-refresh resets to page 1, and load-more advances the page; each
 * posts the order and page and feeds the reply to a CollectionAdapter. A page-1 reply replaces the
 * adapter, and later pages are passed to the current one through setData. Analytics page start and
 * end are paired in onCreate and onDestroy under one label.
 */
package com.ixmerex.apksure.ui.fragments;

import com.ixmerex.apksure.model.Model;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.CollectionAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.UserCollection;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskServiceBinder;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

public class CollectionFragment extends SaiBaseFragment<Model> {

    RecyclerView recyclerView;
    List<DownloadApp> downloadApps;
    Boolean loading = true;
    private ImageView ivDownload;

    private TaskServiceBinder mBinder;
    private LoadingView mLoadingView;// 加载

    private CollectionAdapter mAdapter;


    /**
     * This is a 1-based tab index: tabList.get(currentIndex - 1) maps 1 to "pub_at" through 5 to
     * "collection", so any other value fails the lookup.
     */
    private int currentIndex;
    private QBadgeView badgeView;
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds the page last requested. Refresh sets it to 1 and each load-more adds 1, whether or
     * not the previous request has returned.
     */
    int page = 1;
    List<String> tabList = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentIndex = getArguments().getInt("key");
        recyclerView = findViewById(R.id.rv_packages);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Up to 24 recycled holders are kept for view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);

        mAdapter = new CollectionAdapter(requireActivity());
        ivDownload = view.findViewById(R.id.iv_download);

        mLoadingView = findViewById(R.id.loadView);
        mLoadingView.setLoadingText("加载中");
        mLoadingView.clearAnimation();
        mLoadingView.setVisibility(View.INVISIBLE);
        // tabList must be filled before load() below, which indexes it. On a recreated view the
        // five entries are appended again, but lookups only reach the first five, so the mapping
        // stays the same.
        tabList.add("pub_at");
        tabList.add("updated_at");
        tabList.add("created_at");
        tabList.add("last_down_at");
        tabList.add("collection");

        load();

        RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getApkData(tabList.get(currentIndex - 1), currentIndex, page);
                // finishRefresh runs right after the request is issued, so the header closes
                // before the reply is shown.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                getApkData(tabList.get(currentIndex - 1), currentIndex, page);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The page parameter shadows the field, and the reply handler tests this captured value.
     */
    private void getApkData(String order, int index, int page) {
        JsonObject object = new JsonObject();
        object.addProperty("order", order);
        object.addProperty("page", page);
        ApiService.create("https://api.apps.example/", ApkService.class).getUserCollection(object).observe(getViewLifecycleOwner(), new Observer<UserCollection>() {

            @Override
            public void onChanged(UserCollection userCollection) {
                Debug.D("post response" + new Gson().toJson(userCollection));
                if (userCollection != null && Objects.requireNonNull(userCollection).data != null) {
                    loading = true;
                    // A page-1 reply gets a fresh adapter attached to the list, replacing whatever
                    // mAdapter held. Later pages go to the current adapter through setData.
                    if (page == 1) {
                        mAdapter = new CollectionAdapter(getViewLifecycleOwner());
                        recyclerView.setAdapter(mAdapter);
                    }
                    mAdapter.setData(userCollection.data.list);
                    loading = false;
                }
            }
        });
    }

    @Nullable
    protected final String getText(int id, Object... args) {
        Context context = getContext();
        return context != null ? context.getString(id, args) : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "玩家专辑Fragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onPageStart(requireContext(), "玩家专辑Fragment");
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void clear() {
        // The null check is needed because the adapter is only created once the view exists.
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    @Override
    public void load() {
        getApkData(tabList.get(currentIndex - 1), currentIndex, 1);
    }
}
