/*
 * Shows user messages fetched from a web service, but the request type is one more than the host
 * ViewPager's selected page. initViews stores the inflated view, then loadData and each change to
 * visible call initData. initData posts the type, observes the LiveData reply and installs a new
 * adapter over the returned list.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.MessageAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Messages;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

public class MessageSystemFragment extends LazyLoadFragment {
    RecyclerView mRvApp;

    private MessageAdapter adapter;
    /**
     * Set by initViews; initData reads the RecyclerView from it, so initData must not run before
     * initViews.
     */
    private View view;
    private ViewPager vp;

    @Override
    public void initViews(View view) {
        initView(view);
        this.view = view;
    }

    @Override
    public void loadData(Bundle bundle) {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only attachment is checked here, so initData can run before a view exists; the owner
            // choice in initData covers that case, but the view field must already be set.
            if (isAdded()) {
                initData();
            }
        } else {
            Debug.D("ijifjiejfie c");
        }
    }


    public void initData() {
        vp = requireActivity().findViewById(R.id.center_profile_view_pager);
        // Offset by one from the page index: page 0 sends {"type":1} and page 2 sends {"type":3}.
        int currentItem = vp.getCurrentItem() + 1;
        mRvApp = view.findViewById(R.id.local_app_rv_app);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", currentItem);
        Debug.D("currentItem" + currentItem);
        ApkService apkService = ApiService.create("https://api.app-store.example/", ApkService.class);
        // Each call starts a new request. Delivery follows the fragment's view lifecycle when
        // a view exists, otherwise the fragment's own lifecycle.
        LifecycleOwner owner = getView() != null ? getViewLifecycleOwner() : this;
        apkService.getMessage(jsonObject).observe(owner, new Observer<Messages>() {
            @Override
            public void onChanged(Messages messages) {
                Debug.D("post response" + new Gson().toJson(messages));
                // Without a response or its data nothing changes; otherwise the adapter is rebuilt
                // from the list and the layout manager is set again.
                if (messages != null) {
                    if (Objects.requireNonNull(messages).data != null) {
                        List<Messages.UserMessage> list = messages.data.list;
                        adapter = new MessageAdapter(list);
                        mRvApp.setAdapter(adapter);
                        mRvApp.setLayoutManager(new LinearLayoutManager(getActivity()));
                    }
                }
            }
        });
    }

    private void initView(View view) { }

    @Override public int getLayoutId() { return R.layout.fragment_update_manage; }
}
