/*
 * Shows a paged list of newly released games sorted by one of five order keys, picked by the
 * category index in the arguments, and opens a game's detail screen on tap. onViewCreated fills
 * the order list, sets up the list, the scroll listener and pull-to-refresh, then loads page 1;
 * every fetch goes through getApkData, which binds each reply to a DownloadPackagesAdapter.
 * Tapping an item's download button plays a fly animation toward the activity's download icon.
 * Aria download-group callbacks push each group task's entity into the adapter to update row state
 * or progress. The refresh callbacks, the scroll listener and the response observer share the page
 * counter and loading flag.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.annotations.DownloadGroup;
import com.arialyy.aria.core.Aria;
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

public class GameReleaseNewFragment extends SaiBaseFragment<Model> implements DownloadPackagesAdapter.OnItemInteractionListener {
    /**
     * Clones of every item received since the last adapter was created; they build up across later
     * pages and are emptied only when a page-1 reply creates a new adapter.
     */
    List<DownloadApp> downloadAppsTmp = new ArrayList<>();
    private int currentAdapterPosition = 0;
    private DownloadViewModel mViewModel;
    private DownloadPackagesAdapter mAdapter;
    private LoadingView mLoadingView;
    RecyclerView recyclerView;
    private TaskServiceBinder mBinder;

    /**
     * Holds only the latest reply's items, because each reply with data gets a new list.
     */
    List<DownloadApp> downloadApps;
    LinearLayoutManager linearLayoutManager;
    int visibleItemCount;
    int totalItemCount;
    int pastVisibleItems;
    /**
     * True until the first reply is bound, which keeps the scroll listener idle; the observer
     * resets it to false after each page is set.
     */
    Boolean loading = true;
    /**
     * Page of the latest refresh-layout request; it starts at 1 to match the page that load
     * requests.
     */
    int page = 1;
    /**
     * Category index from the arguments. It selects the order key from tabList and is stamped on
     * every item as its type.
     */
    private int currentIndex;
    /**
     * Order keys looked up at currentIndex minus one, so argument key 1 selects pub_at and key 5
     * selects collection.
     */
    List<String> tabList = new ArrayList<>();
    private ImageView ivDownload;
    private QBadgeView badgeView;
    HashMap<Integer, DownloadApp> integerDownloadAppHashMap;

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle bundle) {
        super.onViewCreated(root, bundle);
        // The key must be between 1 and 5, because requests read tabList at key minus one; a
        // missing key gives 0, and tabList.get(-1) throws.
        currentIndex = getArguments().getInt("key");
        mViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        // Registration lets Aria deliver the group callbacks below, through the generated listener
        // proxy, to this fragment.
        Aria.download(this).register();
        recyclerView = findViewById(R.id.rv_packages);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Allows up to 24 spare holders of view type 0 in the pool, so scrolling reuses rows
        // rather than inflating new ones.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        ivDownload = root.findViewById(R.id.iv_download);
        mLoadingView = findViewById(R.id.loadView);
        mLoadingView.setLoadingText("加载中");
        mLoadingView.clearAnimation();
        mLoadingView.setVisibility(View.INVISIBLE);
        // Must be filled before load, which reads tabList right away; for example, key 2 then
        // requests updated_at.
        tabList.add("pub_at");
        tabList.add("updated_at");
        tabList.add("created_at");
        tabList.add("last_down_at");
        tabList.add("collection");
        // Issued before the listeners below are attached, while the page field is still 1.
        load();
        //滑动事件监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Measures only downward scrolls. When the first visible position plus the visible
                // rows reaches the item count, e.g. 15 plus 5 against 20, loading is set to true.
                if (dy > 0) {
                    Debug.D("onScrolled");
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                    if (!loading) {
                        Debug.D("onScrolled !loading");
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            Debug.D("onScrolled visibleItemCount + pastVisibleItems) >= totalItemCount " + page);
                            loading = true;
                        }
                    }
                }
            }
        });
        RefreshLayout refreshLayout = (RefreshLayout) root.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(root.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(root.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the observer swap in a new adapter. The refresh
                // indicator is closed as soon as the request is issued, not when the reply
                // arrives.
                page = 1;
                getApkData(tabList.get(currentIndex-1),currentIndex,page);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before requesting, so the first load-more after the initial load
                // fetches page 2 in the same sort order.
                page++;
                getApkData(tabList.get(currentIndex-1),currentIndex,page);
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected Model getModel() {
        return mViewModel;
    }

    /**
     * Sends the chosen order and the page in the JSON body, so each request follows the selected
     * sort. The reply's items are wrapped as DownloadApp and stamped with cate.
     */
    private void getApkData(String order,int cate,int page){
        JsonObject jsonObject;
        new ArrayList<>();
        jsonObject = new JsonObject();
        jsonObject.addProperty("order", order);
        jsonObject.addProperty("page", page);
        // ApiService.create runs on every request, each time with the same fixed base URL.
        ApkService mService = ApiService.create("https://api.gamehub.example/", ApkService.class);
        LiveData<GPlayApk> result = mService.getApkLiveData(jsonObject);
        // Tied to the view lifecycle owner, so replies stop being delivered once the view is gone;
        // every request adds its own observer.
        result.observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
            @Override
            public void onChanged(GPlayApk gPlayApk) {
                Debug.D("post response" + new Gson().toJson(gPlayApk));
                // A null reply or one without data changes nothing, and loading stays as it was.
                if (gPlayApk!= null && Objects.requireNonNull(gPlayApk).data != null){
                    loading = true;
                    downloadApps =  new ArrayList<>();
                    // This is the page parameter, not the field, so each observer tests the page
                    // it requested. Page 1 swaps in a new adapter, dropping earlier pages. Later
                    // pages reuse the adapter once one has been created.
                    if(page == 1 || mAdapter == null){
                        downloadApps.clear();
                        downloadAppsTmp.clear();
                        mAdapter = new DownloadPackagesAdapter(requireActivity(),getViewLifecycleOwner());
                        recyclerView.setAdapter(mAdapter);
                    }
                    // Rebuilt per reply and keyed by position within that reply only, e.g. 0 to 9
                    // for a page of ten items.
                    integerDownloadAppHashMap = new HashMap<>();
                    int count = 0;
                    for(GPlayApk.GPlayApkBean gPlayApkBean:gPlayApk.data.list){
                        PackageMeta packageMeta = PackageMetaFromWeb.forPackage(gPlayApkBean);
                        packageMeta.setType(cate);
                        // Wraps the entry's meta in an anonymous DownloadApp that returns it from
                        // packageMeta.
                        DownloadApp downloadApp = new DownloadApp() {
                            @Override
                            public PackageMeta packageMeta() {
                                return packageMeta;
                            }
                        };
                        integerDownloadAppHashMap.put(count,downloadApp);
                        downloadApps.add(downloadApp);
                        try {
                            // A failed clone only prints its stack trace; the item is still added
                            // to downloadApps.
                            downloadAppsTmp.add((DownloadApp) downloadApp.clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        count++;
                    }
                    // Hands over only this reply's list, then sets the listener again so that an
                    // adapter just created for page 1 reports clicks here.
                    mAdapter.setData(downloadApps);
                    mAdapter.setInteractionListener(GameReleaseNewFragment.this);
                    // The scroll check opens only after the page has been bound.
                    loading = false;
                }
            }

        });
    }

    @Override
    public void clear() {
        // Empties the adapter through removeAllItem; before the first reply with data there is no
        // adapter and nothing happens.
        if (mAdapter != null) mAdapter.removeAllItem();
    }

    @Override
    public void load() {
        // Requests page 1 with the order key for this category but leaves the page field as it is.
        getApkData(tabList.get(currentIndex-1),currentIndex,1);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void onItemFocusChanged(boolean hasFocus, int position, DownloadApp app) {
    }

    @Override
    public void onDownloadButtonClicked(DownloadApp app, ImageView view) {
        // Only the button view is used, as the starting point of the fly animation.
        makeFlyAnimation(view);
    }

    @Override
    public void onDownloadItemClicked(DownloadApp app, View view) {
        // Opens the detail screen with the item's package meta id under game_id.
        Intent intent;
        intent = new Intent(requireContext(), GameDetailActivity.class);
        intent.putExtra("game_id", app.packageMeta().id);
        Debug.D("game_id"+app.packageMeta().id);
        startActivity(intent);
    }

    /**
     * Moves a copy of the tapped button toward the download icon over 600 ms. The destination is
     * looked up in the activity's layout, not this fragment's, and every animation listener
     * callback is empty.
     */
    private void makeFlyAnimation(ImageView targetView){
        View destView = getActivity().findViewById(R.id.iv_download);
        new CircleAnimationUtil().attachActivity(requireActivity())
                .setTargetView(targetView)
                .setMoveDuration(600)
                .setDestView(destView)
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

    /**
     * 组任务预处理中
     */
    @DownloadGroup.onPre
    void onGroupPre(DownloadGroupTask task) {
        // Each group callback hands the task's entity to the adapter so the matching row can show
        // the new state; until the first reply creates the adapter, these events are dropped.
        if (mAdapter != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * 组任务开始执行
     */
    @DownloadGroup.onTaskStart
    void groupTaskStart(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * 组任务等待
     */
    @DownloadGroup.onWait
    void groupTaskWait(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            // TAG is the static import from ContentValues, so these group logs appear under that
            // tag.
            ALog.d(TAG, String.format("group【%s】wait---", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * 组任务恢复
     */
    @DownloadGroup.onTaskResume
    void groupTaskResume(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * 组任务停止
     */
    @DownloadGroup.onTaskStop
    void groupTaskStop(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d(TAG, String.format("group【%s】stop", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * 组任务取消
     *
     * @param task 组任务信息
     */
    @DownloadGroup.onTaskCancel
    void groupTaskCancel(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d(TAG, String.format("group【%s】cancel", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * 组任务失败
     */
    @DownloadGroup.onTaskFail
    void groupTaskFail(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d(TAG, String.format("group【%s】fail", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * 组任务完成
     */
    @DownloadGroup.onTaskComplete
    void groupTaskComplete(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            ALog.d(TAG, String.format("group【%s】complete", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * 组任务执行中
     */
    @DownloadGroup.onTaskRunning
    void groupTaskRunning(DownloadGroupTask task) {
        if (mAdapter != null) {
            // Running events go through setProgress rather than updateState, so the adapter
            // refreshes progress instead of state.
            mAdapter.setProgress(task.getEntity());
        }
    }
    protected final String getText(int resId, Object... formatArgs) {
        // Returns null instead of throwing when the fragment has no context; otherwise it formats
        // the resource string with the arguments.
        Context context = getContext();
        return context != null ? context.getString(resId, formatArgs) : null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the analytics page span opened in onCreate under the same page name.
        StatService.onPageEnd(requireContext(), "最新上线Fragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the analytics page span that onDestroy closes; both calls must use the same name.
        StatService.onPageStart(requireContext(), "最新上线Fragment");
    }

}
