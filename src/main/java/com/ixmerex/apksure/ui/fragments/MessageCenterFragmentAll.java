/*
 * Shows a list of user messages fetched from a web service, filtered by the page currently
 * selected in the host activity's ViewPager. After the base class passes the inflated view to
 * initViews, both loadData and each switch to visible call initData. initData builds a request
 * body from the pager position and observes the service's LiveData result. When a response with
 * data arrives, it replaces the RecyclerView's adapter with one built from the returned list.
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

public class MessageCenterFragmentAll extends LazyLoadFragment {
    RecyclerView mRvApp;

    private MessageAdapter adapter;
    /**
     * Set by initViews; initData finds the RecyclerView through it, so initData must not run
     * before initViews has stored it.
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
        // isAdded() keeps requireActivity() from throwing while the fragment is detached, and
        // getView() keeps getViewLifecycleOwner() from throwing while no view exists.
        if (isVisibleToUser) {
            if (isAdded() && getView() != null) {
                initData();
            }
        } else {
            Debug.D("ijifjiejfie c");
        }
    }

    public void initData() {
        // The pager is in the activity layout, not this fragment's view, so it is looked up
        // through the activity; the selected index goes into the request unchanged, so page 2
        // sends {"type":2}.
        vp = requireActivity().findViewById(R.id.center_profile_view_pager);
        int currentItem = vp.getCurrentItem();
        mRvApp = view.findViewById(R.id.local_app_rv_app);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", currentItem);
        Debug.D("currentItem" + currentItem);
        // Each call builds a new service and registers a new observer, so every load issues its
        // own request.
        ApkService apkService = ApiService.create("https://api.app-store.example/", ApkService.class);
        // Updates follow the lifecycle of this fragment's view, so observers go away with it.
        apkService.getMessage(jsonObject).observe(getViewLifecycleOwner(), new Observer<Messages>() {
            @Override
            public void onChanged(Messages messages) {
                Debug.D("post response" + new Gson().toJson(messages));
                // A null response or one without data leaves the list as it was; otherwise a fresh
                // adapter replaces any earlier one.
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
