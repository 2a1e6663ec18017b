/*
 * Fetches the user's published game list once the view exists and shows it through an admin list
 * adapter. The list starts with an adapter built from null data. On a reply with non-null data, a
 * new adapter built from data.list is swapped in. The request is observed with the view lifecycle,
 * so replies are delivered only while the view exists.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.AppsManageListAdminAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.recycler.RecyclerPaddingDecoration;
import com.ixmerex.apksure.widget.LoadingView;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AppsManageListFragment extends Fragment {
    private MaterialButton mAdminDelButton;
    List<DownloadApp> downloadApps;
    private AppsManageListAdminAdapter mAdapter;
    private EditText editTextSearch;
    RecyclerView recyclerView;
    LoadingView loadView;
    HashMap<Integer, DownloadApp> integerDownloadAppHashMap;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_admin_delete, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_packages);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addItemDecoration(new RecyclerPaddingDecoration(0, 0, 0, 0));
        // Lets the pool keep up to 24 recycled views of view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        loadView = view.findViewById(R.id.loadView);
        loadView.setVisibility(View.GONE);
        // Built with null data so the RecyclerView has an adapter before the reply arrives.
        mAdapter = new AppsManageListAdminAdapter(requireContext(), null);
        recyclerView.setAdapter(mAdapter);
        JsonObject jsonObject = new JsonObject();
        // The request sets only the sort order, created_at, with no keyword or page.
        jsonObject.addProperty("order", "created_at");
        ApkService apkService = ApiService.create("https://api.store.example/", ApkService.class);

        apkService.userPubGameManageList(jsonObject).observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
            @Override
            public void onChanged(GPlayApk gPlayApk) {
                // A null reply or null data leaves the current adapter in place; data.list itself
                // is not checked and is passed to the adapter as it is.
                if (gPlayApk == null || Objects.requireNonNull(gPlayApk).data == null) {
                    return;
                }
                downloadApps = new ArrayList<>();
                integerDownloadAppHashMap = new HashMap<>();
                // Replacing the adapter rather than updating it resets the list, so each reply
                // fully replaces what was shown.
                mAdapter = new AppsManageListAdminAdapter(getContext(), gPlayApk.data.list);
                recyclerView.setAdapter(mAdapter);
            }
        });

    }
}
