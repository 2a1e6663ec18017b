/*
 * Shows a paged list of recommended games fetched from a remote API and opens a game's detail
 * screen when an item is tapped. onViewCreated reads the category index from the arguments, sets
 * up the list, the scroll listener and the pull-to-refresh layout, then calls load for page 1.
 * Every fetch goes through getApkData, which posts a JSON body, observes the returned LiveData
 * against the view lifecycle, wraps each returned entry as a DownloadApp and hands that page to
 * the adapter. The refresh callbacks, the scroll listener and the response observer share the page
 * counter and the loading flag. Aria download registration lasts as long as the view, and
 * analytics page timing runs from onCreate to onDestroy.
 */
package com.ixmerex.apksure.ui.fragments;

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

import com.arialyy.aria.core.Aria;
import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.GameRecommendAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.Model;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskServiceBinder;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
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

public class GameRecommendFragment extends SaiBaseFragment<Model> implements GameRecommendAdapter.OnItemInteractionListener {
    /**
     * Clones of every item received since the last adapter was created; unlike downloadApps it
     * grows across later pages and is emptied only when a new adapter is created.
     */
    List<DownloadApp> downloadAppsTmp = new ArrayList<>();
    private int currentAdapterPosition = 0;
    private DownloadViewModel mViewModel;
    private GameRecommendAdapter mAdapter;
    private LoadingView mLoadingView;
    RecyclerView recyclerView;
    private TaskServiceBinder mBinder;

