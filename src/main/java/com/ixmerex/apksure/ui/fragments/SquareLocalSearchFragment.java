/*
 * Shows a search field that focuses itself and opens the soft keyboard, and when Enter is released
 * with non-empty text it sends that text as a name query to the remote search endpoint and lists
 * the results. Each returned bean becomes a DownloadApp whose packageMeta comes from
 * PackageMetaFromWeb, and every search with results builds a new LocalSearchCollectionAdapter.
 * That adapter gets its data provider from the host activity, so the host must be a
 * SquareCreateCommentActivity. searchLocal needs the view to exist, because it observes with the
 * view lifecycle owner and writes to recyclerView.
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
import android.widget.Toast;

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
import com.ixmerex.apksure.ui.activities.SquareCreateCommentActivity;
import com.ixmerex.apksure.ui.common.data.AbstractDataProvider;
import com.ixmerex.apksure.ui.common.data.CollectionDataProvider;
import com.ixmerex.apksure.ui.recycler.RecyclerPaddingDecoration;
import com.ixmerex.apksure.ui.view.SoftKeyboardStateHelper;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SquareLocalSearchFragment extends Fragment {

    /**
     * Found in onViewCreated; it has no adapter until the first search returns results, and each
     * later search with results replaces its adapter.
     */
    RecyclerView recyclerView;
    /**
     * Null until the first search returns results; searchLocal empties it at the start of every
     * new query, so old rows disappear while the request is pending.
     */
    private LocalSearchCollectionAdapter mAdapter;
    private EditText editTextSearch;
    private LayoutInflater mInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        return inflater.inflate(R.layout.fragment_collectionsearch_local, container, false);
    }

    /**
     * Sets up the list and the search field once the view exists; setupToolbar must run after
     * editTextSearch is found, since it uses the field at once.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_packages);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addItemDecoration(new RecyclerPaddingDecoration(0, 0, 0, 0));
        // Keeps up to 24 recycled holders of view type 0, the default type, so scrolling a long
        // result list reuses more rows before inflating new ones.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);

        editTextSearch = view.findViewById(R.id.et_search);
        setupToolbar(view);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupToolbar(View view) {
        // Both focusable flags are set so that requestFocus can succeed from code while the device
        // is in touch mode.
        editTextSearch.setFocusable(true);
        editTextSearch.setFocusableInTouchMode(true);
        editTextSearch.requestFocus();

        // 延迟弹出软键盘
        // Waits 200 ms so the field is laid out and focused first; posted to the field, so it
        // runs on the main thread.
        editTextSearch.postDelayed(() -> {
            InputMethodManager inputManager =
                    (InputMethodManager) editTextSearch.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editTextSearch, 0);
        }, 200);

        // Acts only on the ACTION_UP of Enter, so one key press runs one search instead of one for
        // down and one for up; returning false leaves the key to the field's own handling.
        editTextSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                // Empty text shows a prompt toast and sends no request.
                if (TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    Toast.makeText(requireActivity(), "请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // The keyboard is hidden before the search starts so the results list is not
                // covered.
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Passes an empty category id, so only the typed name varies between searches.
                searchLocal(editTextSearch.getText().toString(), "");
                return false;
            }

            return false;
        });

        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(
                view.findViewById(R.id.container_backup_package));
        softKeyboardStateHelper.addSoftKeyboardStateListener(
                new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                    }
                });
    }

    /**
     * Empties the current rows, then sends name, category_id and a fixed updatedAt order as a JSON
     * body; the LiveData is observed with the view lifecycle, so nothing is delivered after the
     * view is destroyed.
     */
    public void searchLocal(String name, String category_id) {
        if (mAdapter != null) mAdapter.removeAllItem();
        List<DownloadApp> items = new ArrayList<>();

        JsonObject params = new JsonObject();
        params.addProperty("name", name);

        params.addProperty("category_id", category_id);

        params.addProperty("order", "updatedAt"); // 按更新时间

        ApiService.create("https://api.store.example/", ApkService.class)
                .searchLocal(params)
                .observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
                    @Override
                    public void onChanged(GPlayApk apk) {
                        // A null response, a null list and an empty list all end here with a
                        // toast, which leaves the list as removeAllItem emptied it above.
                        if (apk == null || Objects.requireNonNull(apk).data.list == null
                                || apk.data.list.size() == 0) {
                            Debug.D("未搜索到相关游戏");
                            Toast.makeText(requireActivity(), "未搜索到相关游戏", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                        // Example: three beans in the response give three DownloadApp rows in
                        // server order, each returning the PackageMeta built for its own bean.
                        for (GPlayApk.GPlayApkBean bean : apk.data.list) {
                            PackageMeta appFromRankList = PackageMetaFromWeb.forPackage(bean);
                            DownloadApp downloadApp = new DownloadApp() {
                                @Override
                                public PackageMeta packageMeta() {
                                    return appFromRankList;
                                }
                            };
                            items.add(downloadApp);
                        }

                        // requireActivity is passed for both of the first two arguments, and the
                        // provider comes from the host through getDataProvider.
                        mAdapter = new LocalSearchCollectionAdapter(requireActivity(),
                                requireActivity(), (CollectionDataProvider) getDataProvider());
                        mAdapter.setData(items);
                        recyclerView.setAdapter(mAdapter);
                    }
                });
    }

    /**
     * Casts the host to SquareCreateCommentActivity; any other host throws ClassCastException, and
     * a detached fragment gets null from getActivity and throws NullPointerException.
     */
    public AbstractDataProvider getDataProvider() {
        return ((SquareCreateCommentActivity) getActivity()).getDataProvider();
    }

}
