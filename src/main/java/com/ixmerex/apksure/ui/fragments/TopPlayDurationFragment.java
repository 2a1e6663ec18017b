/*
 * Shows a list of play-duration rank entries passed in through the constructor and makes no
 * network request. The entries are wrapped in a MainListAdapter when the view is built. The
 * refresh header closes at once and load-more closes its footer after 1000 ms. The list is held
 * only in a field, so a fragment recreated through the empty constructor starts with an empty
 * list.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.MainListAdapter;
import com.ixmerex.apksure.api.PlayDurationRank;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TopPlayDurationFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private View view;
    private String tab;
    private String area;
    private int mCurrentPage = 1;
    /**
     * The entries to show; visible to subclasses and the package.
     */
    protected List<PlayDurationRank.RankList> mList;
    private MainListAdapter topFreeAppsAdapter;

    public TopPlayDurationFragment() {
        // The empty constructor passes an empty list, so mList is never null.
        this(new ArrayList<PlayDurationRank.RankList>());
    }

    public TopPlayDurationFragment(List<PlayDurationRank.RankList> list) {
        // Keeps the caller's list object itself rather than a copy.
        mList = list;
        mCurrentPage = 1; //每次都是第一页
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_top_free_apps, container, false);
        configureMainRecyclerView();
        return view;
    }

    private void configureMainRecyclerView() {
        mRecyclerView = view.findViewById(R.id.rv_top_app_list);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        loadAdapterData();

        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more moves mCurrentPage past 1, after which loadAdapterData builds
                // nothing, so the rows stay as first shown.
                mCurrentPage++;
                loadAdapterData();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Only on page 1 does it create the adapter, fill it from mList through refreshData and attach
     * it to the list.
     */
    private void loadAdapterData() {
        if (mCurrentPage == 1) {
            topFreeAppsAdapter = new MainListAdapter(requireContext(), 0);
            topFreeAppsAdapter.refreshData(mList);
            mRecyclerView.setAdapter(topFreeAppsAdapter);
        }
    }
}
