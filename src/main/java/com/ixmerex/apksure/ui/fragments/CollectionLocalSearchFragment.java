/*
 * Lets the user search apps by name while building a collection. The search box is focused and the
 * keyboard raised shortly after the view appears, and pressing Enter with non-empty text calls
 * searchLocal. searchLocal posts the name, an empty category and a fixed order, wraps each result
 * as a DownloadApp and shows the results through a LocalSearchCollectionAdapter. The host must be
 * UserCreateCollectionActivity, because getDataProvider casts the activity to it for the adapter's
 * data provider.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.LocalSearchCollectionAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.UserCreateCollectionActivity;
import com.ixmerex.apksure.ui.common.data.AbstractDataProvider;
import com.ixmerex.apksure.ui.common.data.CollectionDataProvider;
import com.ixmerex.apksure.ui.recycler.RecyclerPaddingDecoration;
import com.ixmerex.apksure.ui.view.SoftKeyboardStateHelper;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.widget.LoadingView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class CollectionLocalSearchFragment extends Fragment {

    private LoadingView mLoadingView;// 加载
    private LocalSearchCollectionAdapter mAdapter;
    private LayoutInflater mInflater;
    private EditText editTextSearch;
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        return inflater.inflate(R.layout.fragment_collectionsearch_local, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingView = view.findViewById(R.id.loadView);
        // The loading view stays hidden until a search starts.
        mLoadingView.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.rv_packages);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addItemDecoration(new RecyclerPaddingDecoration(0, 0, 0, 0));
        // Up to 24 recycled holders are kept for view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        editTextSearch = view.findViewById(R.id.et_search);
        setupToolbar(view);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    private void setupToolbar(View view) {
        ImageButton NavBack = (ImageButton) view.findViewById(R.id.card_back);
        // Focus is requested here so that the delayed showSoftInput below has a focused target.
        editTextSearch.setFocusable(true);
        editTextSearch.setFocusableInTouchMode(true);
        editTextSearch.requestFocus();
        // 延迟弹出输入法
        Timer timer = new Timer();
        // The task runs on the Timer's background thread 200 ms later. It stops the timer and
        // does nothing if the fragment was detached in the meantime.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                Context context = getActivity();
                if (context == null) {
                    return;
                }
                InputMethodManager inputManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editTextSearch, 0);
            }
        }, 200);
        editTextSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up of Enter triggers a search, so one press does not search twice. The
            // listener returns false either way, leaving the event to the EditText.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                // Empty text shows a prompt toast and sends no request.
                if (TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    Toast.makeText(requireActivity(), "请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
                    return false;
                }
                InputMethodManager inputManager = (InputMethodManager)requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the search so that the results list can be seen.
                inputManager.hideSoftInputFromWindow(editTextSearch.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Searches with no category, so category_id is sent as an empty string.
                searchLocal(editTextSearch.getText().toString(), "");
            }
            return false;
        });
        SoftKeyboardStateHelper softKeyboardStateHelper =
                new SoftKeyboardStateHelper(view.findViewById(R.id.container_backup_package));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
            }
        });
    }

    /**
     * Old results are removed and the loading view is shown before the request goes out. Each call
     * adds a new observer on the view lifecycle.
     */
    public void searchLocal(String facet, String categoryId) {
        mLoadingView.setVisibility(View.VISIBLE);
        if(mAdapter!=null){
            mAdapter.removeAllItem();
        }
        // The list is built per call, so results never carry over from an earlier search.
        List<DownloadApp> downloadApps = new ArrayList<>();
        JsonObject object = new JsonObject();
        object.addProperty("name", facet);
        object.addProperty("category_id", categoryId);
        object.addProperty("order", "updatedAt");
        ApiService.create("https://api.apps.example/", ApkService.class).searchLocal(object).observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
            @Override
            public void onChanged(GPlayApk gPlayApk) {
                // A null reply or an empty list hides the loading view and shows a not-found
                // toast. The old items were already removed above, so the list stays empty.
                if (gPlayApk == null || Objects.requireNonNull(gPlayApk).data.list == null || gPlayApk.data.list.size() == 0) {
                    // 结果出错，toast提示
                    mLoadingView.setVisibility(View.GONE);
                    Debug.D("未搜索到相关游戏");
                    Toast.makeText(requireActivity(), "未搜索到相关游戏", Toast.LENGTH_SHORT).show();
                } else { // 获取游戏信息成功，显示列表

                    for (GPlayApk.GPlayApkBean item : gPlayApk.data.list) {
                        // Each result is converted to a PackageMeta once and captured by an
                        // anonymous DownloadApp that returns it from packageMeta().
                        final PackageMeta packageMeta = PackageMetaFromWeb.forPackage(item);
                        DownloadApp downloadApp = new DownloadApp() {

                            @Override
                            public PackageMeta packageMeta() {
                                return packageMeta;
                            }
                        };
                        downloadApps.add(downloadApp);
                    }

                    // A new adapter is made for each successful search, with the activity passed
                    // as its first two arguments and the host's provider cast to
                    // CollectionDataProvider.
                    mAdapter = new LocalSearchCollectionAdapter(requireActivity(), requireActivity(), (CollectionDataProvider) getDataProvider());
                    mAdapter.setData(downloadApps);
                    recyclerView.setAdapter(mAdapter);
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });


    }

    public AbstractDataProvider getDataProvider() {
        // Throws ClassCastException if the host is not UserCreateCollectionActivity, and
        // NullPointerException if the fragment is detached.
        return ((UserCreateCollectionActivity)getActivity()).getDataProvider();
    }
}
