/*
 * Shows a paged list of games a user has played and keeps each row's group-download state in step
 * with the Aria download engine. initViews reads the user id and wires up the list,
 * pull-to-refresh, load-more and an end-of-list scroll trigger; each of these only changes page
 * and hands it to the Searchable host. getApkData posts the query, wraps each result as a
 * DownloadApp, builds a fresh adapter on page 1, and merges the engine's group tasks into it. Aria
 * registration in onCreate lets the group-task handlers push each task's entity into the adapter.
 * The loading flag, shared by the response handler and the scroll listener, allows one
 * scroll-triggered request per handled response.
 */
package com.ixmerex.apksure.ui.fragments;

import static android.content.ContentValues.TAG;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.arialyy.aria.util.ALog;
import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.DownloadPackagesAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.utils.CircleAnimationUtil;
import com.ixmerex.apksure.utils.Utils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.viewmodels.DownloadViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class UserPlayededFragment extends LazyLoadFragment
        implements DownloadPackagesAdapter.OnItemInteractionListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Scratch values for the end-of-list test in the scroll listener, refreshed on every downward
     * scroll.
     */
    int pastVisibleItems, visibleItemCount, totalItemCount;
    RecyclerView recyclerView;
    /**
     * Holds only the rows of the latest response, because getApkData replaces it each time;
     * onResume reads null as no data loaded yet.
     */
    List<DownloadApp> downloadApps;
    /**
     * Maps each row's position within the latest response (0, 1, 2, ...) to its DownloadApp, and
     * is rebuilt for every response.
     */
    HashMap<Integer, DownloadApp> integerDownloadAppHashMap;
    LinearLayoutManager linearLayoutManager;
    private DownloadPackagesAdapter mAdapter;
    private DownloadViewModel mViewModel;
    /**
     * Stays -1 until a row reports focus, then holds the last focused position.
     */
    private int mFocusedItemIndex = -1;
    private int mRoundTabBarOffset;
    private Searchable searchable;
    private List<DownloadGroupEntity> temps;
    /**
     * First visible row, saved in onPause and scrolled back to in onResume.
     */
    private int currentAdapterPosition = 0;
    /**
     * Starts true, so the scroll trigger stays off until the first response has been handled. It
     * is cleared at the end of each handled response and set again when the trigger fires.
     */
    Boolean loading = true;
    /**
     * Next page to request: reset to 1 by refresh and raised by load-more and by the scroll
     * trigger.
     */
    int page = 1;
    /**
     * Set to -1 when the arguments lack "uid", and then it is left out of the request. With no
     * arguments at all it stays 0, and 0 is sent.
     */
    private int uid;

    /**
     * The refresh and load-more listeners call searchable directly, so it must be set before they
     * fire; loadData and the scroll trigger skip the call when it is null.
     */
    public void setSearchable(Searchable searchable) {
        this.searchable = searchable;
    }

    public interface Searchable {
        void onRefresh(int page);

        void onLoadMore(int page);

    }

    /**
     * Observed with the view lifecycle. Without a view the exception is caught and printed, so no
     * request is observed.
     */
    public void getApkData(String key, int downloadType, int page) {
        try{
            // Request body holds the search name and page, plus uid unless it is -1.
            JsonObject js = new JsonObject();
            js.addProperty("name", key);
            js.addProperty("page", page);
            if (uid != -1){
                js.addProperty("uid", uid);
            }
            ApkService api = ApiService.create("https://api.store.example/", ApkService.class);
            api.getMyPlay(js)
                    .observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
                        @Override
                        public void onChanged(@Nullable GPlayApk gPlayApk) {
                            Debug.D("post response" + new Gson().toJson(gPlayApk));
                            // Returning here skips the reset of loading at the end, so if a scroll
                            // trigger set it, further scroll-triggered loads stay off until a
                            // later response is handled.
                            if (gPlayApk == null || Objects.requireNonNull(gPlayApk).data == null) return;
                            loading = true;
                            downloadApps = new ArrayList<>();
                            // This is the page argument of getApkData, which shadows the field.
                            // Page 1 replaces the adapter, so rows from earlier pages are dropped.
                            // Later pages keep the adapter, and setData gets only the new page's
                            // rows.
                            if (page == 1) {
                                downloadApps.clear();
                                mAdapter = new DownloadPackagesAdapter(requireActivity(), requireActivity());
                                mAdapter.setInteractionListener(UserPlayededFragment.this);
                                recyclerView.setAdapter(mAdapter);
                            }

                            int index = 0;
                            integerDownloadAppHashMap = new HashMap<>();
                            // Each item becomes a PackageMeta tagged with downloadType and wrapped
                            // in an anonymous DownloadApp; three items give map keys 0, 1, 2 and
                            // three rows.
                            for (GPlayApk.GPlayApkBean item : gPlayApk.data.list) {
                                PackageMeta packageMeta = PackageMetaFromWeb.forPackage(item);
                                packageMeta.setType(downloadType);
                                DownloadApp downloadApp = new DownloadApp() {
                                    @Override
                                    public PackageMeta packageMeta() {
                                        return packageMeta;
                                    }
                                };
                                integerDownloadAppHashMap.put(index, downloadApp);
                                downloadApps.add(downloadApp);
                                index++;
                            }
                            mAdapter.setData(downloadApps);
                            // Reads up to 100 group tasks from the engine's first page and merges
                            // them into the adapter, so rows show their current download state.
                            List<DownloadGroupEntity> temps = Aria.download(this).getGroupTaskList(1, 100);

                            if(temps != null && !temps.isEmpty() && mAdapter != null){
                                Debug.D("temps " + temps.size() + " " + mAdapter.getItemCount() + " " + downloadApps.size());
                                mAdapter.addDownloadGroupEntity(temps);
                            }
                            // Cleared only after the adapter holds the rows, so the scroll trigger
                            // can request the next page.
                            loading = false;
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDownloadButtonClicked(DownloadApp downloadApp, ImageView imageView) {
        // Only the animation toward the download menu runs here; this method starts no download.
        makeFlyAnimation(imageView);
    }

    @Override
    public void onDownloadItemClicked(DownloadApp downloadApp, View v) {
        // Opens the detail screen, passing the row's package id as "game_id".
        Intent intent = new Intent(requireContext(), GameDetailActivity.class);
        intent.putExtra("game_id", downloadApp.packageMeta().id);
        Debug.D("game_id" + downloadApp.packageMeta().id);
        startActivity(intent);
    }

    @Override
    public void onItemFocusChanged(boolean hasFocus, int position, DownloadApp downloadApp) {
        // Losing focus leaves the last focused index in place.
        if (hasFocus) {
            mFocusedItemIndex = position;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) Utils.hideKeyboard(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        "show_app_features".equals(key);
    }

    @Nullable
    protected final String getText(@StringRes int stringRes, @Nullable Object... args) {
        Context context = getContext();
        return context != null ? context.getString(stringRes, args) : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, and closes the statistics page that onCreate
        // opened under the same name.
        Aria.download(this).unRegister();
        StatService.onPageEnd(requireContext(), "个人中心玩过历史");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration enables the group-task callbacks handled below.
        Aria.download(this).register();
        StatService.onPageStart(requireContext(),"个人中心玩过历史");
    }

    /**
     * Runs before a group download begins. Like the other state handlers, it passes the task's
     * entity to the adapter, and it ignores events that arrive before the first response has built
     * the adapter.
     */
    void onGroupPre(DownloadGroupTask task) {
    //下载前
        if (mAdapter != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    void groupTaskStart(DownloadGroupTask task) {
        //下载开始

       if (mAdapter != null && task != null) {
           mAdapter.updateState(task.getEntity());
       }
    }

    void groupTaskWait(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            ALog.d(TAG, String.format("group【%s】wait---", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    void groupTaskResume(DownloadGroupTask task) {
        //下载重新开始
        if (mAdapter != null && task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * Stop, cancel, fail and complete each log the task name before updating the row state.
     */
    void groupTaskStop(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d(TAG, String.format("group【%s】stop", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    void groupTaskCancel(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d(TAG, String.format("group【%s】cancel", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }

    }

    void groupTaskFail(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d(TAG, String.format("group【%s】fail", task.getTaskName()));
            mAdapter.updateState(task.getEntity());

        }
    }

    void groupTaskComplete(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            ALog.d(TAG, String.format("group【%s】complete", task.getTaskName()));
            mAdapter.updateState(task.getEntity());

        }
    }

    /**
     * Progress ticks go to setProgress rather than updateState.
     */
    void groupTaskRunning(DownloadGroupTask task) {
        ALog.d(TAG, String.format("group【%s】running", task.getTaskName()));
        if (mAdapter != null) {
            mAdapter.setProgress(task.getEntity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            // Saves the position only once an adapter exists; before the first response there is
            // nothing to restore.
            currentAdapterPosition = linearLayoutManager.findFirstVisibleItemPosition();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Merges the engine's current group tasks, up to 100, and then scrolls back to the saved
        // row. It skips both steps until a response has filled downloadApps and built the adapter.
        List<DownloadGroupEntity> temps = Aria.download(this).getGroupTaskList(1, 100);
        if(temps != null && !temps.isEmpty() && mAdapter != null && downloadApps != null){
            mAdapter.addDownloadGroupEntity(temps);
            mAdapter.MoveToPosition(linearLayoutManager, recyclerView, currentAdapterPosition);
        }
    }

    private void makeFlyAnimation(ImageView targetView) {

        @SuppressLint("WrongViewCast") View destView = getActivity().findViewById(R.id.menu_download_manage);
        // Moves a circle from the tapped icon to the host activity's download-manage menu view
        // over 600 ms. Every listener method is empty, so nothing follows the animation.
        new CircleAnimationUtil().attachActivity(requireActivity())
                .setTargetView(targetView)
                .setMoveDuration(600)
                .setDestView(destView)
                .setAnimationListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .startAnimation();
    }



    @Override
    public void initViews(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getInt("uid", -1);
        }

        recyclerView = view.findViewById(R.id.local_app_rv_app);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Lets the pool keep up to 24 recycled rows of view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);

        RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarts at page 1 and hands it to the host. finishRefresh runs at once, not
                // when the data arrives.
                page = 1;
                searchable.onRefresh(page);
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raises page by one and asks the host for it, but leaves the loading flag
                // untouched, unlike the scroll trigger.
                page += 1;
                searchable.onLoadMore(page);
                refreshlayout.finishLoadMore();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    Debug.D("onScrolled");
                    // Visible count, total count and first visible position feed the end-of-list
                    // test below.
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                    if (!loading) {
                        Debug.D("onScrolled !loading");
                        // For example, 10 visible rows starting at row 40 out of 50 gives 50 >=
                        // 50, which triggers. The flag and the page counter change, and the
                        // next page is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            Debug.D("onScrolled visibleItemCount + pastVisibleItems) >= totalItemCount " + page);
                            loading = true;
                            page += 1;
                            if (searchable != null) searchable.onLoadMore(page);
                        }
                    }
                }

            }

        });


    }


    @Override
    public void loadData(@Nullable Bundle savedInstanceState) {
        // The first lazy load asks the host for the current page, which is 1 unless a gesture has
        // already raised it.
        if (searchable != null) searchable.onRefresh(page);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_played_manage;
    }
}
