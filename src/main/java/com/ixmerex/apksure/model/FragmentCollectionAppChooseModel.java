/*
 * Lists installed packages for a collection screen and refreshes that list from a server. When the
 * root view attaches, it wires the RecyclerView to the adapter made in setProvider and sets up
 * pull-to-refresh. If the application already holds a non-empty collected-app list, it loads
 * packages at once; otherwise it triggers a refresh. That refresh sends every local app's package
 * name, version code, version name and label to the server, stores the returned list on the
 * application, and then loads packages. Loading runs on a single background executor and posts
 * each accepted package to the adapter through the root view, so setProvider must come before
 * attach or the list gets no adapter and loadApps does nothing.
 */
package com.ixmerex.apksure.model;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.CollectionPackageAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.apk.PackageLoader;
import com.ixmerex.apksure.bean.ApkExistCheckBean;
import com.ixmerex.apksure.bean.LocalApp;
import com.ixmerex.apksure.google.GoogleApkUpload;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.OnViewTap;
import com.ixmerex.apksure.ui.common.data.CollectionDataProvider;
import com.ixmerex.apksure.ui.recycler.RecyclerPaddingDecoration;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Response;

public class FragmentCollectionAppChooseModel extends Model implements OnViewTap {

    /**
     * Permissions checked before an upload: any positive count from isNotGrantedPermissions aborts
     * the upload and requests them instead.
     */
    public static final String[] NECESSARY_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET};

    private final PackageLoader mLoader = new PackageLoader();
    /**
     * A single thread, so package loads started by repeated refreshes run one at a time in
     * submission order.
     */
    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Request code handed to requestPermission; the grant result for it arrives at the hosting
     * activity's permission callback.
     */
    private final int mPermissionRequestCode = 0x900;
    private CollectionPackageAdapter mAdapter;
    /**
     * Package names that loadApps never adds to the adapter; it starts with one fixed name and
     * gains the host app's own package name on attach.
     */
    private final List<String> mFilterPackage;
    /**
     * Passed to PackageLoader.load as its flag, so it must be set through setAll before a load for
     * that load to use it.
     */
    private boolean isAll = false;
    CollectionDataProvider collectionDataProvider;
    List<Map<String, Object>> data = new ArrayList<>();
    List<PackageMeta> mData;

    public void setAll(boolean all) {
        isAll = all;
    }

    public FragmentCollectionAppChooseModel() {
        mFilterPackage = new ArrayList<>();
        mFilterPackage.add("com.daimajia.gold");
    }

    /**
     * Builds a new adapter around the provider on each call; the RecyclerView keeps whichever
     * adapter existed when the root attached.
     */
    public void setProvider(CollectionDataProvider provider){
        this.collectionDataProvider = provider;
        mAdapter = new CollectionPackageAdapter(collectionDataProvider);
    }



    @Override protected void onRootAttached(@Nullable View root) {
        super.onRootAttached(root);
        Context context = root != null ? root.getContext() : null;
        String packageName = context != null ? context.getPackageName() : null;

        // The host's own package is filtered only when the root gave a context; list is the same
        // object as mFilterPackage, not a copy.
        List<String> list = packageName != null ? mFilterPackage : null;
        if (list != null) list.add(packageName);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.collection_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerPaddingDecoration(0, 0, 0, 0));

        // Enlarges the pool for view type 0 to 24 and caches 150 off-screen rows, so scrolling
        // back through a long package list rebinds fewer rows.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        recyclerView.setItemViewCacheSize(150);
        recyclerView.setAdapter(mAdapter);

        final RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The cached list on the application picks the path: non-empty means reload
                // locally and close the header after 1000 ms; null or empty means asking the
                // server first.
                List<GPlayApk.GPlayApkBean> myCollectAppList = Application.getApplication().getMyCollectAppList();
                if (myCollectAppList!=null) {
                    if (myCollectAppList.size()!=0){
                        if (mAdapter != null) {

                            // The result of loadApps is ignored; the refresh ends either way.
                            loadApps();
                        }
                        refreshlayout.finishRefresh(1000);
                        return;
                    }
                }

                // The "list" property holds the array as one JSON string built by
                // ArrayList.toString, e.g. [{"package_name":"a",...}, {...}], not as a nested
                // array; "type" is always 2.
                List<LocalApp> localApps = Application.getApplication().initData();
                JsonObject object = new JsonObject();
                ArrayList<JsonObject> objectArrayList = new ArrayList<JsonObject>();
                for (LocalApp app1 : localApps) {
                    JsonObject object1 = new JsonObject();
                    object1.addProperty("package_name", app1.getPackageName());
                    object1.addProperty("version_num", app1.getVersion());
                    object1.addProperty("version", app1.getVersionName());
                    object1.addProperty("name", app1.getAppName());
                    objectArrayList.add(object1);
                }
                object.addProperty("list", objectArrayList.toString());
                object.addProperty("type", 2);
                LiveData<GPlayApk> gPlayApkLiveData = ApiService.create("https://api.uploads.example/", ApkService.class)
                        .checkLocalOnServerLive(object);
                // The context is cast to LifecycleOwner, so the host context must be one or this
                // throws; delivery stops once that owner is destroyed.
                gPlayApkLiveData.observe((LifecycleOwner) getContext(), new Observer<GPlayApk>() {
                    @Override
                    public void onChanged(GPlayApk gPlayApk) {
                        // Only a reply carrying data stores the list. Any reply reloads and ends
                        // the refresh indicator.
                        if (gPlayApk!=null){
                            if (gPlayApk.data!=null){
                                Application.getApplication().setMyCollectAppList(gPlayApk.data.list);
                            }
                        }
                        loadApps();
                        refreshlayout.finishRefresh(1000);
                    }
                });

            }
        });
        // Load-more fetches nothing; it only closes the footer after 1000 ms.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);
            }
        });
        // The first load follows the same rule as a refresh; autoRefresh runs the onRefresh
        // listener above.
        if (Application.getApplication().getMyCollectAppList() != null) {
            if (Application.getApplication().getMyCollectAppList().size() != 0) {
                loadApps();
            } else {
                refreshLayout.autoRefresh();
            }
        } else {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Returns false when the loader or adapter is missing, otherwise what load returns. Each
     * accepted package is posted with zero delay through post without its anyway flag, so updates
     * are dropped once the root is gone.
     */
    private boolean loadApps() {
        final PackageLoader loader = mLoader;
        final CollectionPackageAdapter adapter = mAdapter;
        final List<String> filter = mFilterPackage;
        return loader != null && adapter != null && loader
                .load(mExecutor, getPackageManager(), isAll, (PackageLoader.OnPackageLoad) meta -> {
                    // Skip filtered packages and system apps, except the Play Store
                    if (meta != null && meta.packageName != null) {
                        // A null filter accepts every package. Example: a user app not in the
                        // filter is added, while a system app other than the Play Store is
                        // skipped.
                        if ((filter == null) || (!filter.contains(meta.packageName)))
                            if (meta.packageName.equals("com.android.vending") || !meta.isSystemApp)
                                post(() -> adapter.replace(meta, true), 0);
                    }
                });
    }

    /**
     * Returns false when permissions are missing (after requesting them) or the package is already
     * listed as uploading; otherwise it starts a background thread and returns true at once,
     * before the upload check has run.
     */
    private boolean uploadPackage(final PackageMeta meta) {
        // A count of -1 means the check could not run, which is not above zero, so the upload goes
        // ahead.
        int nonPermissions = isNotGrantedPermissions(FragmentCollectionAppChooseModel.NECESSARY_PERMISSIONS);
        if (nonPermissions > 0) {
            Debug.D("Exist necessary permission not granted to upload package.");
            requestPermission(mPermissionRequestCode, FragmentCollectionAppChooseModel.NECESSARY_PERMISSIONS);
            return false;
        }
        final ApkSurePreferences preferences = new ApkSurePreferences(getContext());
        final List<String> uploading = preferences.getUploadingApk(null, "Before delete upload task ");
        // A null list from the preferences counts as no uploads in progress.
        final boolean exist = uploading != null && uploading.contains(meta.packageName);
        if (exist) {
            // The toast is posted to the main looper so it shows on the UI thread whatever thread
            // called this.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> Toast.makeText(getContext(), "上传任务已经存在了", Toast.LENGTH_SHORT).show()
            );
            return false;
        } else {
            new Thread(() -> {
                try {
                    PackageManager pm = getContext() != null ? getContext().getPackageManager() : null;
                    ApplicationInfo applicationInfo=pm.getApplicationInfo(meta.packageName, 0);
                    PackageInfo pi = pm.getPackageInfo(meta.packageName, 0);
                    if (pi == null || applicationInfo==null) {
                        Debug.W("Fail upload apk while package info or application info invalid.");
                    } else {
                        CharSequence charSequence = applicationInfo.loadLabel(pm);
                        String name = charSequence != null ? charSequence.toString(): "";
                        String ver = pi.versionName;
                        // getLongVersionCode exists from API 28; older releases only offer the int
                        // versionCode.
                        long code = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P? pi.getLongVersionCode(): pi.versionCode;
                        // The Play Store package is uploaded through a GoogleApkUpload task and
                        // returns before the management screen would open.
                        if(meta.packageName.equals("com.android.vending")){
                            TaskService.start(getContext(), new GoogleApkUpload());
                            return;
                        } else {
                            JsonObject object = new JsonObject();
                            object.addProperty("package_name", meta.packageName);
                            object.addProperty("version_num", code);
                            object.addProperty("name", name);
                            object.addProperty("version", ver);

                            // Runs the server check synchronously, which is why this whole block
                            // sits on its own thread.
                            Response<Reply<ApkExistCheckBean>> response = ApiService.create("https://api.uploads.example/", ApkService.class).pubCheck(object).execute();
                            Reply<ApkExistCheckBean> body = response != null ? response.body() : null;
                            ApkExistCheckBean bean = body != null ? body.getData() : null;
                            if (bean != null) {
                                bean.getId();
                            }
                            // A code of -1 shows the server's message and stops without opening
                            // the management screen or starting a task.
                            if (response.body().getCode() == -1) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(() -> Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show()
                                );
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    // After an exception the thread does not return, so control still reaches the
                    // task start below.
                    e.printStackTrace();
                }
                boolean started = meta != null;
                if (started){
                    // Opens the management screen with "index" 1, then queues the package as a
                    // task; Model.startActivity sets FLAG_ACTIVITY_NEW_TASK, which a background
                    // thread call needs when the context is not an activity.
                    Intent intent = new Intent(getActivity(), ManageCenterActivity.class);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                  TaskService.start(getContext(), meta);
                }
            }).start();
            return true;
        }
    }



    public CollectionPackageAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Returning false leaves every tap unconsumed.
     */
    @Override
    public boolean onViewTap(@Nullable View view, int x, int y, long down, long up, @Nullable Object object) {
        return false;
    }
}
