/*
 * Lists apps that have updates waiting, taken from the update list held by Application. initViews
 * fills the list when the view is first set up. Each time the fragment becomes visible after that,
 * entries whose installed version code is already at or above the bean's version_num are removed
 * from that list and a new adapter is attached. loadData does nothing, so no request is made here.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.UpdateManageAdapter;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.utils.saf.Debug;

import java.util.Iterator;
import java.util.List;

public class UpdateManageFragment extends LazyLoadFragment {

    RecyclerView mRvApp;
    private UpdateManageAdapter adapter;

    @Override
    public void initViews(View view) {
        initView(view);
    }

    private void initView(View v) {
        mRvApp = v.findViewById(R.id.local_app_rv_app);
        List<GPlayApk.GPlayApkBean> list =
                Application.getApplication().getUpdateAppList();
        adapter = new UpdateManageAdapter(list);
        mRvApp.setAdapter(adapter);
        mRvApp.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void loadData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Skipped until initViews has built the adapter, since mRvApp does not exist before
            // then.
            if (adapter != null) {

                List<GPlayApk.GPlayApkBean> list =
                        Application.getApplication().getUpdateAppList();
                // 移除已安装到最新版本的应用
                Iterator<GPlayApk.GPlayApkBean> iterable = list.iterator();
                // Entries are removed through the iterator, so the list can shrink while it is
                // walked without a ConcurrentModificationException.
                while (iterable.hasNext()) {
                    GPlayApk.GPlayApkBean bean = iterable.next();
                    int verCode = new Apk().getInstallAPKInfo(requireActivity(), bean.package_name);
                    // Example: an installed code of 42 against a version_num of 42 removes the
                    // entry; 41 keeps it.
                    if (verCode >= bean.version_num) {
                        iterable.remove();
                    }
                }
                adapter = new UpdateManageAdapter(list);
                mRvApp.setAdapter(adapter);
                mRvApp.setLayoutManager(new LinearLayoutManager(getActivity()));
            }
        } else {
            Debug.D("ijifjiejfie c");
        }
    }

    /**
     * Same layout as TagManageFragment; only local_app_rv_app is used here.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_manage;
    }
}
