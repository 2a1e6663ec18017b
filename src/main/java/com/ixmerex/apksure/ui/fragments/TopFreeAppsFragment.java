/*
 * Shows a ranked app list for one tab and area, loaded page by page from the server into an
 * IOSTopAppsAdapter. tab and area also go into the arguments bundle, so onCreate can read them
 * back when the system recreates the fragment through the empty constructor. onCreateView inflates
 * the layout and requests page 1 at once; load-more increments mCurrentPage and requests the next
 * page, which the observer appends. Page start and end events go to StatService in onCreate and
 * onDestroy.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.IOSTopAppsAdapter;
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
import java.util.Objects;

public class TopFreeAppsFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private View view;
    private String tab;
    private String area;
    private int mCurrentPage = 1;
    IOSTopAppsAdapter topFreeAppsAdapter;


    /**
     * Used when the fragment manager recreates the fragment; tab and area then come only from the
     * arguments.
     */
    public TopFreeAppsFragment() {
    }

    public TopFreeAppsFragment(String tab, String area) {
        this.tab = tab;
        this.area = area;
        mCurrentPage = 1; //每次都是第一页
        // Arguments are saved with the fragment state, unlike the fields set above, which are lost
        // on recreation.
        Bundle args = new Bundle();
        args.putString("tab", tab);
        args.putString("area", area);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created with the empty constructor and no
        // arguments were set.
        tab = requireArguments().getString("tab");
        area = requireArguments().getString("area");
        // Pairs with onPageEnd in onDestroy under the same name, tab plus GoogleFragment, so both
        // events refer to one page.
        StatService.onPageStart(requireContext(), tab + "GoogleFragment");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), tab + "GoogleFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is kept in a field because configureMainRecyclerView finds its children through
        // it.
        view = inflater.inflate(R.layout.fragment_top_free_apps, container, false);
        configureMainRecyclerView();
        return view;
    }

    private void configureMainRecyclerView() {
        mRecyclerView = view.findViewById(R.id.rv_top_app_list);
        // Tells RecyclerView that item changes do not change its own size, so it can skip relayout
        // of the list container.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mCurrentPage = 1;
        loadAdapterData();

        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh closes the header after 1000 ms and requests no data.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: the first load-more moves mCurrentPage from 1 to 2, so the observer
                // hands the second page to addData.
                mCurrentPage++;
                loadAdapterData();
                // The footer closes after 1000 ms whatever the response time.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Sends area, the tab as key, and the page as a JSON body; page is captured so the observer
     * can still tell replace from append after mCurrentPage has moved on.
     */
    private void loadAdapterData() {
        ArrayList<TopFreeAppModel> mArrayList = new ArrayList<>();
        final int page = mCurrentPage;

        JsonObject params = new JsonObject();
        params.addProperty("area", area);
        params.addProperty("key", tab);
        params.addProperty("page", mCurrentPage);
        ApiService.create("https://api.store.example/", ApkService.class)
                .getGoogleTopRank(params)
                .observe(getViewLifecycleOwner(), new Observer<StoreRank>() {
                    @Override
                    public void onChanged(StoreRank item) {
                        // A null response or null data ends the callback and leaves the list
                        // unchanged.
                        if (item == null || Objects.requireNonNull(item).data == null) {
                            return;
                        }
                        TopFreeAppModel model;
                        // Rows are built only while an activity is attached; otherwise mArrayList
                        // stays empty and an empty page is set or appended.
                        if (getActivity() != null) {
                            for (StoreRank.Data.Item item0 : item.data.list) {
                                // The rate is turned into text, and the fourth argument is always
                                // an empty string.
                                model = new TopFreeAppModel(item0.id, item0.name, item0.developer,
                                        "", String.valueOf(item0.rate), item0.icon,
                                        item0.package_name,
                                        item0.area, item0.pub_at, item0.is_local, item0.store_id,
                                        item0.origin_id);
                                mArrayList.add(model);
                            }
                        }
                        // Page 1 creates and attaches the adapter; every later page is added to
                        // the existing one.
                        if (page == 1) {
                            topFreeAppsAdapter = new IOSTopAppsAdapter(mArrayList, tab);
                            mRecyclerView.setAdapter(topFreeAppsAdapter);
                        } else {
                            topFreeAppsAdapter.addData(mArrayList);
                        }
                    }
                });
    }
}
