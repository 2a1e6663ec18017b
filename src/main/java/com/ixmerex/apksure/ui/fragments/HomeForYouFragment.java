/*
 * Shows a paged vertical list of home items for one area, which is read from the "key" argument.
 * onCreateView inflates the layout and gives the recycler a vertical linear layout. onViewCreated
 * resets page to 1, requests the first page, and sets up the refresh layout so that only load-more
 * is active. Each load-more raises page by one and requests again. loadMainItemsData sends page
 * and area through ApkService.getGoogleStore and turns each returned Store.Data.Type into a
 * HomeItemModel for IOSHomeItemAdapter. onCreate and onDestroy record a matching page start and
 * page end under the same label.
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

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.IOSHomeItemAdapter;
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
import java.util.Objects;

public class HomeForYouFragment extends Fragment {
    private VerRecyclerView mainRecyclerView;
    IOSHomeItemAdapter homeItemAdapter;
    RefreshLayout refreshLayout;
    private View view;
    /**
     * Page number sent with each request; on a fresh view it starts at 1, and after two load-more
     * gestures the request carries page 3.
     */
    private int page = 1;
    /**
     * Area sent as "area" in every request; it comes from the "key" argument, so it is null when
     * that key is absent.
     */
    private String mArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with onPageEnd in onDestroy, so both calls must keep the same label for the page
        // time to match up.
        StatService.onPageStart(requireContext(), "为您推荐Fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "为您推荐Fragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_for_you, container, false);
        // getArguments() is used without a check, so the fragment must be created with an
        // arguments bundle.
        mArea = getArguments().getString("key");
        //适配器部分定义
        configureMainRecyclerView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reset makes a recreated view start again from the first page even when this instance
        // kept a higher page value.
        page = 1;
        // The request starts before refreshLayout is assigned; this works because the LiveData
        // observer only runs once the view lifecycle is started, which is after this method
        // returns.
        loadMainItemsData();
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is turned off, so the footer's load-more is the only gesture handled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the footer's loading state after 1000 ms, whether or not the request has
                // returned by then.
                refreshLayout.finishLoadMore(1000);
                // The page is raised before the call so that loadMainItemsData sends the next page
                // number.
                page += 1;
                loadMainItemsData();
            }
        });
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

    /**
     * Sends {"page": page, "area": mArea} and observes on the fragment's view lifecycle. The
     * activity and isAdded checks guard the callbacks.
     */
    private void loadMainItemsData() {
        JsonObject object = new JsonObject();
        object.addProperty("page", page);
        object.addProperty("area", mArea);
        // The observer is bound to the view lifecycle, so it is removed when the view is destroyed
        // and never touches views that no longer exist.
        ApiService.create("https://api.store-backend.example/", ApkService.class).getGoogleStore(object).observe(getViewLifecycleOwner(), new Observer<Store>() {
            @Override
            public void onChanged(Store store) {
                // A null response or a null data field ends the callback, and the list keeps what
                // it already shows.
                if (store == null || Objects.requireNonNull(store).data == null) {
                    return;
                }
                // With no activity or no list, nothing changes, and the footer is also left as it
                // was.
                if (getActivity() == null || store.data.list == null) {
                    return;
                }
                if (HomeForYouFragment.this.isAdded()) {
                    // The footer is rebuilt on every response so that it shows the updated_at
                    // value of the latest page.
                    refreshLayout.setRefreshFooter(new CustomFooter(requireContext(), store.data.updated_at));
                }
                ArrayList<HomeItemModel> content = new ArrayList<>();
                for (Store.Data.Type type : store.data.list) {
                    // The fourth HomeItemModel argument is always an empty string here; the type
                    // label comes from getTypeString().
                    content.add(new HomeItemModel(type.id, type.area, type.name, "", type.getTypeString(), type.list, type.key));
                }
                // Page 1, or a later page before any adapter exists, creates a new adapter.
                // Otherwise only the newly received items go to setData.
                if (page == 1 || homeItemAdapter == null) {
                    homeItemAdapter = new IOSHomeItemAdapter(content, getContext());
                    mainRecyclerView.setAdapter(homeItemAdapter);
                } else {
                    homeItemAdapter.setData(content);
                }
            }
        });
    }
}
