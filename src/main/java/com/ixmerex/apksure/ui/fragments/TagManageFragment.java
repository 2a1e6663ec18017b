/*
 * Lists the categories a user has added, fetched page by page from the server, with
 * pull-to-refresh and load-more. LazyLoadFragment drives it: initViews wires the refresh layout,
 * and loadData requests the first page. Both gestures change the shared page counter and call
 * initData, whose observer rebuilds the list for page 1 and appends to it for later pages. uid is
 * sent as a filter unless it equals -1; if setUid is never called it stays 0 and is still sent.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.TagManageAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.UserCategory;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.utils.saf.Debug;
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

public class TagManageFragment extends LazyLoadFragment {

    RecyclerView mRvApp;
    private TagManageAdapter adapter;
    /**
     * Next page to request; refresh resets it to 1 and load-more increments it before each
     * request.
     */
    int page = 1;
    /**
     * Backing list held by the adapter, so appending to it and notifying is enough to show the new
     * rows.
     */
    List<UserCategory.CategoryData> data;
    private int uid;

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public void initViews(View view) {
        try { //这里去调用具体初始化页面的方法。
            initView(view);
        } catch (Exception e) {
            // Setup errors are printed and swallowed, so the fragment still shows its layout.
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        initData();
    }

    private void initView(View v) {
        mRvApp = v.findViewById(R.id.local_app_rv_app);
        RefreshLayout refreshLayout = v.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(v.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(v.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at page 1, so the observer rebuilds the list instead of
                // appending.
                page = 1;
                initData();
                // finishRefresh runs at once, not when the response arrives, so the header closes
                // before any data comes back.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, load-more sends page 3 and its
                // response is appended.
                page++;
                initData();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Builds the request from the current page and uid; requestedPage keeps the page this request
     * was for, since page can change before the response arrives.
     */
    private void initData() {
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        final int requestedPage = page;
        if (uid != -1) params.addProperty("uid", uid);

        ApiService.create("https://api.store.example/", ApkService.class)
                .getAddedCategory(params)
                .observe(getViewLifecycleOwner(), new Observer<UserCategory>() {
                    @Override
                    public void onChanged(UserCategory userCategory) {
                        Debug.D("post response" + new Gson().toJson(userCategory));
                        if (userCategory == null || Objects.requireNonNull(userCategory).data == null) {
                            return;
                        }

                        // The branch uses the page that was sent; responses outdated by a refresh are dropped.
                        if (requestedPage > page) {
                            return;
                        }
                        // Page 1 replaces both the backing list and the adapter, and the layout
                        // manager is set here rather than in initView.
                        if (requestedPage == 1) {
                            data = new ArrayList<>();
                            data.addAll(userCategory.data.list);
                            adapter = new TagManageAdapter(data);
                            mRvApp.setAdapter(adapter);
                            mRvApp.setLayoutManager(new LinearLayoutManager(getActivity()));
                        } else {
                            // An appended page that arrives before any page-1 list exists is
                            // dropped.
                            if (data == null || adapter == null) {
                                return;
                            }
                            data.addAll(userCategory.data.list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (adapter != null) {

            }
        } else {
            Debug.D("ijifjiejfie c");
        }
    }

    /**
     * The layout is shared with UpdateManageFragment and must contain local_app_rv_app and
     * refreshLayout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_manage;
    }
}
