/*
 * Shows one tab of a paged app list and keeps each row's download state current. The tab comes
 * from the "key" argument, which picks a sort order from tabList. getApkData posts that order and
 * a page number, then rebuilds or fills the adapter from the response. After that it merges the
 * download library's group tasks so rows show their stored download state. Three sources then push
 * updates into the same adapter: the library's group callbacks through its registration, the bound
 * task service through onTaskUpdated, and onResume. Refresh goes back to page 1, and load-more
 * asks for the next page.
 */
package com.ixmerex.apksure.ui.fragments;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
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
import com.ixmerex.apksure.api.OnServiceConnectChange;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.download.GameDownloadTask;
import com.ixmerex.apksure.model.Model;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.ITask;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.task.TaskServiceBinder;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.CircleAnimationUtil;
import com.ixmerex.apksure.utils.PreferencesHelper;
import com.ixmerex.apksure.utils.Utils;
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

public class DownloadFragment extends SaiBaseFragment<Model>
        implements DownloadPackagesAdapter.OnItemInteractionListener, OnServiceConnectChange, OnTaskUpdate, SharedPreferences.OnSharedPreferenceChangeListener {

    public final static int ID_1 = 1;

    public final static int ID_2 = 2;
    public final static int ID_3 = 3;
    public final static int ID_4 = 4;
    public final static int ID_5 = 5;


    public final static int ID_6 = 6;

    public final static int ID_7 = 7;
    public final static int ID_8 = 8;

    private DownloadViewModel mViewModel;
    private TaskServiceBinder mBinder;
    private LoadingView mLoadingView;

    private DownloadPackagesAdapter mAdapter;

    /**
     * Created in onViewCreated; getApkData attaches a new adapter to it when page 1 arrives.
     */
    RecyclerView recyclerView;
    private ImageView ivDownload;
    /**
     * Set once the view state has been restored; nothing shown here reads it.
     */
    private boolean mViewStateRestored;
    /**
     * Position of the row that last reported gaining focus, or -1 until one does.
     */
    private int mFocusedItemIndex = -1;
    List<DownloadApp> downloadApps;

    /**
     * Maps each item's index within the latest page, counted from 0, to its item. It is replaced
     * on every response, so it never holds earlier pages.
     */
    HashMap<Integer, DownloadApp> integerDownloadAppHashMap;

    /**
     * Clones of every item loaded since the last page-1 rebuild; onResume checks it before merging
     * group tasks.
     */
    List<DownloadApp> downloadAppsTmp = new ArrayList<>();
    private QBadgeView badgeView;
    private List<DownloadGroupEntity> temps;
    private int currentIndex;
    private int currentAdapterPosition = 0;
    /**
     * True while a response is being applied. The scroll listener only watches for the end of the
     * list while this is false.
     */
    Boolean loading = true;
    /**
     * page is the last page requested. The refresh listener resets it to 1, and load-more
     * increments it before each request.
     */
    int pastVisibleItems, visibleItemCount, totalItemCount, page = 1;

    /**
     * Sort keys sent as "order". They are indexed by currentIndex - 1, so the "key" argument must
     * be 1 to 4.
     */
    List<String> tabList = new ArrayList<>();

    LinearLayoutManager linearLayoutManager;

    private int mRoundTabBarOffset;

    private boolean mRoundTabBarScrollResponsePaused = false;


    @Override
    protected int layoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is created first because getModel returns it to the base class.
        mViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        tabList.add("pub_at");
        tabList.add("updated_at");
        tabList.add("created_at");
        tabList.add("last_down_at");
        // Throws if the fragment was created without arguments. The tab index is later read from
        // "key" and used 1-based.
        currentIndex = Objects.requireNonNull(getArguments()).getInt("key");
        String s = tabList.get(currentIndex - 1);
        // Page statistics use the sort key as the page name, except "last_down_at", which is
        // reported as "last_down". onDestroy ends the page with the same name.
        StatService.onPageStart(requireContext(), s.equals("last_down_at") ? "last_down" : s);
        // Registering this fragment lets the library deliver group events to the @DownloadGroup
        // methods below.
        Aria.download(this).register();
        recyclerView = (RecyclerView) findViewById(R.id.rv_packages);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Keeps up to 24 recycled rows of view type 0, so long lists inflate fewer new rows while
        // scrolling.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        ivDownload = view.findViewById((R.id.iv_download));
        setupToolbar();
        mLoadingView = (LoadingView) findViewById(R.id.loadView);
        mLoadingView.setLoadingText("加载中");
        mLoadingView.clearAnimation();
        // The loading view is hidden and never shown here.
        mLoadingView.setVisibility(View.INVISIBLE);
        // Requests page 1 before any listener is attached. The first response creates the adapter,
        // because page == 1.
        load();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. Example: 10 children visible, first visible
                // position 40, total 50; then 10 + 40 >= 50, so the end is reached. This listener
                // only sets the flag and does not fetch; the load-more listener fetches the next
                // page.
                if (dy > 0) {
                    Debug.D("onScrolled");
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                    if (!loading) {
                        Debug.D("onScrolled !loading");
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            Debug.D("onScrolled visibleItemCount + pastVisibleItems) >= totalItemCount " + page);
                            loading = true;
                        }
                    }
                }
            }
        });
        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout r) {
                page = 1;
                getApkData(tabList.get(currentIndex - 1), currentIndex, page);
                // Called right after the request is sent, without waiting for the observer, so the
                // header closes before new data arrives.
                r.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number goes up even when the previous page came back empty, so repeated
                // load-more calls keep asking for higher pages.
                page++;
                getApkData(tabList.get(currentIndex - 1), currentIndex, page);
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onServiceConnectChange(@NonNull Context context, @NonNull ComponentName componentName, @Nullable IBinder binder) {
        TaskServiceBinder curBinder = null;

        final boolean connected = binder != null;
        if (mBinder != null && binder == null) {
            curBinder = mBinder;
        }

        mBinder = null;

        // A binder of any other type leaves mBinder null, so no task updates are received.
        if (connected) {
            if (!(binder instanceof TaskServiceBinder))
                return;

            mBinder = ((TaskServiceBinder) binder);
            // Registers this fragment with the task service so onTaskUpdated gets callbacks.
            mBinder.listener("add", null, this);

        } else if (curBinder != null) {
            curBinder.listener("remove", null, this);

        }
    }

    @Override
    public void onTaskUpdated(int extra, int taskId, @NonNull String act, ITask task, @Nullable Object params) {
        if (mAdapter != null && task != null) {
            if (task instanceof GameDownloadTask) {
                mAdapter.replace((GameDownloadTask) task, taskId);
            }
        }
    }

    @Override
    protected Model getModel() {
        return mViewModel;
    }

    /**
     * The page parameter hides the field of the same name, so the observer sees the value that was
     * requested. Each call creates a new service client and a new observer tied to the view
     * lifecycle.
     */
    private void getApkData(String order, int type, int page) {
        ApkSurePreferences preferences = new ApkSurePreferences(getContext());
        List<String> strings = new ArrayList<>();
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("order", order);
        jsonObj.addProperty("page", page);

        ApkService apiService = ApiService.create("https://api.downloads.example/", ApkService.class);
        apiService.getApkLiveData(jsonObj).observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
            @Override
            public void onChanged(GPlayApk gPlayApk) {
                // The whole response is logged as JSON before it is checked.
                Debug.D("post response" + new Gson().toJson(gPlayApk));
                if (gPlayApk != null && Objects.requireNonNull(gPlayApk).data != null) {
                    // Raised while the list is rebuilt, so the scroll listener skips its
                    // end-of-list check until loading is set false at the end.
                    loading = true;
                    downloadApps = new ArrayList<>();
                    // Page 1, or a later page while no adapter exists yet, replaces the adapter and
                    // clears the cached copies. Later pages pass setData only that page's items.
                    if (page == 1 || mAdapter == null) {
                        downloadApps.clear();
                        downloadAppsTmp.clear();
                        mAdapter = new DownloadPackagesAdapter(requireActivity(), getViewLifecycleOwner());
                        mAdapter.setInteractionListener(DownloadFragment.this);
                        recyclerView.setAdapter(mAdapter);
                    }
                    integerDownloadAppHashMap = new HashMap<Integer, DownloadApp>();
                    int index = 0;
                    // Each bean becomes a PackageMeta tagged with the tab type. It is wrapped in a
                    // DownloadApp and recorded in the index map, the page list and, as a clone, in
                    // downloadAppsTmp.
                    for (GPlayApk.GPlayApkBean bean : gPlayApk.data.list) {
                        PackageMeta packageMeta = PackageMetaFromWeb.forPackage(bean);
                        packageMeta.setType(type);
                        DownloadApp downloadApp = new DownloadApp() {
                            @Override
                            public PackageMeta packageMeta() {
                                return packageMeta;
                            }
                        };
                        integerDownloadAppHashMap.put(index, downloadApp);
                        downloadApps.add(downloadApp);
                        try {
                            downloadAppsTmp.add((DownloadApp) downloadApp.clone());
                        } catch (CloneNotSupportedException e) {
                            // When cloning fails, the item still appears in the list but is
                            // missing from downloadAppsTmp.
                            e.printStackTrace();
                        }
                        index++;
                    }
                    mAdapter.setData(downloadApps);
                    // Reads page 1 of group tasks, up to 100 entries, and merges them so rows show
                    // their stored download state.
                    List<DownloadGroupEntity> temps = Aria.download(this).getGroupTaskList(1, 100);
                    if (temps != null && !temps.isEmpty() && mAdapter != null) {
                        Debug.D("temps " + temps.size() + " " + mAdapter.getItemCount() + " " + downloadApps.size());
                        mAdapter.addDownloadGroupEntity(temps);
                    }
                    loading = false;
                }
            }
        });
    }


    private void setupToolbar() {
    }

    @Override
    protected Intent onResolveAutoConnectService() {
        return new Intent(getContext(), TaskService.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops preference callbacks once the view is gone.
        PreferencesHelper.getInstance(requireContext()).getPrefs().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mViewStateRestored = true;
    }

    @Override
    public void onDownloadButtonClicked(DownloadApp dApp, ImageView iv_download) {
        // 执行动画
        makeFlyAnimation(iv_download);
    }


    @Override
    public void onDownloadItemClicked(DownloadApp data, View clickedView) {
        Intent intent = new Intent(requireContext(), GameDetailActivity.class);
        // The detail screen looks up the game by this id.
        intent.putExtra("game_id", data.packageMeta().id);
        Debug.D("game_id" + data.packageMeta().id);
        startActivity(intent);
    }

    @Override
    public void onItemFocusChanged(boolean gotFocus, int position, DownloadApp data) {
        // Losing focus keeps the old index, so mFocusedItemIndex always holds the last row that
        // gained focus.
        if (gotFocus) {
            mFocusedItemIndex = position;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Utils.hideKeyboard(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Matches only the "show_app_features" key, and the branch is empty.
        if ("show_app_features".equals(key)) {

        }
    }

    /**
     * Returns null instead of throwing when the fragment is not attached to a context.
     */
    protected final String getText(@StringRes int resourceId, Object... arguments) {
        Context context = getContext();
        return (context != null ? context.getString(resourceId, arguments) : null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String s = tabList.get(currentIndex - 1);
        StatService.onPageEnd(requireContext(), s.equals("last_down_at") ? "last_down" : s);
    }


    /**
     * Each group callback below passes the task's entity to the adapter, which updates the
     * matching row. Most of them skip the call when the task or the adapter is null; this one
     * checks only the adapter.
     */
    @DownloadGroup.onPre
    void onGroupPre(DownloadGroupTask task) {
        if (mAdapter != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskStart
    void groupTaskStart(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onWait
    void groupTaskWait(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            ALog.d(ContentValues.TAG, String.format("group【%s】wait---", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskResume
    void groupTaskResume(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskStop
    void groupTaskStop(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d(ContentValues.TAG, String.format("group【%s】stop", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }


    @DownloadGroup.onTaskCancel
    void groupTaskCancel(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d(ContentValues.TAG, String.format("group【%s】cancel", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }

    }

    @DownloadGroup.onTaskFail
    void groupTaskFail(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d(ContentValues.TAG, String.format("group【%s】fail", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskComplete
    void groupTaskComplete(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            ALog.d(ContentValues.TAG, String.format("group【%s】complete", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }


    /**
     * Progress ticks go to setProgress instead of updateState. Only the adapter is null-checked
     * here.
     */
    @DownloadGroup.onTaskRunning
    void groupTaskRunning(DownloadGroupTask task) {
        if (mAdapter != null) {
            mAdapter.setProgress(task.getEntity());
        }
    }

    @Override
    public void clear() {
        if (mAdapter != null) {
            mAdapter.removeAllItem();
        }
    }

    @Override
    public void load() {
        int type = currentIndex;
        getApkData(tabList.get(currentIndex - 1), type, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            // Stores the first visible row so the position is known when the fragment is paused.
            currentAdapterPosition = linearLayoutManager.findFirstVisibleItemPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        List<DownloadGroupEntity> temps = Aria.download(this).getGroupTaskList(1, 100);
        if (temps != null && !temps.isEmpty() && mAdapter != null && downloadAppsTmp != null) {
            mAdapter.addDownloadGroupEntity(temps);
        }

    }

    private void makeFlyAnimation(ImageView targetView) {
        // The destination is looked up in the activity's layout. The animation moves from the
        // clicked icon to it over 600 ms, and its listener does nothing.
        View destView = getActivity().findViewById(R.id.iv_download);
        new CircleAnimationUtil().attachActivity(requireActivity()).setTargetView(targetView).setMoveDuration(600).setDestView(destView).setAnimationListener(new Animator.AnimatorListener() {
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
}
