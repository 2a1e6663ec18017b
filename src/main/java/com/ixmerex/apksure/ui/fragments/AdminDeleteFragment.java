/*
 * Fetches a list of packages when the view is created, wraps each returned entry as a download
 * item and shows them in a list whose adapter filter receives the text of a search field owned by
 * the hosting activity. Each non-null response rebuilds the item list, an index-keyed map and a
 * fresh adapter, with this fragment as the adapter's listener so a tapped item opens a detail
 * screen by its id. The search watcher and the Aria registration are added in onViewCreated and
 * removed in onDestroyView, and the statistics page start in onCreate pairs with the page end in
 * onDestroy.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.AdminPackageDelAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.AdminGameDetailActivity;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.recycler.RecyclerPaddingDecoration;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.viewmodels.DownloadViewModel;
import com.ixmerex.apksure.widget.LoadingView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdminDeleteFragment extends Fragment
        implements AdminPackageDelAdapter.OnItemInteractionListener {

    private final String TAG = "AdminDeleteFragment";

    private LoadingView mLoadingView;
    private Button mAdminDelButton;
    private DownloadViewModel mViewModel;

    private LinearLayout mSearchFailLayout;
    private AdminPackageDelAdapter mAdapter;

    RecyclerView recyclerView;
    List<DownloadApp> downloadApps;
    private EditText editTextSearch;
    private TextWatcher mSearchWatcher;
    private String mSearchName;
    private String mSelectCountry;
    /**
     * Keys are positions in downloadApps: the third entry of a response is put under key 2 and
     * also sits at index 2 of the list, and both are replaced on each response.
     */
    HashMap<Integer,DownloadApp> integerDownloadAppHashMap;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        return inflater.inflate(R.layout.fragment_admin_delete, viewGroup, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same page label is passed to onPageEnd in onDestroy, so start and end are reported
        // as one page visit.
        StatService.onPageStart(requireContext(), "管理员-删除");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "管理员-删除");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onViewCreated, so a recreated view registers again without
        // an earlier registration still active.
        Aria.download(this).unRegister();
        // The search field belongs to the hosting activity, not to this view, so it outlives
        // onDestroyView; without removal the watcher would keep filtering an adapter whose view is
        // gone, and a recreated view would add a second watcher.
        if (editTextSearch != null && mSearchWatcher != null) {
            editTextSearch.removeTextChangedListener(mSearchWatcher);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Aria.download(this).register();
        mLoadingView = view.findViewById(R.id.loadView);
        // Hidden from the start; the only other place that touches it, the missing-response
        // branch, also hides it.
        mLoadingView.setVisibility(View.GONE);

        mAdminDelButton = view.findViewById(R.id.admin_app_btn_delete);
        recyclerView = view.findViewById(R.id.rv_packages);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerPaddingDecoration(0,0, 0, 0));

        RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
        final int verticalViewCount = 0;
        final int horizontalViewCount = 24;
        // Lets the pool keep up to 24 detached rows of view type 0, so scrolling reuses rows
        // rather than inflating new ones.
        pool.setMaxRecycledViews(verticalViewCount, horizontalViewCount);
        JsonObject jsonObject = new JsonObject();
        // The request carries only a sort field; no page or search text is sent, and narrowing the
        // list is left to the adapter's filter.
        jsonObject.addProperty("order", "created_at");
        ApkService service = ApiService.create("https://api.service.example/", ApkService.class);
        LiveData<GPlayApk> gPlayApkLiveData = service.getApkLiveDataAdmin(jsonObject);
        // Tied to the view lifecycle, so updates stop at onDestroyView and a recreated view
        // observes a new request.
        gPlayApkLiveData.observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
            @Override
            public void onChanged(GPlayApk gPlayApk) {
                // On a missing response any list and adapter from an earlier response stay as they
                // are.
                if (gPlayApk == null || gPlayApk.data == null) {
                    mLoadingView.setVisibility(View.GONE);
                } else {
                    downloadApps = new ArrayList<>();
                    integerDownloadAppHashMap= new HashMap<>();
                    int index = 0;
                    for (GPlayApk.GPlayApkBean bean : gPlayApk.data.list) {
                        PackageMeta fromWeb = PackageMetaFromWeb.forPackage(bean);
                        // finalFromWeb refers to the same object as fromWeb, so the type set on
                        // the next line is what packageMeta() returns.
                        PackageMeta finalFromWeb = fromWeb;
                        fromWeb.setType(3);

                        DownloadApp packageMetaDownloadApp = new DownloadApp() {
                            @Override
                            public PackageMeta packageMeta() {
                                return finalFromWeb;
                            }
                        };
                        integerDownloadAppHashMap.put(index, packageMetaDownloadApp);
                        downloadApps.add(packageMetaDownloadApp);
                        index += 1;
                    }
                    // A new adapter is built on each response, so the watcher always filters the
                    // latest one through mAdapter; text already typed is not reapplied to it.
                    mAdapter = new AdminPackageDelAdapter(getContext(), downloadApps,getViewLifecycleOwner());
                    mAdapter.setInteractionListener(AdminDeleteFragment.this);
                    recyclerView.setAdapter(mAdapter);
                }

            }
        });
        // Looked up in the activity, so the host layout must contain this id; the back button
        // below is found the same way.
        editTextSearch = (EditText) getActivity().findViewById(R.id.et_search);
        mSearchWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // the adapter only exists once the list has loaded
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s.toString());
                }

            }

        };
        editTextSearch.addTextChangedListener(mSearchWatcher);
        ImageButton cardBack = requireActivity().findViewById(R.id.card_back);
        cardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves by starting the main screen and finishing the host activity, rather than
                // popping this fragment.
                Intent intent = new Intent(requireContext(), MainActivity.class);
                startActivity(intent);
                requireActivity().finish();
            }
        });
    }

    @Override
    public void onDownloadButtonClicked(DownloadApp downloadApp) {
        // Only the id from the item's package meta travels with the intent.
        Intent intent = new Intent(requireContext(), AdminGameDetailActivity.class);
        intent.putExtra("game_id", downloadApp.packageMeta().id);
        Debug.D("game_id"+ downloadApp.packageMeta().id);
        startActivity(intent);
    }

    @Override
    public void onItemFocusChanged(boolean hasFocus, int position, DownloadApp item) {

    }
}
