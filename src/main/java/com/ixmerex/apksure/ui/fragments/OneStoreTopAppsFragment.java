/*
 * Shows one ranking list with pages, chosen by the "tab" argument. onCreate reads "tab" and
 * "country" from the arguments. onCreateView sets up the RecyclerView and the refresh layout and
 * loads page 1. Each load-more adds one to mCurrentPage and fetches that page. loadAdapterData
 * posts {"key": tab, "page": n} to getOneStoreTopList: page 1 puts a new TopOneStoreAdapter on the
 * list, and later pages are appended to it with addData. Pull-to-refresh only ends its animation
 * after one second.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.TopOneStoreAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.StoreRank;
import com.ixmerex.apksure.model.TopFreeAppModel;
import com.ixmerex.apksure.network.ApiService;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OneStoreTopAppsFragment extends Fragment {

    private String tab;
    private String area;
    private View view;
    private RecyclerView mRecyclerView;
    /**
     * 1-based page counter: reset to 1 when the view is built, and raised by one on each
     * load-more.
     */
    private int mCurrentPage;
    TopOneStoreAdapter topFreeAppsAdapter;

    public OneStoreTopAppsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentPage = 1;
        Bundle args = getArguments();
        // Arguments must be set before creation; both pager hosts supply "tab" and "country" keys.
        tab = args.getString("tab");
        area = args.getString("country");
        // The page name is built from the tab key, for example "hot" gives "hotFragment";
        // onDestroy ends the same name.
        StatService.onPageStart(requireContext(), tab + "Fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), tab + "Fragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_top_free_apps, container, false);
        configureMainRecyclerView();
        return view;
    }

    private void configureMainRecyclerView() {
        this.mRecyclerView = view.findViewById(R.id.rv_top_app_list);
        this.mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        this.mRecyclerView.setLayoutManager(layoutManager);
        // Reset here as well as in onCreate, so a recreated view starts again at page 1 with a
        // fresh adapter.
        mCurrentPage = 1;
        loadAdapterData();

        RefreshLayout swipeRefreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(view.getContext());
        swipeRefreshLayout.setRefreshHeader(mClassicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(view.getContext());
        swipeRefreshLayout.setRefreshFooter(classicsFooter);

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads nothing; it only stops the header animation after 1000 ms.
                refreshLayout.finishRefresh(1000);
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves before the request, so the first load-more asks for page 2,
                // the next for page 3.
                mCurrentPage++;
                loadAdapterData();
                // Finishing is timed at 1000 ms, separate from when the reply arrives.
                refreshLayout.finishLoadMore(1000);
            }
        });

    }


    private void loadAdapterData() {
        // Each call gets its own list, holding only the items of the page it requested.
        final ArrayList<TopFreeAppModel> mArrayList = new ArrayList<>();
        // The requested page is captured for the callback. Example: if page 2 is requested and
        // mCurrentPage reaches 3 before the reply comes, the page-2 reply still appends instead of
        // replacing.
        final int page = mCurrentPage;
        JsonObject number = new JsonObject();
        number.addProperty("key", tab);
        number.addProperty("page", mCurrentPage);
        final ApkService apkService = ApiService.create("https://api.appstore.example/", ApkService.class);
        LiveData<StoreRank> storeRankLiveData = apkService.getOneStoreTopList(number);
        storeRankLiveData.observe(getViewLifecycleOwner(), new Observer<StoreRank>() {
            @Override
            public void onChanged(StoreRank rank) {
                // A null reply or null data skips both adapter creation and appending.
                if (rank == null || Objects.requireNonNull(rank).data == null) {
                    return;
                }
                if (getActivity() != null) {
                    for (StoreRank.Data.Item it : rank.data.list) {
                        // The numeric rate is passed as text; an empty string fills the fourth
                        // constructor slot.
                        mArrayList.add(new TopFreeAppModel(it.id, it.name, it.developer, "", String.valueOf(it.rate), it.icon, it.package_name, it.area, it.pub_at, it.is_local,it.store_id,it.origin_id));
                    }


                }
                // Page 1 replaces the adapter. Later pages depend on topFreeAppsAdapter having
                // been set by an earlier page-1 reply.
                if (page == 1) {
                    topFreeAppsAdapter = new TopOneStoreAdapter(mArrayList, tab);
                    mRecyclerView.setAdapter(topFreeAppsAdapter);
                } else {
                    topFreeAppsAdapter.addData(mArrayList);
                }

            }
        });

    }
}
