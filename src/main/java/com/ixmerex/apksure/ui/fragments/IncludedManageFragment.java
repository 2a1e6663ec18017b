/*
 * Shows a paged list of apps fetched from the server for one uid, with pull-to-refresh, load-more
 * and a button that opens IncludedManageActivity. The base class takes the layout from getLayoutId
 * and calls initViews, which wires the views and requests the first page. Each request goes
 * through getApkData. A first page, or any page arriving with no adapter yet, builds a new list
 * and adapter, and later pages append to that list. setUid and setIsUser decide the requested uid
 * and whether the upload button shows.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.IncludedManageAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.IncludedManageActivity;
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

/**
 * Apk管理Fragment
 */
public class IncludedManageFragment extends LazyLoadFragment {
    LoadingView loadView;



    /**
     * Page last requested: reset to 1 on refresh and raised by one on each load-more.
     */
    private int page = 1;

    RecyclerView mRvApp;
    TextView tv_local_upload;

    /**
     * List handed to the adapter when it is built; later pages append into this same list before
     * notifying the adapter.
     */
    List<GPlayApk.GPlayApkBean> userMessages;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_include_manage;
    }

    public void setUid(int uid) {
        this.uid = uid;

    }

    /**
     * Sent as "uid" unless it is -1. Without a setUid call it stays 0, and 0 is sent.
     */
    private int uid;
    /**
     * Read only in initView, so setIsUser must run before the views are set up to hide the upload
     * button.
     */
    private Boolean isUser = true;

    public void setIsUser(Boolean isUser) {
        this.isUser = isUser;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(View view) {
        initView(view);

    }

    private int mRoundTabBarOffset;


    private void initView(View view) {
        mRvApp = view.findViewById(R.id.local_app_rv_app);
        tv_local_upload = view.findViewById(R.id.tv_local_upload);

        tv_local_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireActivity(), IncludedManageActivity.class);
                requireActivity().startActivity(intent);
            }
        });
        loadView = view.findViewById(R.id.loadView);
        RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));//刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));//加载更多底部
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getApkData(page);
                // Closes the header at once; the list changes later, when the response arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getApkData(page);
                refreshLayout.finishLoadMore();
            }


        });

        // Initial load uses the field's page, which is 1 unless paging already moved it.
        getApkData(page);
        if (!isUser) {
            tv_local_upload.setVisibility(View.GONE);
            // With the upload button hidden, all four margins of the refresh content view are set
            // to 0. This needs its layout params to be MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayout().getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            refreshLayout.getLayout().setLayoutParams(layoutParams);
        }

    }


    private IncludedManageAdapter adapter;

    /**
     * Returns at once when the fragment is not attached. The body always has "page", plus "uid"
     * when uid is not -1. The host context is cast to LifecycleOwner for observing, so it must be
     * one.
     */
    public void getApkData(int page) {
        if (!isAdded())  return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", page);

        if (uid != -1) {
            jsonObject.addProperty("uid", uid);

        }

        ApiService.create("https://api.appstore.example/", ApkService.class).getAddedGame(jsonObject).observe((LifecycleOwner) requireContext(), new Observer<GPlayApk>() {
            @Override
            public void onChanged(GPlayApk gPlayApk) {
                Debug.D("post response" + new Gson().toJson(gPlayApk));
                if (null != gPlayApk && Objects.requireNonNull(gPlayApk).data != null) {
                    // Tests the page parameter, not the field. Load-more page 2 after a refresh
                    // appends, while a page 2 arriving with no adapter yet becomes the whole list.
                    if (page == 1 || adapter == null) {
                        userMessages = new ArrayList<>();
                        // The adapter gets the view lifecycle owner only while the fragment is
                        // attached, otherwise null.
                        LifecycleOwner owner = null;
                        if (isAdded()){
                            owner = getViewLifecycleOwner();
                        }
                        userMessages.addAll(gPlayApk.data.list);
                        adapter = new IncludedManageAdapter(userMessages,owner
                        );
                        mRvApp.setAdapter(adapter);
                        // The layout manager is set again with each new adapter.
                        mRvApp.setLayoutManager(new LinearLayoutManager(getActivity()));

                    } else {
                        userMessages.addAll(gPlayApk.data.list);
                        // A full-list notify after appending, so every row is rebound.
                        adapter.notifyDataSetChanged();
                    }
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the page timing that onCreate opened under the same page name.
        StatService.onPageEnd(requireContext(), "个人中心收录Fragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onPageStart(requireContext(), "个人中心收录Fragment");
    }
}
