/*
 * Shows one game's header (icon, name, developer, current version) and its version list, and lets
 * the user request an update for that game. onCreate reads gameId from the arguments, and
 * onViewCreated wires the toolbar, list and refresh layout, then calls load(). load() runs
 * getApkData, whose observer fills the header, installs a fresh GameDetailUpdateAdapter and binds
 * the download button. A button click observes a version check; when it reports a new version with
 * a log entry, a background thread polls the download status with doCheckDownloadStatus and, on
 * success, hands download() a PackageMeta built from both responses, which queues an Aria group
 * task and saves it.
 */
package com.ixmerex.apksure.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.DownloadPackagesAdapter;
import com.ixmerex.apksure.adapters.GameDetailUpdateAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.DetailVersion;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.GooglePendApk;
import com.ixmerex.apksure.api.Version;
import com.ixmerex.apksure.download.ApkDownloadTaskSaver;
import com.ixmerex.apksure.download.Data;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.download.Utils;
import com.ixmerex.apksure.model.Model;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskServiceBinder;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.MessageCenterActivity;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.MiuiUtils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.viewmodels.DownloadViewModel;
import com.ixmerex.apksure.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Response;

/**
 * Serves as the adapter's interaction listener, whose three callbacks are empty here, and as the
 * click listener for the two toolbar action icons handled in onClick.
 */
public class GameDetailUpdateFragment extends SaiBaseFragment<Model> implements GameDetailUpdateAdapter.OnItemInteractionListener, View.OnClickListener {

    RecyclerView recyclerView;
    ImageView ib_search_download;
    ImageView iv_message_center;


    private Toolbar mToolbar;
    private LoadingView mLoadingView;
    private ImageView ivDownload;

    private DownloadViewModel mViewModel;
    private QBadgeView badgeView;
    int gameId;

    GameDetailUpdateAdapter mAdapter;

    private TaskServiceBinder mBinder;
    ImageView iv_app_icon;
    TextView tv_app_name;
    TextView tv_app_version;
    TextView tv_app_company;
    DownloadProgressButton downloadProgressButton;

    LinearLayoutManager linearLayoutManager;

    List<DownloadApp> downloadAppsTmp = new ArrayList<>();
    HashMap<Integer,DownloadApp> integerDownloadAppHashMap;;
    List<DownloadApp> downloadApps;
    /**
     * Scroll metrics, rewritten by the scroll listener on every downward scroll and read only
     * there.
     */
    int visibleItemCount;
    int totalItemCount;
    int pastVisibleItems;
    /**
     * Starts true and is set false once a response has installed the adapter; a scroll that
     * reaches the last item, or the start of the next applied response, sets it true again.
     */
    Boolean loading = true;
    /**
     * Starts at 1; pull-to-refresh resets it to 1 and load-more adds one.
     */
    int page = 1;


    @Override
    protected int layoutId() {
        return R.layout.fragment_detail_update;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment and handed out by getModel, which returns null until this line
        // has run.
        mViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_general);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        mToolbar.setNavigationOnClickListener(v -> requireActivity().finish());

