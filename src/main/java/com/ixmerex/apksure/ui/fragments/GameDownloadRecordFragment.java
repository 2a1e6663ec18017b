/*
 * Lists download log entries for one game id in a vertical RecyclerView. The id travels in the
 * "id" argument: the one-argument constructor writes it and onCreate reads it back. onCreateView
 * inflates the layout and hands off to configureMainRecyclerView, which sets up the list, requests
 * the current page and configures the refresh layout for load-more only. The response observer
 * builds the adapter from the returned list and attaches it with a divider.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.GameDownloadLogAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GameDownloadLog;
import com.ixmerex.apksure.api.PlayDurationRank;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.view.DividerItemDecorator;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Objects;

public class GameDownloadRecordFragment extends Fragment {

    private String tab;


    private String area;
    private View view;
    private RecyclerView mRecyclerView;
    GameDownloadLogAdapter topFreeAppsAdapter;
    private List<PlayDurationRank.RankList> mArrayList;
    private int id;
    private int mCurrentPage;


    public GameDownloadRecordFragment() {
        mCurrentPage = 1;
    }

    /**
     * Stores the id in the arguments as well as the field, so a fragment rebuilt through the
     * no-argument constructor gets it back in onCreate.
     */
    public GameDownloadRecordFragment(int id) {
        this.id = id;
        mCurrentPage = 1;
        Bundle args = new Bundle();
        args.putInt("id", id);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no bundle was set, which is the case for an instance made
        // only through the no-argument constructor.
        id = requireArguments().getInt("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_top_free_apps, container, false);

        configureMainRecyclerView();

        return view;
    }


    private void configureMainRecyclerView() {
        mRecyclerView = view.findViewById(R.id.rv_top_app_list);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The request goes out before the refresh layout is set up; the list fills when the
        // observer fires.
        loadAdapterData(id);
        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is turned off, so only the footer's load-more gesture is active.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Adds one to the page and closes the footer after 1000 ms; no request is sent
                // from here.
                mCurrentPage += 1;

                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    private void loadAdapterData(int i) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", i);
        // The page is read at call time, which is 1 for the request made from
        // configureMainRecyclerView.
        jsonObject.addProperty("page", mCurrentPage);

        ApiService.create("https://api.appstore.example/", ApkService.class)
                .getDownloadLog(jsonObject)
                .observe(getViewLifecycleOwner(), new Observer<GameDownloadLog>() {
                    @Override
                    public void onChanged(GameDownloadLog bean) {
                        // A null response or one without data leaves the list empty.
                        if(bean  != null && Objects.requireNonNull(bean).data != null){
                            topFreeAppsAdapter = new GameDownloadLogAdapter(bean.data.list, requireContext());
                            //根据RecyclerView的方向，这个例子中是Vertical,增加分割线
                            DividerItemDecorator itemDecorator = new DividerItemDecorator(requireContext().getResources().getDrawable(R.drawable.divider));
                            // Each row is separated by the divider drawable.
                            mRecyclerView.addItemDecoration(itemDecorator);
                            mRecyclerView.setAdapter(topFreeAppsAdapter);
                        }
                    }
                });
    }

}
