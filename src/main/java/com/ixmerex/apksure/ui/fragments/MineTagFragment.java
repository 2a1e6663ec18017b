/*
 * Fetches the user's entries from getMineComment one page at a time and shows them in a two-column
 * staggered grid inside a pull-to-refresh layout. onViewCreated reads the "key" argument into
 * currentIndex and hides the loading view. It then calls load for page 1 and wires the refresh and
 * load-more listeners. Each of these paths ends in getApkData, which observes the returned
 * LiveData against the view lifecycle. The page field is the shared cursor: refresh resets it to 1
 * and load-more increments it. A result launcher registered in onAttach broadcasts and reloads
 * when a launched screen returns RESULT_OK, and onCreate and onDestroy bracket the page for Baidu
 * statistics.
 */
package com.ixmerex.apksure.ui.fragments;

import android.app.Activity;
import com.ixmerex.apksure.model.Model;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.UserSquare;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskServiceBinder;
import com.ixmerex.apksure.ui.view.usercommentview.SquareStaggeredRecycleViewAdapter;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hlab.fabrevealmenu.model.FABMenuItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

public class MineTagFragment extends SaiBaseFragment<Model> {
   
    private static String TAG = MineTagFragment.class.getSimpleName();
 
    private RecyclerView mPullLoadMoreRecyclerView;
    private SquareStaggeredRecycleViewAdapter mRecyclerViewAdapter;
     
    List<DownloadApp> downloadApps;
 
    private LoadingView mLoadingView;
    private TaskServiceBinder mBinder;
    /**
     * Set to true when a non-empty response arrives and back to false once the adapter holds its
     * data, so it only reads false after at least one response has been applied.
     */
    Boolean loading = true;
    private ActivityResultLauncher<Intent> launchActivity;
 
    private QBadgeView badgeView;
    private SpeedDialView speedDialView;
    private ArrayList<FABMenuItem> items;
    /**
     * Overwritten in onViewCreated by the "key" argument, so the starting 4 only holds before the
     * view exists.
     */
    private int currentIndex  = 4;
    /**
     * Page cursor shared by refresh, load-more and the result callback. For example, two
     * load-mores after the first load leave it at 3, and a refresh puts it back to 1.
     */
    int page = 1;

    Button btnGetcode;
    String phoneNumber;
    String verifyCode;
 
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Launchers must be registered before the fragment is started, which is why this happens
        // in onAttach. The callback acts only on RESULT_OK.
        launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override public void onActivityResult(ActivityResult result) {
                    Intent intent = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // A result with no EXTRA_MOMENT reads as 0 and takes the success branch.
                        int moment = intent.getIntExtra("EXTRA_MOMENT", 0);
                        if(moment == 0) {
                             // Receivers of the "fragmentupdater" action are notified before this
                             // list requests the page held in the page field again.
                             Intent newIntent = new Intent("fragmentupdater");
                             newIntent.putExtra("key", "data");
                             requireActivity().sendBroadcast(newIntent);
                            // 重新加载数据
                            getApkData(currentIndex, page);
                        } else {
                            Toast.makeText(requireContext(), "创建失败，请检查专辑详情是否没填写。",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        });
    }
 
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments must be set before the view is created. A bundle without "key" yields 0.
        currentIndex = bundle.getInt("key");
        speedDialView = view.findViewById(R.id.speedDial);
        mPullLoadMoreRecyclerView = view.findViewById(R.id.player_container);

        mLoadingView = (LoadingView) findViewById(R.id.loadView);
        mLoadingView.setLoadingText("加载中");
        mLoadingView.clearAnimation();
        // The loading view stays hidden, because nothing later in this class makes it visible.
        mLoadingView.setVisibility(View.INVISIBLE);
        // The first page is requested directly, before the refresh listeners are attached.
        load();
         // 下拉刷新 上滑加载
        RefreshLayout refreshLayout = (RefreshLayout)view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override public void onRefresh(RefreshLayout refreshLayout) {

                page = 1;
                getApkData(currentIndex, page);
                // The refresh indicator closes as soon as the request is issued, not when its
                // response arrives.
                refreshLayout.finishRefresh();
                }
            });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override public void onLoadMore(RefreshLayout refreshlayout) {

                        page++;

                        getApkData(currentIndex, page);

                        refreshlayout.finishLoadMore();


                } });

    }
 
 private void getApkData(int apkType, int page) {
        JsonObject object = new JsonObject();
        object.addProperty("page", page);

        ApkService apkService = ApiService.create("https://api.appsite.example/", ApkService.class);

        // The observer is tied to the view lifecycle, so it stops receiving results once the view
        // is destroyed.
        apkService.getMineComment(object).observe(getViewLifecycleOwner(), new Observer<UserSquare>() {
                @Override public void onChanged(UserSquare mypost) {
                Debug.D("post response" + new Gson().toJson(mypost));

                if (mypost != null && Objects.requireNonNull(mypost).data != null) {
                    loading = true;
                    // Here page is the method argument captured when the request was made, not the
                    // field, so the branch depends on which page this response answers.
                    if (page == 1 || mRecyclerViewAdapter == null) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager =
                                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                                    // Skips the superclass's detach handling, so the grid's layout
                                    // state is not cleared when the list leaves the window.
                                    @Override public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
                                        // do nothing
                                    }
                                };

                        mPullLoadMoreRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                        mRecyclerViewAdapter = new SquareStaggeredRecycleViewAdapter(getActivity());
                        // Keeps up to 200 off-screen item views for direct reuse before they go
                        // back to the shared pool.
                        mPullLoadMoreRecyclerView.setItemViewCacheSize(200);
                        mPullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
                    }
                    mRecyclerViewAdapter.setData(mypost.data);
                    loading = false;
                }

            }
        });

    }

    /**
     * Returns null instead of throwing when the fragment has no context, for example after it is
     * detached.
     */
    protected final String getText(int id, Object... args) {
        Context c = getContext();
        if (c != null) {
            return getContext().getString(id, args);
        }
        return null;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Pairs with onPageStart in onCreate under the same page name, so the statistics service
        // can measure time spent on this page.
        StatService.onPageEnd(requireContext(), "我的标签Fragment");
 
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        StatService.onPageStart(requireContext(), "我的标签Fragment");

    }

    @Override
    public void load() {
        getApkData(currentIndex, 1);
    }

    @Override
    public void clear() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_square;
    }

}