        // Scans the menu for the alerts item and takes its custom action view; the null check
        // covers an item with no action view, in which case the two icons keep no click listener.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            if (item.getItemId() == R.id.activity_main_alerts_menu_item) {
                LinearLayout l = (LinearLayout) item.getActionView();
                if (l != null) {
                    ib_search_download = l.findViewById(R.id.iv_download_gl);
                    iv_message_center = l.findViewById(R.id.iv_message_gl);
                    ib_search_download.setOnClickListener(this);
                    iv_message_center.setOnClickListener(this);
                }
            }
        }
        recyclerView = findViewById(R.id.rv_packages);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Raises the recycled-holder pool for view type 0 to 24 entries.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        ivDownload = view.findViewById(R.id.iv_download);
        mLoadingView = findViewById(R.id.loadView);
        // The loading view gets a fixed label but is hidden and never shown again in this class.
        mLoadingView.setLoadingText("加载中");
        mLoadingView.clearAnimation();
        mLoadingView.setVisibility(View.INVISIBLE);

        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_app_version = view.findViewById(R.id.tv_app_version);
        tv_app_company = view.findViewById(R.id.tv_app_company);
        downloadProgressButton = view.findViewById(R.id.download_button);

        // Starts the version-list request; its result arrives later through a LiveData observer,
        // so the listeners below are attached before any data is shown.
        load();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. The end is reached when the first visible
                // position plus the visible child count covers the item count, e.g. 15 + 5 >= 20
                // with 20 items, which sets loading to true.
                if(dy > 0) //check for scroll down
                {
                    Debug.D("onScrolled");
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (!loading)
                    {
                        Debug.D("onScrolled !loading");
                        if ( (visibleItemCount + pastVisibleItems) >= totalItemCount)
                        {
                            Debug.D("onScrolled visibleItemCount + pastVisibleItems) >= totalItemCount " + page);
                            loading = true;
                        }
                    }
                }
            }
        });

        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(view.getContext());
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the page and closes the header at once; no new request is made here.
                page = 1;
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page and closes the footer at once; no new request is made here.
                page += 1;
                refreshLayout.finishLoadMore();
            }
        });


    }

    @Override
    protected Model getModel() {
        return mViewModel;
    }

    @Override
    public void onItemFocusChanged(boolean hasFocus, int position, Version.VersionItem item) {

    }

    @Override
    public void onDownloadItemClicked(Version.VersionItem item, View view) {

    }

    @Override
    public void onDownloadButtonClicked(Version.VersionItem item, ImageView ivDownload) {

    }

    /**
     * Posts a JSON body holding only gameId and observes the result with the view lifecycle owner,
     * so the callback stops once the view is destroyed.
     */
    private void getApkData(String mType, int type, int mid) {
        List<DownloadApp> downloadApps = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", gameId);

        ApiService.create("https://api.appstore.example/", ApkService.class)
                .getVersionList(jsonObject)
                .observe(getViewLifecycleOwner(), new Observer<Version>() {
                    @Override
                    public void onChanged(Version version) {
                        Debug.D("post response" + new Gson().toJson(version));
                        // A null response or one without data changes nothing on screen and leaves
                        // loading as it was.
                        if (version != null && Objects.requireNonNull(version).data != null){
                            loading = true;
                            // The header is filled only when the game block is present; an empty
                            // version string is replaced by a fixed label after the prefix.
                            if(version.data.game != null) {
                            Glide.with(iv_app_icon)
                                    .load(version.data.game.icon)
                                    .apply(GlideUtil.getRoundRe(requireContext(), 4))
                                    .into(iv_app_icon);
                            tv_app_name.setText(version.data.game.name);
                            tv_app_company.setText(version.data.game.developer);
                            tv_app_version.setText("当前版本" + (TextUtils.isEmpty(version.data.game.version) ? "未上线" : version.data.game.version));
                            }

                            downloadProgressButton.setCurrentText("请求更新");
                            downloadProgressButton.setFinishText("请求更新");
                            // Each applied response replaces the button's listener. The click
                            // issues checkVersion(gameId) and observes it with the activity, so
                            // the toast and the download still run after this fragment's view is
                            // gone.
                            downloadProgressButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ApiService.create("https://api.appstore.example/", ApkService.class)
                                            .checkVersion(gameId)
                                            .observe(requireActivity(), new Observer<DetailVersion>() {
                                                @Override
                                                public void onChanged(DetailVersion downloadStatusData) {
                                                    if (downloadStatusData != null && Objects.requireNonNull(downloadStatusData).data != null){
                                                        // An empty new_version means nothing to update, and
                                                        // the server's msg is shown; an update is acted on
                                                        // only when a log entry is also present.
                                                        if (downloadStatusData.data.new_version.equals("")){
                                                            Toast.makeText(requireActivity(), downloadStatusData.msg, Toast.LENGTH_LONG).show();
                                                        }else{
                                                            if (downloadStatusData.data.log != null){
                                                                Toast.makeText(requireActivity(), "检测到更新，已添加入下载任务", Toast.LENGTH_LONG).show();
                                                                // The activity is captured on the main thread before
                                                                // the worker starts, so the worker never calls
                                                                // requireActivity itself; download later casts it to
                                                                // Activity to post its toast.
                                                                final Activity hostActivity = requireActivity();
                                                                // The status poll makes a blocking HTTP call and may
                                                                // sleep between attempts, so it runs off the main
                                                                // thread.
                                                                new Thread(() ->{
                                                                    // The log entry's id keys every status poll for this
                                                                    // update.
                                                                    int id = downloadStatusData.data.log.id;
                                                                    //真实检查http json 直到成功
                                                                    GooglePendApk googlePendApkDe = doCheckDownloadStatus(id);
                                                                    if (googlePendApkDe == null){
                                                                        Debug.D("server download failed");
                                                                    }else{
                                                                        // packageMeta builds a new object on each call,
                                                                        // taking package name, label, id, icon and size from
                                                                        // the version list and version code, version name,
                                                                        // APK URL and splits from the status response.
                                                                        download(new DownloadApp() {
                                                                            @Override
                                                                            public PackageMeta packageMeta() {
                                                                                GPlayApk.GPlayApkBean version_items = version.data.game;
                                                                                return new PackageMeta.Builder(version_items.package_name)
                                                                                        .setLabel(version_items.name)
                                                                                        .setHasSplits(false)
                                                                                        .setIsSystemApp(false)
                                                                                        .setId(version_items.id)
                                                                                        .setVersionCode(googlePendApkDe.data.game.version_num)
                                                                                        .setVersionName(googlePendApkDe.data.game.version)
                                                                                        .setIconUrl(version_items.icon)
                                                                                        .setApkUrl(googlePendApkDe.data.game.apk_url)
                                                                                        .setObbUrl(null)
                                                                                        .setSplitsUrl(googlePendApkDe.data.game.splits_url)
                                                                                        .setSize(version_items.size)
                                                                                        .setName(version_items.name)
                                                                                        .build();
                                                                            }
                                                                        }, hostActivity);
                                                                    }
                                                                }).start();
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                }
                            });
                            // A new adapter is created and attached for every applied response,
                            // with this fragment as its listener.
                            mAdapter = new GameDetailUpdateAdapter(requireActivity(), getViewLifecycleOwner());
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.setData(version.data.list);
                            mAdapter.setInteractionListener(GameDetailUpdateFragment.this);

                            // Cleared only after the list has its data, so the scroll check cannot
                            // trigger while the adapter is being replaced.
                            loading = false;
                        }

                    }
                });
    }

    /**
     * Returns null when the fragment is not attached instead of throwing as requireContext would.
     */
    protected final String getText(int resId, Object... formatArgs) {
        Context context = getContext();
        return context != null ? context.getString(resId, formatArgs) : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // A bundle without the key gives gameId 1; with no bundle at all, gameId keeps its
            // default of 0.
            gameId = args.getInt("game_id", 1);
        }
    }


    @Override
    public void clear() {
        // Does nothing before the first response, because mAdapter is null until getApkData
        // installs one.
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    @Override
    public void load() {
        getApkData("1", 1,1);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the two toolbar icons open an activity and any other view is
        // ignored.
        switch (v.getId()) {
            case R.id.iv_download_gl:
                startActivity(new Intent(requireContext(), ManageCenterActivity.class));
                break;
            case R.id.iv_message_gl:
                startActivity(new Intent(requireContext(), MessageCenterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Runs the request synchronously, so it must not be called on the main thread. A null body or
     * an IOException returns null, and a code that parses to 0 returns the body. Any other code
     * waits 10 seconds and calls itself again, so it keeps polling while the server reports
     * non-zero; a code that is not numeric throws NumberFormatException, which is not caught here.
     */
    public static GooglePendApk doCheckDownloadStatus(int id) {
        Debug.D("checkCheckDownloadStatus");
        try {
            Response<GooglePendApk> response = ApiService.create("https://api.appstore.example/", ApkService.class)
                    .checkDownloadStatus(id).execute();
            if (response.body() == null){
                return null;
            }
            if (Integer.parseInt(response.body().code) == 0){
                return response.body();
            }else{
                try {
                    // An interrupted sleep is logged and the next poll runs at once.
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return doCheckDownloadStatus(id);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the URL list with the base APK first, followed by each split in order, so one APK
     * with two splits gives three entries. All of them become one Aria group saved under the
     * package's directory and aliased by package name.
     */
    public static void download(DownloadApp item, Context context) {
        ApkSurePreferences preferences = new ApkSurePreferences(context);
        List<String> temps = new ArrayList<>();
        temps.add(item.packageMeta().apkUrl);
        if (item.packageMeta().splitsUrl != null) {
            for (GPlayApk.SplitsBean value : item.packageMeta().splitsUrl) {
                temps.add(value.url);
            }
        }

        Debug.D("DownloadPackagesAdapter temps size " + temps + " " + item.packageMeta().packageName + " " + Data.getFilePaths(temps));
        // The sub-file names come from the same list, so each file name lines up with its URL;
        // Aria is told not to require a known size and not to reject paths already in use.
        Aria.download(context)
                .loadGroup(temps)
                .setDirPath(Data.getSaveDir(item.packageMeta().packageName))
                .setSubFileName(Data.getFilePaths(temps))
                .unknownSize()
                .ignoreFilePathOccupy()
                .setGroupAlias(item.packageMeta().packageName)
                .create();
        // After the task is created, the download is reported for the package id and a stat event
        // records the package name and the number of files.
        DownloadPackagesAdapter.reportDownloadCount(item.packageMeta().id, 0);
        StatService.onEvent(context, "DownloadPackagesAdapter", "Add task from DownloadPackagesAdapter, it was basic task " + item.packageMeta().packageName + " " + temps.size(), 1);
        Log.d("DownloadPackagesAdapter", "taskId = ");
        // Persists the task to preferences through ApkDownloadTaskSaver.
        new ApkDownloadTaskSaver().save(preferences, item, "While task execute.");
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,item.packageMeta().name+" 下载任务已添加", Toast.LENGTH_LONG).show();
            }
        });

        // On MIUI builds that MiuiUtils does not report as fixed, a MIUI-specific alert is shown
        // as well.
        if (MiuiUtils.isMiui() && !MiuiUtils.isFixedMiui()) {
            Utils.MiuiAlert(context, false);
        }
    }

}
