/*
 * Shows the admin list of user reports. When the view is created, it sets up a vertical list and
 * observes the report request on the view's lifecycle. Each response that arrives replaces the
 * list's adapter with one built from that response's data. The loading view is hidden at start,
 * and nothing in this class shows it again.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.AdminUserReportAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.UserReport;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.recycler.RecyclerPaddingDecoration;
import com.ixmerex.apksure.widget.LoadingView;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

/**
 * 举报管理界面
 */
public class AdminReportManageFragment extends Fragment {
    private Button mAdminDelButton;
    RecyclerView recyclerView;
    List<UserReport> userReports;
    private LoadingView mLoadingView;
    private EditText editTextSearch;
    private AdminUserReportAdapter mAdapter;
    HashMap<Integer, DownloadApp> integerDownloadAppHashMap;
    private LinearLayout mSearchFailLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is not attached to the container here because the fragment manager
        // adds the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_report_manage, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoadingView = view.findViewById(R.id.loadView);
        mLoadingView.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.rv_reports);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addItemDecoration(new RecyclerPaddingDecoration(0, 0, 0, 0));
        // Lets the recycled view pool hold up to 24 detached holders of view type 0 instead of the
        // default five, so fast scrolling rebinds existing rows more and inflates new ones less.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("order", "created_at");
        ApkService apiService = ApiService.create("https://api.store.example/", ApkService.class);
        // Observing with the view lifecycle owner stops callbacks once this view is destroyed, so
        // a late response cannot touch a dead list. Each recreated view registers a fresh
        // observer.
        apiService.getReportAdmin().observe(getViewLifecycleOwner(), new Observer<UserReport>() {
            @Override
            public void onChanged(UserReport userReport) {
                // Each emission builds a brand-new adapter instead of updating the old one, so the
                // list reflects exactly the latest response and its scroll position starts over.
                mAdapter = new AdminUserReportAdapter(getContext(), userReport.data,getViewLifecycleOwner());
                recyclerView.setAdapter(mAdapter);
            }
        });
        editTextSearch = view.findViewById(R.id.et_search);
    }
}
