/*
 * Shows a paged list of the user's liked apps fetched from a remote API and mirrors Aria
 * group-download state onto the rows. initViews sets up the RecyclerView and wires
 * pull-to-refresh, load-more and scroll paging, and each of these calls getApkData with a page
 * number. Page 1 builds a fresh adapter, and each non-null reply feeds its items plus existing
 * group download entities into the adapter. The loading flag and page counter are shared between
 * the reply handler and the scroll listener to gate automatic paging. Aria is registered in
 * onCreate and unregistered in onDestroy; between those, the generated listener proxy calls the
 * group task methods, which push entity state or progress to the adapter once it exists.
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
import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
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

public class UserLikedFragment extends LazyLoadFragment implements DownloadPackagesAdapter.OnItemInteractionListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Scratch values that the scroll listener writes on each downward scroll and reads only there.
     */
    int totalItemCount;
    List<DownloadApp> downloadApps;
    int visibleItemCount;
    int pastVisibleItems;
    private DownloadPackagesAdapter mAdapter;
    private int currentAdapterPosition = 0;
    private int mRoundTabBarOffset;
    private DownloadViewModel mViewModel;
    /**
     * Maps each item's index within the latest reply to its DownloadApp, and is rebuilt on every
     * reply with data.
     */
    HashMap<Integer, DownloadApp> integerDownloadAppHashMap;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    private List<DownloadGroupEntity> temps;
    /**
     * Starts true, so the scroll listener cannot request a page until the first reply has been
     * handled. The reply handler sets it true while rebuilding and false when done.
     */
    Boolean loading = true;
    /**
     * Page counter shared by refresh, load-more and scroll paging. Refresh resets it to 1, and the
     * other two increment it before requesting.
     */
    int page = 1;
    /**
     * Sent as the name filter on every request. Nothing in this class assigns it, so it stays
     * empty.
     */
    String searchText = "";
    private int uid;

    public interface Searchable {
        void OnSearchChangeListener();
    }


    /**
     * Requests one page of liked apps and, when the reply has data, turns its list into
     * DownloadApp rows for the adapter. The type value is stamped onto every PackageMeta built
     * from the reply. Any exception thrown in this block is printed and otherwise ignored.
     */
    public void getApkData(String gameName, int type, int page) {
        try {
            JsonObject post_data = new JsonObject();
            post_data.addProperty("name", gameName);
            post_data.addProperty("page", page);
            // -1 is the default when the uid argument is absent. With no arguments Bundle at all,
            // uid keeps its field default of 0 and is still sent.
            if (uid != -1) {
                post_data.addProperty("uid", uid);
            }
            LiveData<GPlayApk> miniappListLiveData = ApiService.create("https://api.service.example/", ApkService.class).getMyLike(post_data);
            // This observes against the fragment's view lifecycle and detaches after the first
            // response, so nothing is delivered once the view is destroyed.
            miniappListLiveData.observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
                @Override
                public void onChanged(GPlayApk gPlayApk) {
                    // Removing the observer first makes this a one-shot callback, so a later value
                    // on the same LiveData does not rebuild the list.
                    miniappListLiveData.removeObserver(this);
                    Debug.D("post response" + new Gson().toJson(gPlayApk));
                    // A null reply or null data leaves everything unchanged, including loading, so
                    // scroll paging stays blocked if loading was already true.
                    if (gPlayApk != null && Objects.requireNonNull(gPlayApk).data != null) {
                        loading = true;
                        // This list and the index map below hold only this reply's items, so
                        // setData receives just the current page.
                        downloadApps = new ArrayList<>();
                        // Only page 1 replaces the adapter and drops earlier rows; later pages
                        // reuse the adapter that page 1 created.
                        if (page == 1) {
                            downloadApps.clear();
                            mAdapter = new DownloadPackagesAdapter(requireContext(), getViewLifecycleOwner());
                            mAdapter.setInteractionListener(UserLikedFragment.this);
                            recyclerView.setAdapter(mAdapter);
                        }
                        integerDownloadAppHashMap = new HashMap<>();
                        int i = 0;
                        for (GPlayApk.GPlayApkBean apk : gPlayApk.data.list) {
                            PackageMeta packageMeta = PackageMetaFromWeb.forPackage(apk);
                            packageMeta.setType(type);
                            DownloadApp appss = new DownloadApp() {
                                @Override
                                public PackageMeta packageMeta() {
                                    return packageMeta;
                                }
                            };
                            integerDownloadAppHashMap.put(i, appss);
                            downloadApps.add(appss);
                            i++;
                        }
                        mAdapter.setData(downloadApps);
                        // Group task entities are requested with arguments 1 and 100. A null or
                        // empty result, or a missing adapter, skips handing them to the adapter.
                        List<DownloadGroupEntity> groupTaskList = Aria.download(this).getGroupTaskList(1, 100);
                        if (!(groupTaskList==null||groupTaskList.isEmpty()||mAdapter==null)){
                            Debug.D("temps "+groupTaskList.size()+" "+mAdapter.getItemCount()+" "+downloadApps.size());
                            mAdapter.addDownloadGroupEntity(groupTaskList);
                        }
                        // Clearing loading only after the adapter is filled re-enables
                        // scroll-triggered paging.
                        loading = false;
                    }
                }
            });
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadButtonClicked(DownloadApp app, ImageView view) {
        // The app argument is not used; only the tapped button view is animated.
        makeFlyAnimation(view);
    }

    @Override
    public void onDownloadItemClicked(DownloadApp app, View view) {
        // Opens the detail screen, passing the item's package id as the game_id extra.
        Intent intent = new Intent(requireContext(), GameDetailActivity.class);
        intent.putExtra("game_id", app.packageMeta().id);
        Debug.D("game_id" + app.packageMeta().id);
        startActivity(intent);
    }

    @Override
    public void onItemFocusChanged(boolean focused, int itemIndex, DownloadApp app) {
        if (focused) {
            // Losing focus leaves the last recorded index in place.
            mFocusedItemIndex = itemIndex;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate, so Aria callbacks stop after destruction.
        Aria.download(this).unRegister();
        StatService.onPageEnd(requireContext(), "个人中心喜欢Fragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Aria.download(this).register();
        // Starts page statistics under the same page name that onDestroy ends.
        StatService.onPageStart(requireContext(), "个人中心喜欢Fragment");
    }

    /**
     * Requires a non-null task, because only the adapter is null-checked.
     */
    void onGroupPre(DownloadGroupTask task) {
        if(mAdapter != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * The state handlers pass the entity to updateState, and they do nothing until the first page
     * has created mAdapter.
     */
    void groupTaskStart(DownloadGroupTask task) {
        if(mAdapter != null && task != null){
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * Running events call setProgress instead of updateState. task is read for logging before any
     * check, so it must be non-null.
     */
    void groupTaskRunning(DownloadGroupTask task) {
        ALog.d("ContentValues", String.format("group【%s】running", task.getTaskName()));
        if(mAdapter != null){
            mAdapter.setProgress(task.getEntity());
        }
    }

    void groupTaskStop(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d("ContentValues", String.format("group【%s】stop", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    void groupTaskWait(DownloadGroupTask task) {
        if(mAdapter != null && task != null){
            ALog.d("ContentValues", String.format("group【%s】wait---", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    void groupTaskFail(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d("ContentValues", String.format("group【%s】fail", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * task is read for logging before any check, so a non-null task is required here.
     */
    void groupTaskCancel(DownloadGroupTask task) {
        ALog.d("ContentValues", String.format("group【%s】cancel", task.getTaskName()));
        if (mAdapter != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    void groupTaskComplete(DownloadGroupTask task) {
        if(mAdapter != null && task != null){
            ALog.d("ContentValues", String.format("group【%s】complete", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    void groupTaskResume(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mAdapter != null) {
            // Records the first visible row on pause, and skips this while no adapter exists.
            currentAdapterPosition = linearLayoutManager.findFirstVisibleItemPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void makeFlyAnimation(ImageView targetView) {
        // The destination is the download menu view looked up in the host activity; the tapped
        // icon moves there with a move duration of 600.
        View root = getActivity().findViewById(R.id.menu_download_manage);
        CircleAnimationUtil util = new CircleAnimationUtil()
                .attachActivity(requireActivity())
                .setTargetView(targetView)
                .setMoveDuration(600)
                .setDestView(root)
                .setAnimationListener(new Animator.AnimatorListener() {
                    // All four animator callbacks are empty, so nothing runs when the animation
                    // ends.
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
                });
        util.startAnimation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Calls Utils.hideKeyboard only when the fragment becomes hidden, not when it is shown
        // again.
        if (hidden) {
            Utils.hideKeyboard(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        "show_app_features".equals(key);
    }

    /**
     * Stays -1 until onItemFocusChanged reports a focused item.
     */
    private int mFocusedItemIndex = -1;

    /**
     * Returns null once the fragment has no Context; otherwise returns the formatted string
     * resource.
     */
    protected final String getText(@StringRes int resId, Object... formatArgs) {
        Context context = getContext();
        return context == null ? null : context.getString(resId, formatArgs);
    }

    @Override
    public void initViews(View view) {
        Bundle args = getArguments();
        if (args != null) {
            uid = args.getInt("uid", -1);
        }
        recyclerView = view.findViewById(R.id.local_app_rv_app);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Lets the pool keep up to 24 recycled views of view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);


        RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        // Refresh resets paging to page 1, which rebuilds the adapter when the reply arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getApkData(searchText, 6, page);
                // finishRefresh runs as soon as the request is issued, not when the reply is
                // handled; finishLoadMore below works the same way.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances page before requesting, and it neither checks nor sets
                // loading.
                page++;
                getApkData(searchText, 6, page);
                refreshLayout.finishLoadMore();
            }
        });
        // Initial request for page 1, using the same type 6 as every request in this fragment.
        getApkData(searchText, 6, 1);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    Debug.D("onScrolled");
                    //check for scroll down
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                    // loading blocks a request while a page is being rebuilt or before the first
                    // reply has been handled.
                    if (!loading) {
                        Debug.D("onScrolled !loading");
                        // This fires when the last row is in view. For example, 5 visible rows
                        // starting at index 15 give 20, which is >= a total of 20. This branch
                        // sets loading, advances page and requests that page.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            Debug.D("onScrolled visibleItemCount + pastVisibleItems) >= totalItemCount " + page);
                            loading = true;
                            page++;
                            getApkData(searchText, 6, page);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // Requests page 1 again with the same arguments that initViews uses.
        getApkData(searchText, 6, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_played_manage;
    }
}
