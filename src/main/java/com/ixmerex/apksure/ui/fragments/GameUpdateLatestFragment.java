/*
 * Shows one page at a time of packages fetched from a web API in one of four orderings, chosen by
 * the "key" argument, and mirrors Aria group-download state onto the listed items. onViewCreated
 * registers the fragment with Aria, builds the list and the pull-to-refresh/load-more controls,
 * then load() requests page 1. Each response wraps its entries as DownloadApp objects, hands them
 * to the adapter and merges up to 100 existing group-task entities into it. Group callbacks,
 * reached through the listener proxy, pass each task's entity to the adapter for state or progress
 * and do nothing while no adapter exists. Tapping an item opens the detail screen; the download
 * button only plays a fly animation toward the activity's download icon.
 */
package com.ixmerex.apksure.ui.fragments;

import static android.content.ContentValues.TAG;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.annotations.Download;
import com.arialyy.annotations.DownloadGroup;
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
import com.ixmerex.apksure.model.Model;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskServiceBinder;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.utils.CircleAnimationUtil;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.viewmodels.DownloadViewModel;
import com.ixmerex.apksure.widget.LoadingView;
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

import q.rorbin.badgeview.QBadgeView;

public class GameUpdateLatestFragment
        extends SaiBaseFragment<Model>
        implements DownloadPackagesAdapter.OnItemInteractionListener {
    /**
     * Replaced by a new list on every response, so it holds only the latest page's apps.
     */
    List<DownloadApp> downloadApps ;
    /**
     * Clones of the apps from every page received since the last reset; cleared only when page 1
     * arrives or no adapter exists yet.
     */
    List<DownloadApp> downloadAppsTmp = new ArrayList<>();
    /**
     * Maps position within the latest response to its app; rebuilt per response, so keys restart
     * at 0 on each page.
     */
    HashMap<Integer, DownloadApp> integerDownloadAppHashMap;
    private int currentAdapterPosition = 0;
    private TaskServiceBinder mBinder;
    private ImageView ivDownload;
    private LoadingView mLoadingView;
    private int currentIndex;
    private DownloadViewModel mViewModel;
    private QBadgeView badgeView;
    private DownloadPackagesAdapter mAdapter;
    RecyclerView recyclerView;
    /**
     * True while a response is being applied and false once the adapter has been filled; the
     * scroll listener sets it back to true on reaching the end.
     */
    Boolean loading = true;
    int pastVisibleItems, visibleItemCount, totalItemCount;
    LinearLayoutManager linearLayoutManager;
    /**
     * Page counter for refresh and load-more: refresh resets it to 1, load-more increments it
     * before requesting.
     */
    int page = 1;
    /**
     * Sort keys indexed by currentIndex - 1, so key 1 selects "pub_at" and key 4 selects
     * "last_down_at".
     */
    List<String> tabList = new ArrayList<>();
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must exist and hold "key" in 1..4; a missing key reads as 0 and
        // tabList.get(-1) throws in load().
        currentIndex = getArguments().getInt("key");
       mViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        // Registers this fragment so the annotated @DownloadGroup methods below receive group-task
        // events through the listener proxy.
        Aria.download(this).register();
        recyclerView = (RecyclerView) findViewById(R.id.rv_packages);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Keeps up to 24 recycled holders for view type 0, the default type.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        ivDownload = view.findViewById(R.id.iv_download);
        mLoadingView = (LoadingView) findViewById(R.id.loadView);
        mLoadingView.setLoadingText("加载中");
        mLoadingView.clearAnimation();
        mLoadingView.setVisibility(View.INVISIBLE);
        // These four must be added in this order and before load() below, which indexes the list
        // immediately.
        tabList.add("pub_at");
        tabList.add("updated_at");
        tabList.add("created_at");
        tabList.add("last_down_at");
        load();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) are checked.
                if (dy > 0) {
                    Debug.D("onScrolled");
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                    // Example: 5 visible children starting at position 15 of 20 items gives 5 + 15
                    // >= 20, so the end is reached; only the flag changes here, and the next page
                    // is requested by the load-more listener.
                    if (!loading) {
                        Debug.D("onScrolled !loading");
                        //判断条件非常重要，1.!loading 2.visibleItemCount + pastVisibleItems) >= totalItemCount
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            Debug.D("onScrolled visibleItemCount + pastVisibleItems) >= totalItemCount " +page);
                            loading = true;
                        }
                    }
                }
            }
        });
        RefreshLayout refreshLayout = (RefreshLayout)view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Page 1 makes getApkData create a new adapter, replacing the items shown so far.
                getApkData(tabList.get(currentIndex-1),currentIndex,page);
                // The request is asynchronous, so the header is closed right after it is issued,
                // not when the response arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after the first page, page becomes 2 and that page is requested with
                // the same ordering.
                page++;
                getApkData(tabList.get(currentIndex-1),currentIndex,page);
                refreshLayout.finishLoadMore();
            }
        });

    }

    @Nullable
    @Override
    protected Model getModel() {
        // Null until onViewCreated has created the view model.
        return mViewModel;
    }

    /**
     * Posts {"order": order, "page": page} and observes the resulting LiveData; type is stamped on
     * each PackageMeta, and page decides whether the adapter is rebuilt.
     */
    private void getApkData(String order, final int type, int page) {
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        JsonObject post = new JsonObject();
        post.addProperty("order", order);
        post.addProperty("page", page);//必传，获取第几页数据
        // Observed with the view lifecycle owner, so the callback stops once the view is
        // destroyed; each call observes a new LiveData.
        ApiService.create("https://api.example/", ApkService.class).getApkLiveData(post).observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
            @Override
            public void onChanged(GPlayApk gPlayApk) {
                Debug.D("post response" + new Gson().toJson(gPlayApk));
                // A null response or null data leaves the list and the loading flag untouched.
                if (gPlayApk != null && Objects.requireNonNull(gPlayApk).data != null) {
                    loading = true;
                    downloadApps = new ArrayList<>();
                    // This is the page argument, not the field. Later pages reuse the adapter
                    // once one has been created.
                    if(page ==1 || mAdapter == null) {
                        downloadApps.clear();
                        downloadAppsTmp.clear();
                        mAdapter = new DownloadPackagesAdapter(requireActivity(), getViewLifecycleOwner());
                        recyclerView.setAdapter(mAdapter);
                    }
                    integerDownloadAppHashMap = new HashMap<>();
                    int index = 0;
                    // Indices 0..n-1 follow the order of gPlayApk.data.list, which must be
                    // non-null here.
                    for (GPlayApk.GPlayApkBean gPlayApkBean : gPlayApk.data.list) {
                        PackageMeta dictItem = PackageMetaFromWeb.forPackage(gPlayApkBean);
                        dictItem.setType(type);
                        // Each wrapper returns the PackageMeta captured for its own entry.
                        DownloadApp app = new DownloadApp() {
                            @Override
                            public PackageMeta packageMeta() {
                                return dictItem;
                            }
                        };
                        integerDownloadAppHashMap.put(index, app);
                        downloadApps.add(app);
                        try {
                            // If cloning fails, the stack trace is printed and the app is left out
                            // of downloadAppsTmp but is still shown.
                            downloadAppsTmp.add((DownloadApp) app.clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        index++;
                    }
                    mAdapter.setData(downloadApps);
                    // Reads page 1 of Aria's group-task records, 100 per page.
                    List<DownloadGroupEntity> temps =
                            Aria.download(this).getGroupTaskList(1, 100);
                    // Skipped when Aria holds no group tasks.
                    if (temps != null && !temps.isEmpty() && mAdapter != null) {
                        Debug.D("temps "+temps.size()+" "+mAdapter.getItemCount()+" "+downloadApps.size());
                        mAdapter.addDownloadGroupEntity(temps);
                    }
                    // Set after every response so clicks on any page reach this fragment.
                    mAdapter.setInteractionListener(GameUpdateLatestFragment.this);
                    // Cleared only after the adapter is filled, so the scroll listener's end check
                    // runs again from here on.
                    loading = false;
                }
                //回调结果后对adapter进行填充
            }
        });
    }

    @Override
    public void onDownloadButtonClicked(DownloadApp app, ImageView iv_download) {
        // Only animates; nothing here starts a download.
        makeFlyAnimation(iv_download);
    }

    @Override
    public void onItemFocusChanged(boolean hasFocus, int position, DownloadApp downloadApp) {

    }

    @Override
    public void onDownloadItemClicked(DownloadApp app, View itemView) {
        Intent intent = new Intent(requireContext(), GameDetailActivity.class);
        // The package id is passed as the "game_id" extra.
        intent.putExtra("game_id", app.packageMeta().id);
        Debug.D("game_id"+app.packageMeta().id);
        startActivity(intent);
    }

    private void makeFlyAnimation(ImageView iv) {
        // The destination is searched in the whole activity, not just this fragment's view, for
        // the view with id iv_download.
        View destView = getActivity().findViewById(R.id.iv_download);
        CircleAnimationUtil animationUtil = new CircleAnimationUtil();
        // Animates from the clicked icon to destView over 600 ms; the listener's callbacks do
        // nothing.
        animationUtil.attachActivity(requireActivity()).setTargetView(iv).setMoveDuration(600).setDestView(destView).setAnimationListener(new Animator.AnimatorListener() {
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
        }).startAnimation();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_download;
    }

    /**
     * Called through the proxy's onPre before a group starts; refreshes the item's state from the
     * task entity.
     */
    @DownloadGroup.onPre
    void onGroupPre(DownloadGroupTask task) {
        if (mAdapter != null) {
            mAdapter.updateState(task.getEntity());
        }
    }


    /**
     * 任务组开始
     */
    @DownloadGroup.onTaskStart
    void groupTaskStart(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * 任务组等待
     */
    @DownloadGroup.onWait
    void groupTaskWait(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            // TAG is the constant statically imported from ContentValues, so these logs share that
            // tag.
            ALog.d(TAG, String.format("group【%s】wait---", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * 某个任务组任务恢复
     */
    @DownloadGroup.onTaskResume
    void groupTaskResume(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * 任务组停止下载
     */
    @DownloadGroup.onTaskStop
    void groupTaskStop(DownloadGroupTask task) {
        if (task != null) {
            if (mAdapter != null) {
                ALog.d(TAG, String.format("group【%s】stop", task.getTaskName()));
                mAdapter.updateState(task.getEntity());
            }
        }
    }

    /**
     * 任务组被移除
     */
    @DownloadGroup.onTaskCancel
    void groupTaskCancel(DownloadGroupTask task) {
        if (task != null) {
            if (mAdapter != null) {
                ALog.d(TAG, String.format("group【%s】cancel", task.getTaskName()));
                mAdapter.updateState(task.getEntity());
            }
        }
    }

    /**
     * 任务组失败任务
     */
    @DownloadGroup.onTaskFail
    void groupTaskFail(DownloadGroupTask task) {
        if (task != null) {
            if (mAdapter != null) {
                ALog.d(TAG, String.format("group【%s】fail", task.getTaskName()));
                mAdapter.updateState(task.getEntity());
            }
        }
    }

    /**
     * 任务组完成
     */
    @DownloadGroup.onTaskComplete
    void groupTaskComplete(DownloadGroupTask task) {
        if (mAdapter != null &&  task != null) {
            ALog.d(TAG, String.format("group【%s】complete", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * 任务组执行中
     */
    @DownloadGroup.onTaskRunning
    void groupTaskRunning(DownloadGroupTask task) {
        // Running events go to setProgress instead of updateState, so progress updates take a
        // separate adapter path from state changes.
        if (mAdapter != null) {
            mAdapter.setProgress(task.getEntity());
        }
    }

    /**
     * Returns null while the fragment has no context; arguments fill the format specifiers in the
     * string resource.
     */
    protected final @Nullable String getText(@StringRes int stringId, @Nullable Object... arguments) {
        Context context = getContext();
        return context != null ? context.getString(stringId, arguments) : null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the page-statistics span opened in onCreate under the same page name.
        StatService.onPageEnd(requireContext(), "最近更新Fragment"); // 单页面手动统计页面
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the statistics span; the name must match the one used in onDestroy.
        StatService.onPageStart(requireContext(), "最近更新Fragment"); // 单页面手动统计页面
    }
    @Override
    public void clear() {
        // Does nothing before the first response has created an adapter.
        if (mAdapter!=null) {
            mAdapter.removeAllItem();
        }
    }

    @Override
    public void load() {
        // Always requests page 1 without resetting the page field, so a later load-more continues
        // from page's old value.
        getApkData(tabList.get(currentIndex-1),currentIndex,1);
    }
}