    /**
     * Holds only the items of the most recent reply, because getApkData replaces it with a new
     * list on every reply that carries data.
     */
    List<DownloadApp> downloadApps;
    LinearLayoutManager linearLayoutManager;
    int visibleItemCount;
    int totalItemCount;
    int pastVisibleItems;
    /**
     * Starts true, so the scroll listener does nothing until the first reply has been bound; the
     * observer sets it back to false after each page is handed to the adapter.
     */
    Boolean loading = true;
    /**
     * Page of the latest request made through the refresh layout; it starts at 1, matching the
     * page that load requests.
     */
    int page = 1;
    /**
     * Category index from the fragment arguments; getApkData stamps it on every item through
     * setType.
     */
    private int currentIndex;
    List<String> tabList = new ArrayList<>();
    private ImageView ivDownload;
    private QBadgeView badgeView;
    HashMap<Integer, DownloadApp> integerDownloadAppHashMap;

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle bundle) {
        super.onViewCreated(root, bundle);
        // getArguments must be non-null here; a missing key yields 0 from getInt.
        currentIndex = getArguments().getInt("key");
        mViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        // Binds this fragment to Aria download callbacks; onDestroyView unregisters it, so the two
        // calls stay paired with the view lifecycle.
        Aria.download(this).register();
        recyclerView = findViewById(R.id.rv_packages);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Lets the pool keep up to 24 detached holders of view type 0, so fast scrolling reuses
        // rows instead of inflating new ones.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        ivDownload = root.findViewById(R.id.iv_download);
        mLoadingView = findViewById(R.id.loadView);
        mLoadingView.setLoadingText("加载中");
        mLoadingView.clearAnimation();
        mLoadingView.setVisibility(View.INVISIBLE);
        // Runs before the listeners below are attached, with the page field still at its initial
        // 1.
        load();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) are measured. The end counts as reached when
                // the first visible position plus the visible child count covers the item count,
                // e.g. first visible 15 plus 5 visible rows against 20 items sets loading to true.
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
                // Refresh restarts from page 1, so the observer for this request swaps in a fresh
                // adapter. finishRefresh is called right after the request is issued, without
                // waiting for the reply.
                page = 1;
                getApkData("",currentIndex,page);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The field is advanced before the request, so after the initial load the first
                // load-more asks for page 2 and the next for page 3.
                page++;
                getApkData("",currentIndex,page);
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected Model getModel() {
        return mViewModel;
    }

    /**
     * Builds the request body, gets a LiveData of the result from the service and binds each reply
     * to the list. The body always carries order pub_at along with the given page, and cate is
     * copied onto every item of the reply.
     */
    private void getApkData(String order,int cate,int page){
        JsonObject jsonObject;
        new ArrayList<>();
        jsonObject = new JsonObject();
        jsonObject.addProperty("order", "pub_at");
        jsonObject.addProperty("page", page);
        // ApiService.create runs on every call, each time with the same fixed base URL.
        ApkService mService = ApiService.create("https://api.gamehub.example/", ApkService.class);
        LiveData<GPlayApk> result = mService.getApkLiveData(jsonObject);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed; each
        // call adds its own observer to its own LiveData.
        result.observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
            @Override
            public void onChanged(GPlayApk gPlayApk) {
                Debug.D("post response" + new Gson().toJson(gPlayApk));
                // A null reply or one without data is ignored, leaving the adapter, the lists and
                // the loading flag as they were.
                if (gPlayApk!= null && Objects.requireNonNull(gPlayApk).data != null){
                    loading = true;
                    downloadApps =  new ArrayList<>();
                    // This is the page parameter, not the field, so each observer tests the page
                    // it requested. Page 1 swaps in a new adapter, dropping earlier pages. Later
                    // pages reuse the existing adapter, or create one if none exists yet.
                    if(page == 1 || mAdapter == null){
                        downloadApps.clear();
                        downloadAppsTmp.clear();
                        mAdapter = new GameRecommendAdapter(requireActivity(),getViewLifecycleOwner());
                        recyclerView.setAdapter(mAdapter);
                    }
                    // Keys are positions within this reply only, from 0 to its size minus one; for
                    // example, a second page of 3 items maps 0, 1 and 2. The map is rebuilt on
                    // every reply.
                    integerDownloadAppHashMap = new HashMap<>();
                    int count = 0;
                    for(GPlayApk.GPlayApkBean gPlayApkBean:gPlayApk.data.list){
                        PackageMeta packageMeta = PackageMetaFromWeb.forPackage(gPlayApkBean);
                        packageMeta.setType(cate);
                        // Each item is an anonymous DownloadApp whose packageMeta returns the meta
                        // built for that entry.
                        DownloadApp downloadApp = new DownloadApp() {
                            @Override
                            public PackageMeta packageMeta() {
                                return packageMeta;
                            }
                        };
                        integerDownloadAppHashMap.put(count,downloadApp);
                        downloadApps.add(downloadApp);
                        try {
                            // If cloning throws, the stack trace is printed and only the copy is
                            // skipped; the item still goes into downloadApps.
                            downloadAppsTmp.add((DownloadApp) downloadApp.clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        count++;
                    }
                    // The adapter receives just this reply's list. The fragment registers itself
                    // as listener again on every reply, so a new adapter created for page 1 also
                    // gets it.
                    mAdapter.setData(downloadApps);
                    mAdapter.setInteractionListener(GameRecommendFragment.this);
                    // Reopens the scroll check only after the page is bound.
                    loading = false;
                }
            }

        });
    }

    @Override
    public void clear() {
        // mAdapter stays null until the first reply with data arrives, so clear does nothing
        // before then.
        if (mAdapter != null) mAdapter.clear();
    }

    @Override
    public void load() {
        // Passes 1 directly and leaves the page field unchanged, so a later load-more continues
        // from the field's current value.
        getApkData("",currentIndex,1);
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
    }

    @Override
    public void onDownloadItemClicked(DownloadApp app, View view) {
        // Opens the detail screen for the tapped item and passes its package meta id under
        // game_id.
        Intent intent;
        intent = new Intent(requireContext(), GameDetailActivity.class);
        intent.putExtra("game_id", app.packageMeta().id);
        Debug.D("game_id"+app.packageMeta().id);
        startActivity(intent);
    }


    /**
     * Returns null instead of throwing when the fragment has no context; otherwise it formats the
     * string resource with the given arguments.
     */
    protected final String getText(int resId, Object... formatArgs) {
        Context context = getContext();
        return context != null ? context.getString(resId, formatArgs) : null;
    }
    @Override
    public void onDestroyView() {
        // Ends the Aria registration made in onViewCreated before the view is torn down.
        Aria.download(this).unRegister();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the analytics page span opened in onCreate; the page name must match the one
        // given to onPageStart.
        StatService.onPageEnd(requireContext(), "好游推荐Fragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the analytics page span under the same name that onDestroy passes to onPageEnd.
        StatService.onPageStart(requireContext(), "好游推荐Fragment");
    }

}
