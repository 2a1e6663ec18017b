/*
 * Shows a user's pre-order list as a paged RecyclerView and keeps each row's download state in
 * step with Aria download-group events. initViews reads the uid argument, sets up the list and
 * pull-to-refresh, and requests page 1. getApkData posts the name, page and uid; its LiveData
 * observer turns each returned item into a DownloadApp and hands the rows to the adapter.
 * Load-more and a scroll listener both drive paging, sharing the page counter and the loading
 * flag. The fragment registers with Aria in onCreate and unregisters in onDestroy, and between
 * them the annotated group callbacks, reached through the listener proxy, pass each task's entity
 * to the adapter.
 */
package com.ixmerex.apksure.ui.fragments;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.utils.CircleAnimationUtil;
import com.ixmerex.apksure.utils.Utils;
import com.ixmerex.apksure.utils.saf.Debug;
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

/**
 * Acts as the adapter's listener for download-button, row-click and focus events, and as a
 * preference listener. Every request made in this class uses list type 7.
 */
public class UserPreOrderFragment extends LazyLoadFragment
        implements DownloadPackagesAdapter.OnItemInteractionListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Scroll snapshot refreshed on each downward scroll: rows on screen, total rows and first
     * visible position.
     */
    int totalItemCount;
    int visibleItemCount;
    int pastVisibleItems;
    /**
     * True while a page is being fetched, and the scroll listener only requests more when it is
     * false. It starts true and is cleared at the end of each response that has data.
     */
    Boolean loading = true;
    /**
     * Page number of the latest request, starting at 1. Refresh resets it to 1, and load-more and
     * scrolling to the end each add 1.
     */
    int page = 1;
    String searchText = "";
    /**
     * Rows of the latest response, keyed by their index within that response; the index restarts
     * at 0 for every page.
     */
    HashMap<Integer, DownloadApp> integerDownloadAppHashMap;
    List<DownloadApp> downloadApps;
    RecyclerView recyclerView;
    private DownloadPackagesAdapter mAdapter;
    /**
     * First visible row, recorded in onPause.
     */
    private int currentAdapterPosition = 0;
    /**
     * Set from the uid argument, and -1 when that key is missing. With no arguments at all it
     * keeps its default of 0, which is then sent.
     */
    private int uid;

    LinearLayoutManager linearLayoutManager;

    /**
     * 按名称分页加载用户的预约列表
     *
     * @param game_source 搜索的名称
     * @param game_type   设置给每个条目的类型
     * @param page        页码
     */
    public void getApkData(String game_source, int game_type, int page) {
        // Any exception while building or sending the request is printed and swallowed. Nothing is
        // retried, and loading keeps its current value.
        try {
            final JsonObject object = new JsonObject();
            object.addProperty("name", game_source);
            object.addProperty("page", page);
            // Only -1 leaves out the uid field; any other value, including 0, is sent.
            if (uid != -1)
                object.addProperty("uid", uid);
            // The call is asynchronous, so the response is handled later by the observer on the
            // main thread.
            LiveData<GPlayApk> result = ApiService.create("https://api.service.example/", ApkService.class).getMinePreOrder(object);
            // The observer is bound to this fragment's view lifecycle and is removed when the view is destroyed.
            result.observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
                @Override
                public void onChanged(GPlayApk modules) {
                    Debug.D("post response" + new Gson().toJson(modules));
                    // A null body or null data returns before loading is touched, so a flag
                    // already set by the scroll listener stays true.
                    if (modules == null || Objects.requireNonNull(modules).data == null) {
                        return;
                    }
                    loading = true;
                    downloadApps = new ArrayList<>();
                    // The captured page argument, not the field, decides this. Page 1 builds and
                    // attaches a fresh adapter, which drops earlier rows; later pages reuse the
                    // current adapter.
                    if (page == 1) {
                        downloadApps.clear();
                        mAdapter = new DownloadPackagesAdapter(requireActivity(), requireActivity());
                        mAdapter.setInteractionListener(UserPreOrderFragment.this);
                        recyclerView.setAdapter(mAdapter);
                    }
                    integerDownloadAppHashMap = new HashMap<>();
                    int i = 0;
                    // Each item becomes a PackageMeta tagged with game_type, then wrapped in an
                    // anonymous DownloadApp that returns it.
                    for (GPlayApk.GPlayApkBean item : modules.data.list) {
                        PackageMeta packageMeta_entity = PackageMetaFromWeb.forPackage(item);
                        //设置来源，避免和别的本地混淆
                        packageMeta_entity.setType(game_type);
                        DownloadApp app = new DownloadApp() {
                            @Override
                            public PackageMeta packageMeta() {
                                return packageMeta_entity;
                            }
                        };
                        integerDownloadAppHashMap.put(i, app);
                        downloadApps.add(app);
                        i++;
                    }
                    // setData gets only this response's rows, because downloadApps is recreated
                    // for every response above.
                    mAdapter.setData(downloadApps);
                    // Reads existing group download tasks from Aria (page 1, up to 100) so the
                    // adapter can match rows to their current download state. Here this refers to
                    // the Observer instance, not the fragment.
                    List<DownloadGroupEntity> temps = Aria.download(this).getGroupTaskList(1, 100);
                    if (temps != null && !temps.isEmpty() && mAdapter != null) {
                        Debug.D("temps " + temps.size() + " " + mAdapter.getItemCount() + " " + downloadApps.size());
                        mAdapter.addDownloadGroupEntity(temps);
                    }
                    // Clearing the flag lets the scroll listener request the next page again.
                    loading = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadButtonClicked(DownloadApp app, ImageView appIcon) {
        // Only plays the fly-to-menu animation; this method starts no download.
        makeFlyAnimation(appIcon);
    }

    /*
     * 列表点击事件,跳转详情
     * */
    @Override
    public void onDownloadItemClicked(DownloadApp app, View appIcon) {
        Intent intent = new Intent(requireContext(), GameDetailActivity.class);
        // The item's PackageMeta id is passed as the game_id extra.
        intent.putExtra("game_id", app.packageMeta().id);
        Debug.D("game_id"+ app.packageMeta().id);
        startActivity(intent);
    }

    /**
     * Position of the row that last gained focus. It is NO_POSITION until any row does, and a row
     * losing focus leaves it unchanged.
     */
    private int mFocusedItemIndex = RecyclerView.NO_POSITION;

    public interface Searchable {
        void OnSearchChangeListener();
    }

    @Override
    public void onItemFocusChanged(boolean hasFocus, int position, DownloadApp app) {
        if (hasFocus) {
            mFocusedItemIndex = position;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            // Hiding the fragment also closes the soft keyboard.
            Utils.hideKeyboard(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        boolean isShowFeatures = "show_app_features".equals(key);
    }

    protected final String getText(int resId, Object... formatArgs) {
        Context context = getContext();
        // Returns null once the fragment has no context, instead of throwing.
        return (context != null) ? context.getString(resId, formatArgs) : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, no more group callbacks reach this fragment. Page statistics end
        // under the same name used in onCreate.
        Aria.download(this).unRegister();
            StatService.onPageEnd(requireContext(), "个人中心喜欢Fragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册下载回调
        Aria.download(this).register();
                // Page statistics start here and are ended in onDestroy.
                StatService.onPageStart(requireContext(), "个人中心喜欢Fragment");
    }

    /**
     * These group callbacks do nothing until an adapter exists, which is after the first page-1
     * response. Once it does, each passes the task entity to updateState.
     */
    @DownloadGroup.onPre
    void onGroupPre(DownloadGroupTask task) {
        // 任务预处理
        if (mAdapter != null)
            mAdapter.updateState(task.getEntity());
    }

    @DownloadGroup.onTaskStart
    void groupTaskStart(DownloadGroupTask task) {
        // 任务开始
        if (mAdapter != null && task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onWait
    void groupTaskWait(DownloadGroupTask task) {
        // 任务等待
        if (mAdapter != null && task != null) {
            ALog.d("ContentValues", String.format("group【%s】wait---", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskResume
    void groupTaskResume(DownloadGroupTask task) {
        // 任务继续
        if (mAdapter != null && task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskStop
    void groupTaskStop(DownloadGroupTask task) {
        // 任务停止
        if (task != null && mAdapter != null) {
            ALog.d("ContentValues", String.format("group【%s】stop", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskCancel
    void groupTaskCancel(DownloadGroupTask task) {
        // 任务取消
        if (task != null && mAdapter != null) {
            ALog.d("ContentValues", String.format("group【%s】cancel", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskFail
    void groupTaskFail(DownloadGroupTask task) {
        // 任务失败
        if (task != null && mAdapter != null) {
            ALog.d("ContentValues", String.format("group【%s】fail", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskComplete
    void groupTaskComplete(DownloadGroupTask task) {
        // 任务完成
        if (mAdapter != null && task != null) {
            ALog.d("ContentValues", String.format("group【%s】complete", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * Running events go to setProgress instead of updateState.
     */
    @DownloadGroup.onTaskRunning
    void groupTaskRunning(DownloadGroupTask task) {
        // 任务执行中
        ALog.d("ContentValues", String.format("group【%s】running", task.getTaskName()));
        if (mAdapter != null) {
            mAdapter.setProgress(task.getEntity());
        }
    }

    /*
    * 页面暂停时记录当前列表位置
    * */
    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            // Recorded only once an adapter exists. The value is the first visible position, or
            // NO_POSITION when no row is shown.
            currentAdapterPosition = linearLayoutManager.findFirstVisibleItemPosition();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*
     * 动画View 和下载按钮的动画模拟
     */
    private void makeFlyAnimation(ImageView targetView) {

        // Find the destination view
        View destView = getActivity().findViewById(R.id.menu_download_manage);

        // Moves the icon toward the download-manage menu item over 600 ms; all four listener
        // callbacks are empty.
        CircleAnimationUtil util = new CircleAnimationUtil();
        util.attachActivity(requireActivity()).setTargetView(targetView).setMoveDuration(600).setDestView(destView)
                .setAnimationListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).startAnimation();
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
        // Keeps up to 24 recycled views of view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, whose response rebuilds the adapter. finishRefresh
                // runs at once, not when the response arrives.
                page = 1;
                getApkData(searchText, 7, page);
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more advances the shared counter, so it and the scroll listener both step
                // the same page. finishLoadMore runs before the response arrives.
                page = page + 1;
                getApkData(searchText, 7, page);
                refreshlayout.finishLoadMore();
            }
        });
        // First request at setup; loadData issues the same page-1 request whenever it is called.
        getApkData(searchText, 7, 1);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls (dy > 0) check for reaching the end.
                if (dy > 0) {
                    Debug.D("onScrolled");
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                    if (!loading) {
                        Debug.D("onScrolled !loading");
                        // Example: 10 rows on screen, first visible position 40 and 50 rows in
                        // total gives 10 + 40 = 50 >= 50, so the next page is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            Debug.D("onScrolled visibleItemCount + pastVisibleItems) >= totalItemCount " + page);
                            loading = true;
                            // Flags loading, advances the page and requests it.
                            page += 1;
                            getApkData(searchText, 7, page);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadData(@Nullable Bundle savedInstanceState) {
        // Requests page 1 without resetting the page field, so the counter keeps any value from
        // earlier paging.
        getApkData(searchText, 7, 1);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain local_app_rv_app and refreshLayout, which initViews looks up.
        return R.layout.fragment_played_manage;
    }
}
