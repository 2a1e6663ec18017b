/*
 * Shows the admin list of users. An empty adapter is attached first. A user list ordered by
 * creation time is then requested and observed on the view's lifecycle. Each response that carries
 * data swaps in a new adapter over that data. Responses that are null or have no data leave the
 * current list untouched.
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
import com.ixmerex.apksure.adapters.UserManageAdminAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.UserAdmin;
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

/**
 * 用户管理界面
 */
public class AdminUserManageFragment extends Fragment {
    private final String TAG = "AdminDeleteFragment";
    private MaterialButton mAdminDelButton;
    RecyclerView recyclerView;
    LoadingView loadView;
    List<DownloadApp> downloadApps;
    private EditText editTextSearch;
    private UserManageAdminAdapter mAdapter;
    HashMap<Integer, DownloadApp> integerDownloadAppHashMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_admin_delete, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_packages);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addItemDecoration(new RecyclerPaddingDecoration(0, 0, 0, 0));
        // Keeps up to 24 recycled holders of view type 0 rather than the default five, which cuts
        // inflation while scrolling long user lists.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        //初始化加载的页面
        loadView = view.findViewById(R.id.loadView);
        loadView.setVisibility(View.GONE);
        //初始化数据
        mAdapter = new UserManageAdminAdapter(requireContext(), null);
        recyclerView.setAdapter(mAdapter);
        //创建json，获取用户列表
        JsonObject jsonObject = new JsonObject();
        // The request body asks the server to order users by their created_at field.
        jsonObject.addProperty("order", "created_at");
        ApkService apiService = ApiService.create("https://api.store.example/", ApkService.class);

        // The observer is bound to the view lifecycle, so responses are delivered only while this
        // view exists and are dropped after it is destroyed.
        apiService.getUserAdminList(jsonObject).observe(getViewLifecycleOwner(), new Observer<UserAdmin>() {
            @Override
            public void onChanged(UserAdmin userAdmin) {
                // A null response or one with null data is ignored, so a failed or empty reply
                // keeps whatever list was shown before.
                if (userAdmin != null && Objects.requireNonNull(userAdmin).data != null) {
                    downloadApps = new ArrayList<>();
                    integerDownloadAppHashMap = new HashMap<>();
                    // getContext is non-null here because the observer only fires while the view
                    // lifecycle is at least started, when the fragment is attached.
                    mAdapter = new UserManageAdminAdapter(getContext(), userAdmin.data);
                    recyclerView.setAdapter(mAdapter);
                }
            }
        });
    }
}
