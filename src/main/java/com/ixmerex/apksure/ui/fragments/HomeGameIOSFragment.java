/*
 * Shows the same paged home list as the Google variant, but requests pages through
 * ApkService.getAppleStore. The area comes from setArea instead of from arguments.
 * onSaveInstanceState writes the area under "area", and onCreate reads it back, so an instance
 * that the system recreates still has it. onViewCreated starts at page 1, and each load-more
 * raises the page and requests again. Each response becomes HomeItemModel rows that either start a
 * new IOSHomeItemAdapter or go to setData.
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
import com.ixmerex.apksure.adapters.IOSHomeItemAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Store;
import com.ixmerex.apksure.model.HomeItemModel;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.view.CustomFooter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Objects;

public class HomeGameIOSFragment extends Fragment {
    private RecyclerView mainRecyclerView;
    IOSHomeItemAdapter homeItemAdapter;
    RefreshLayout refreshLayout;

    private View view;
    private int page = 1;
    /**
     * Set through setArea before the fragment is shown, or restored from saved state in onCreate;
     * it is sent as "area" with every request.
     */
    private String mArea;

    /**
     * Call this before the fragment is added. The value is kept in this field and in saved state,
     * not in arguments.
     */
    public void setArea(String mArea) {
        this.mArea = mArea;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The containsKey check leaves a value given by setArea in place when the bundle has no
        // "area" entry.
        if (savedInstanceState != null && savedInstanceState.containsKey("area")) {
            mArea = savedInstanceState.getString("area");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fragment recreated by the system gets no setArea call, so this saved value is its only
        // source of the area.
        outState.putString("area", mArea);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_for_you, container, false);
        //适配器部分定义
        configureMainRecyclerView();

        return view;
    }

    //适配器部分定义
    private void configureMainRecyclerView() {
        mainRecyclerView = view.findViewById(R.id.for_you_recycler_view);
        // Use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mainRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mainRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reset makes a recreated view start again from the first page even if page had grown
        // on this instance.
        page = 1;
        loadMainItemsData();
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off; only the footer's load-more is handled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment happens before loadMainItemsData, so the request already carries
                // the next page; finishLoadMore only closes the footer after 1000 ms.
                page += 1;
                refreshLayout.finishLoadMore(1000);
                loadMainItemsData();
            }
        });

    }


    private void loadMainItemsData() {
        JsonObject object = new JsonObject();
        object.addProperty("page", page);
        object.addProperty("area", mArea);
        // The observer is bound to the view lifecycle and is removed when the view is destroyed.
        ApiService.create("https://api.store-backend.example/", ApkService.class).getAppleStore(object).observe(getViewLifecycleOwner(), store -> {
            if (store == null || Objects.requireNonNull(store).data == null) {
                return;
            }
            // The footer is set before the activity and list checks, so it shows the latest
            // updated_at even when the list is missing.
            refreshLayout.setRefreshFooter(new CustomFooter(requireContext(), store.data.updated_at));
            ArrayList<HomeItemModel> content = new ArrayList<>();
            // When there is no activity or no list, content stays empty and still reaches the
            // adapter below: on page 1 this shows an empty list, and on later pages an empty list
            // goes to setData.
            if (getActivity() != null && store.data.list != null) {
                for (Store.Data.Type type : store.data.list) {
                    content.add(new HomeItemModel(type.id, type.area, type.name, "", type.getTypeString(), type.list, type.key));
                }
            }
            // Page 1, or a later page before any adapter exists, creates a new adapter.
            // Otherwise only the newly received items go to setData.
            if (page == 1 || homeItemAdapter == null) {
                homeItemAdapter = new IOSHomeItemAdapter(content, getContext());
                mainRecyclerView.setAdapter(homeItemAdapter);
            } else {
                homeItemAdapter.setData(content);
            }

        });
    }


}
