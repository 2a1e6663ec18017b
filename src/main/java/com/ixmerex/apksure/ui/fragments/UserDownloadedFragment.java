/*
 * Shows a paged list of downloaded apps for a user and keeps each row's download state in step
 * with Aria group downloads. Pages come from the backend through getApkData, whose observer wraps
 * each returned entry in a DownloadApp, hands the list to the adapter and then merges Aria's
 * stored group tasks into it. Pull-to-refresh reloads page 1 and load-more requests the next page,
 * and both share the page counter and the loading flag. The fragment registers with Aria in
 * onCreate and unregisters in onDestroy; between them the group-task callbacks push each task's
 * entity to the adapter.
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

import com.arialyy.annotations.Download;
import com.arialyy.annotations.DownloadGroup;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.arialyy.aria.util.ALog;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.DownloadPackagesAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskServiceBinder;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.utils.CircleAnimationUtil;
import com.ixmerex.apksure.utils.PreferencesHelper;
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

public class UserDownloadedFragment extends LazyLoadFragment implements DownloadPackagesAdapter.OnItemInteractionListener,SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Rows from the latest response only; a new list replaces it on every response.
     */
    List<DownloadApp> downloadApps;
    /**
     * Cloned copies of the rows received since the last page-1 load; cleared when page 1 arrives,
     * otherwise appended to.
     */
    List<DownloadApp> downloadAppsTmp=new ArrayList<>();

    RecyclerView recyclerView;

    private DownloadPackagesAdapter mAdapter;

    private TaskServiceBinder mBinder;

    private ImageView mReportIV;

    private int mRoundTabBarOffset;

    private DownloadViewModel mViewModel;

    /**
     * Last position the adapter reported as focused; stays NO_POSITION until some item gains
     * focus.
     */
    private int mFocusedItemIndex = RecyclerView.NO_POSITION;

    LinearLayoutManager linearLayoutManager;

    /**
     * First visible row, saved in onPause and scrolled back to in onResume.
     */
    private int currentAdapterPosition=0;

    /**
     * True while a response is being applied or once the scroll listener sees the last row; the
     * observer sets it false after the adapter is filled.
     */
    Boolean loading = true;

    /**
     * Page used by refresh and load-more; reset to 1 on refresh and incremented before each
     * load-more request.
     */
    int page=1;

    int visibleItemCount;

    /**
     * Maps each row's position within the latest response to its DownloadApp; rebuilt from 0 on
     * every response.
     */
    HashMap<Integer,DownloadApp> integerDownloadAppHashMap;


    int totalItemCount;

    int pastVisibleItems;

    /**
     * User filter for the request; -1 leaves uid out of the body, and any other value, including
     * the default 0, is sent.
     */
    private int uid;

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Posts order, page and, when set, uid as a JSON body and observes the LiveData result on the
     * view's lifecycle. The type argument is stamped onto every PackageMeta built from the
     * response.
     */
    private void getApkData(String order, int type, int page){
        try{
            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("order",order);
            jsonObject.addProperty("page",page);
            if(uid != -1)
                jsonObject.addProperty("uid",uid);

            LiveData<GPlayApk> update_card = ApiService.create("https://api.store-backend.example/",ApkService.class).getDownloadedGame(jsonObject
            );
            // Observed with the view lifecycle, so responses stop arriving once the view is
            // destroyed. Without a view the IllegalStateException lands in the catch below.
            update_card.observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
                @Override
                public void onChanged(GPlayApk response) {
                    Debug.D("post response"+new Gson().toJson(response));

                    // A null response, or one without data, leaves the list and the loading flag
                    // untouched.
                    if((response==null)||(Objects.requireNonNull(response).data==null))
                        return;

                    loading = true;
                    downloadApps=new ArrayList<>();
                    // Here page is the request's argument, which shadows the field. Page 1 drops
                    // the accumulated copies and installs a fresh adapter, so rows from earlier
                    // pages disappear.
                    if (page == 1) {
                        downloadApps.clear();
                        downloadAppsTmp.clear();
                        mAdapter=new DownloadPackagesAdapter(requireActivity(),requireActivity());
                        mAdapter.setInteractionListener(UserDownloadedFragment.this);
                        recyclerView.setAdapter(mAdapter);
                    }
                    integerDownloadAppHashMap = new HashMap<>();
                    int i = 0;
                    // For a list of three entries, keys 0, 1 and 2 map to the three new apps in
                    // response order.
                    for(GPlayApk.GPlayApkBean CSN : response.data.list) {
                        PackageMeta packageMeta= PackageMetaFromWeb.forPackage(CSN);
                        packageMeta.setType(type);
                        DownloadApp app = new DownloadApp() {
                            @Override
                            public PackageMeta packageMeta() {
                                return packageMeta;
                            }
                        };
                        integerDownloadAppHashMap.put(i,app);
                        downloadApps.add(app);
                        // A failed clone is only logged, so that app is absent from
                        // downloadAppsTmp but still shown.
                        try {
                            downloadAppsTmp.add((DownloadApp) app.clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        i++;
                    }
                    mAdapter.setData(downloadApps);

                    // Merges stored group download records, requested with arguments 1 and 100, so
                    // rows can show existing progress; a null or empty result leaves the rows as
                    // set above.
                    List<DownloadGroupEntity> temps =Aria.download(this).getGroupTaskList(1, 100);
                    if(temps!=null&&!temps.isEmpty()&&mAdapter!=null) {
                        Debug.D("temps "+temps.size()+" "+mAdapter.getItemCount()+" "+downloadApps.size());
                        mAdapter.addDownloadGroupEntity(temps);
                    }
                    // Reopens the scroll listener's end-of-list check.
                    loading=false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<DownloadGroupEntity> temps;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops preference change callbacks to this fragment once its view is gone.
        PreferencesHelper.getInstance(requireContext()).getPrefs().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDownloadButtonClicked(DownloadApp app, ImageView imageView) {
        makeFlyAnimation(imageView);
    }

    @Override
    public void onDownloadItemClicked(DownloadApp downloadApp, View view) {
        Intent intent = new Intent(requireContext(), GameDetailActivity.class);
        // Opens the detail screen for the row's package id, passed under the game_id extra.
        intent.putExtra("game_id", downloadApp.packageMeta().id);
        Debug.D("game_id"+downloadApp.packageMeta().id);
        startActivity(intent);
    }

    @Override
    public void onItemFocusChanged(boolean hasFocus, int position, DownloadApp item) {
        if (hasFocus) {
            // Losing focus leaves the stored index unchanged.
            mFocusedItemIndex = position;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hides the keyboard each time the fragment becomes hidden.
            Utils.hideKeyboard(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("show_app_features".equals(key)) {
        }
    }

    /**
     * Formats a string resource with the given arguments; returns null while the fragment has no
     * context.
     */
    protected final String getText(@StringRes int res, Object... formatArgs) {
        Context ctx = getContext();
        return ctx != null ? ctx.getString(res, formatArgs) : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate so Aria stops delivering group events to this fragment.
        Aria.download(this).unRegister();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for Aria download events; the listener proxy routes group events
        // to the annotated methods below.
        Aria.download(this).register();
    }

    /**
     * Each state callback below hands the task's entity to the adapter only when the adapter
     * exists, so events that arrive before the first response are ignored.
     */
    @DownloadGroup.onPre
    void onGroupPre(DownloadGroupTask task) {
        if (mAdapter!=null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskStart
    void groupTaskStart(DownloadGroupTask task) {
        if (mAdapter!=null&&task!=null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onWait
    void groupTaskWait(DownloadGroupTask task) {
        if(mAdapter!=null&&task!=null){
            ALog.d("ContentValues", String.format("group【%s】wait---", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskResume
    void groupTaskResume(DownloadGroupTask task) {
        if (mAdapter!=null&&task!=null) {
            mAdapter.updateState(task.getEntity());
        }
    }


    @DownloadGroup.onTaskStop
    void groupTaskStop(DownloadGroupTask task) {
        if (task!=null&&mAdapter!=null) {
            ALog.d("ContentValues",  String.format("group【%s】stop", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskCancel
    void groupTaskCancel(DownloadGroupTask task) {
        if (task!=null&&mAdapter!=null) {
            ALog.d("ContentValues", String.format("group【%s】cancel", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskFail
    void groupTaskFail(DownloadGroupTask task) {
        if (task!=null&&mAdapter!=null){
            ALog.d("ContentValues",  String.format("group【%s】fail", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskComplete
    void groupTaskComplete(DownloadGroupTask task) {
        if (mAdapter!=null&&task!=null) {
            ALog.d("ContentValues", String.format("group【%s】complete", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskRunning
    void groupTaskRunning(DownloadGroupTask task) {
        // Unlike the other callbacks, running events go to setProgress instead of updateState, and
        // the task name is logged before the adapter check.
        ALog.d("ContentValues", String.format("group【%s】running", task.getTaskName()));
        if (mAdapter!=null){
            mAdapter.setProgress(task.getEntity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the position only after a response has created the adapter, by which time the
        // layout manager is set.
        if(mAdapter!=null)
            currentAdapterPosition=linearLayoutManager.findFirstVisibleItemPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 and re-merges Aria group records only when Aria has at least one record
        // and a response has already built the adapter; otherwise resuming changes nothing.
        List<DownloadGroupEntity> temps =Aria.download(this).getGroupTaskList(1, 100);
        if(temps==null||temps.isEmpty()||mAdapter==null||downloadAppsTmp==null)
            return;

        getApkData("pub_at", 5, 1);
        Debug.D("DownloadFragment onResume2");
        // These records go to the current adapter at once; the reload's page-1 response installs a
        // new adapter later when it arrives.
        mAdapter.addDownloadGroupEntity(temps);
        // Scrolls back to the row saved in onPause.
        mAdapter.MoveToPosition(linearLayoutManager,recyclerView,currentAdapterPosition);
    }

    private void makeFlyAnimation(ImageView imageView) {
        // Flies the tapped icon toward the download-manage menu item over 600 ms; the listener
        // methods are empty, so nothing follows the animation.
        View shoppingCartIcon = getActivity().findViewById(R.id.menu_download_manage);
        CircleAnimationUtil circleAnimationUtil = new CircleAnimationUtil();
        circleAnimationUtil.attachActivity(requireActivity());
        circleAnimationUtil.setTargetView(imageView);
        circleAnimationUtil.setMoveDuration(600);
        circleAnimationUtil.setDestView(shoppingCartIcon);
        circleAnimationUtil.setAnimationListener(new Animator.AnimatorListener() {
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
        circleAnimationUtil.startAnimation();
    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.local_app_rv_app);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Keeps up to 24 recycled views of view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);

        RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);

        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;

                getApkData("pub_at", 5, page);

                // Closes the refresh indicator right after issuing the request, without waiting
                // for the response.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the shared counter first, so a load-more after page 2 asks for page 3.
                page++;

                getApkData("pub_at", 5, page);

                refreshLayout.finishLoadMore();
            }
        });
        // Loads page 1 as soon as the views exist; loadData requests page 1 as well.
        getApkData("pub_at", 5, 1);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0)  //check for scroll down
                {
                    Debug.D("onScrolled");
                    visibleItemCount =  linearLayoutManager.getChildCount();
                    totalItemCount =  linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                    // Only marks the end of the list once the last item is visible and no response
                    // is being applied. Paging is left to load-more, which advances the counter.
                    if (!loading) {
                        Debug.D("onScrolled !loading");
                        // Example: with 5 rows on screen, the first at position 15 and 20 rows in
                        // total, 5 + 15 >= 20, so the end is reached and loading is set.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount ) {
                            Debug.D("onScrolled visibleItemCount + pastVisibleItems) >= totalItemCount "+page);
                            loading = true;
                        }
                    }
                }
            }
        });
    }


    @Override
    public void loadData(Bundle savedInstanceState) {
        getApkData("pub_at", 5, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_manage;
    }

}
