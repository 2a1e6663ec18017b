/*
 * Shows recommendation sections as a vertical list. onCreateView inflates the layout, reads the
 * "key" argument into mArea and sets up the RecyclerView. onViewCreated then requests getOneStore
 * with an empty JSON body. When a reply arrives, each Store.Data.Type becomes a HomeItemModel in a
 * new HomeItemAdapter. The refresh layout gets a CustomFooter showing the data's updated_at time,
 * with pull-to-refresh off and load-more only ending its animation.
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
import com.ixmerex.apksure.adapters.HomeItemAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Store;
import com.ixmerex.apksure.model.HomeItemModel;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.recycler.VerRecyclerView;
import com.ixmerex.apksure.ui.view.CustomFooter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OneStoreRecommedFragment extends Fragment {
    private VerRecyclerView mainRecyclerView;
    private View view;
    private String mArea;

    public OneStoreRecommedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with onPageEnd in onDestroy under the same page name.
        StatService.onPageStart(requireContext(), "OneStore推荐Fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "OneStore推荐Fragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_for_you, container, false);
       // Arguments are required: a fragment created without a Bundle fails here with a
       // NullPointerException.
       Bundle bundle = getArguments();
        mArea = bundle.getString("key");
        // Runs before returning because it looks up the list through the view field set just
        // above.
        configureMainRecyclerView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits for onViewCreated because the observer below needs the view lifecycle
        // owner.
        loadMainItemsData();

    }

    // Configure home recycler view UI
    private void configureMainRecyclerView() {
        this.mainRecyclerView = view.findViewById(R.id.for_you_recycler_view);
        // Setup
        this.mainRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mainRecyclerView.setLayoutManager(layoutManager);


    }

    // Load recycler view items from the server
    private void loadMainItemsData() {
        final List<HomeItemModel> mArrayList = new ArrayList<>();
        // The body is an empty JSON object, so the request carries no parameters.
        JsonObject number = new JsonObject();
        final ApkService apkService = ApiService.create("https://api.appstore.example/", ApkService.class);
        LiveData<Store> storeLiveData= apkService.getOneStore(number);
        storeLiveData.observe(getViewLifecycleOwner(), new Observer<Store>() {
            @Override
            public void onChanged(Store store) {
                // A null reply or null data leaves the list empty and the refresh layout
                // unconfigured.
                if (store == null || Objects.requireNonNull(store).data == null) {
                    return;
                }
                // When detached, no items are added, but an adapter over the empty list is still
                // set below.
                if (getActivity() != null) {
                    if (store.data.list!=null){
                        for (Store.Data.Type type:store.data.list){
                            // Section id, area, name, an empty string, the type text, its item
                            // list and key are passed in this order.
                            mArrayList.add(new HomeItemModel(type.id,type.area,type.name,"",type.getTypeString(),type.list,type.key));

                        }
                    }
                }

                // Every emission creates a new adapter, so the list always shows only the latest
                // reply.
                HomeItemAdapter mHomeItemAdapter = new HomeItemAdapter(mArrayList,getContext());
                mainRecyclerView.setAdapter(mHomeItemAdapter);

                // Refresh settings are applied on each reply, not at view creation, because the
                // footer needs the reply's updated_at value.
                RefreshLayout swipeRefreshLayout = view.findViewById(R.id.refreshLayout);
                swipeRefreshLayout.setEnableRefresh(false);
                CustomFooter footer = new CustomFooter(requireContext(), store.data.updated_at);
                swipeRefreshLayout.setRefreshFooter(footer);
                swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // Load-more fetches nothing; it just ends the loading state after 1000 ms.
                        refreshLayout.finishLoadMore(1000);
                    }
                });
            }
        });

    }

}
