/*
 * Shows search results for a store query and tracks their downloads. onCreate reads the country,
 * query, title and search type from the intent and runs a first search when a query is present. It
 * also wires up the toolbar icons, the Enter key and a one-entry region spinner. Each search posts
 * area, keyword and type to the API, turns every returned bean into a DownloadApp and installs a
 * fresh DownloadPackagesAdapter. The Aria group callbacks then push task state or progress into
 * whichever adapter is current. Alerts are registered only between onResume and onPause.
 */
package com.ixmerex.apksure.ui.activities;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.annotations.DownloadGroup;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.arialyy.aria.util.ALog;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.DownloadPackagesAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.Alerts;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.recycler.RecyclerPaddingDecoration;
import com.ixmerex.apksure.ui.view.SoftKeyboardStateHelper;
import com.ixmerex.apksure.utils.CircleAnimationUtil;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SearchOneStoreResultActivity extends ThemedActivity implements DownloadPackagesAdapter.OnItemInteractionListener, View.OnClickListener {
    private RecyclerView recyclerView;
    private LoadingView mLoadingView;
    private String mSearchName;
    /**
     * Area sent with each search; it starts from the intent and is replaced by the spinner
     * selection.
     */
    private String mSelectCountry;
    private String mSearchTitle;
    /**
     * Sent as from_type; -1 when the intent carries no search_type.
     */
    private int mSearchType;
    private DownloadPackagesAdapter mAdapter;
    private EditText editTextSearch;
    /**
     * Backing rows for the region spinner, filled only by getData and indexed by spinner position.
     */
    private List<Map<String, Object>> data;
    private Spinner spinner;
    /**
     * Destination of the fly animation; stays null when the toolbar's alerts item has no action
     * view.
     */
    ImageView ib_search_download;
    ImageView iv_message_center;
    private String areaText;
    private ImageButton mDownloadCenter;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_onestore_result);
        // Registers this activity with Aria so download-group events reach the group methods below
        // through the listener proxy.
        Aria.download(this).register();
        recyclerView = findViewById(R.id.rv_packages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerPaddingDecoration(0, 0, 0, 0));
        // Keeps up to 24 recycled holders for view type 0 in the pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        editTextSearch = findViewById(R.id.et_game_name);
        mLoadingView = findViewById(R.id.loadView);
        Intent intent = getIntent();
        mSelectCountry = intent.getStringExtra("select_country");
        mSearchName = intent.getStringExtra("search_name");
        mSearchTitle = intent.getStringExtra("search_title");
        mSearchType = intent.getIntExtra("search_type", -1);
        editTextSearch.setText(mSearchName);
        // The first search uses the intent's country, because the spinner listener is attached
        // only later in this method.
        if (!TextUtils.isEmpty(mSearchName)) {
            search(mSelectCountry, editTextSearch.getText().toString(), mSearchType);
        }
        this.mToolbar = findViewById(R.id.toolbar);
        this.mToolbar.inflateMenu(R.menu.menu_header_general);
        if (!TextUtils.isEmpty(mSearchTitle)) {
            this.mToolbar.setTitle(mSearchTitle);
        }
        this.mToolbar.setNavigationIcon(R.drawable.back_black);
        // The back arrow reports RESULT_OK to the caller before closing.
        mToolbar.setNavigationOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            final MenuItem item = mToolbar.getMenu().getItem(i);
            // Only the alerts menu item holds the layout with the download and message icons; both
            // icons are routed to onClick.
            if (item.getItemId() == R.id.activity_main_alerts_menu_item) {
                LinearLayout linearLayout = (LinearLayout) item.getActionView();
                if (linearLayout != null) {
                    ib_search_download = linearLayout.findViewById(R.id.iv_download_gl);
                    iv_message_center = linearLayout.findViewById(R.id.iv_message_gl);
                    ib_search_download.setOnClickListener(this);
                    iv_message_center.setOnClickListener(this);
                }
            }
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Every path returns false, so the key event is never consumed and still reaches the
        // default handling.
        editTextSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                // An empty query stops here with a prompt and sends no request.
                if (TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    Toast.makeText(this, "请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
                    return false;
                }
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                search(mSelectCountry, editTextSearch.getText().toString(), mSearchType);
            }
            return false;
        });
        // Must exist before getData runs, because getData appends to it.
        data = new ArrayList<>();
        spinner = (Spinner) findViewById(R.id.spinner);
        // The spinner appears only for a non-null country other than CN; otherwise it is hidden
        // and the country stays as given.
        if (this.mSelectCountry != null && !this.mSelectCountry.equals("CN")) {
            SimpleAdapter adapter = new SimpleAdapter(this, getData(), R.layout.spinner_area_choose,
                    new String[]{"image", "text"}, new int[]{R.id.img, R.id.tvv});
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // data holds a single entry keyed rok, so any selection sets mSelectCountry to
                    // rok. An empty key would also fall back to rok, while areaText keeps the raw
                    // key.
                    String text = (String) data.get(position).get("key");
                    areaText = text;
                    mSelectCountry = TextUtils.isEmpty(text) ? "rok" : text;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Preselects the row whose key matches the intent's country; with no match the spinner
            // keeps its current position.
            for (int i = 0; i < this.data.size(); i++) {
                String code = (String) this.data.get(i).get("key");
                if (code != null && !TextUtils.isEmpty(code)) {
                    if (code.equals(mSelectCountry)) {
                        this.spinner.setSelection(i);
                    }
                }
            }
        } else {
            this.spinner.setVisibility(View.GONE);
        }
    }

    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View view, int arg2,
                                   long arg3) {
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

    /**
     * Appends the one region row to the shared data list and returns that same list, so the
     * adapter and the selection listener index the same rows. A second call would add a duplicate
     * row. The image and text keys feed the row layout, and key feeds the listener.
     */
    private List<Map<String, Object>> getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("image", R.drawable.south_korea);
        map.put("text", "韩国");
        map.put("key", "rok");
        this.data.add(map);
        return this.data;
    }

    @Override
    public void onClick(View v) {
        // Only the two toolbar icons use this listener, and each opens its own center screen.
        switch (v.getId()) {
            case R.id.iv_download_gl: {
                startActivity(new Intent(this, ManageCenterActivity.class));
                break;
            }
            case R.id.iv_message_gl: {
                startActivity(new Intent(this, MessageCenterActivity.class));
                break;
            }
        }
    }

    /**
     * Uses its own et_search field, separate from editTextSearch. The cursor stays hidden until
     * the field is tapped, and closing the soft keyboard over fragment_container opens
     * SearchGoogleActivity in a new task.
     */
    private void setupToolbar() {
        EditText editTextSearch = findViewById(R.id.et_search);
        ImageButton cardBack = findViewById(R.id.card_back);
        editTextSearch.setCursorVisible(false);
        editTextSearch.setFocusableInTouchMode(true);
        new SoftKeyboardStateHelper(findViewById(R.id.fragment_container))
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        Intent intent = new Intent(SearchOneStoreResultActivity.this, SearchGoogleActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
        editTextSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextSearch.setCursorVisible(true);
            }
        });
    }

    /**
     * Shows the loading view, posts area, keyword and type as JSON, and observes the result while
     * this activity is alive. When the response or its data is null, nothing changes and the
     * loading view stays visible. The result list is local to each call, so a new search replaces
     * the shown rows rather than adding to them.
     */
    public void search(String area, String name, int search_type) {
        mLoadingView.setVisibility(View.VISIBLE);
        List<DownloadApp> downloadApps = new ArrayList<>();
        JsonObject params = new JsonObject();
        params.addProperty("area", area);
        params.addProperty("k", name);
        params.addProperty("from_type", search_type);
        ApiService.create("https://api.appstore.example/", ApkService.class).search(params)
                .observe(this, new Observer<GPlayApk>() {
            @Override
            public void onChanged(final GPlayApk gPlayApk) {
                System.out.println(new Gson().toJson(gPlayApk));
                if (gPlayApk != null && Objects.requireNonNull(gPlayApk).data != null) {
                    List<GPlayApk.GPlayApkBean> gPlayApkBeans = gPlayApk.data.list;
                    for (GPlayApk.GPlayApkBean gPlayApkBean : gPlayApkBeans) {
                        Debug.D("GPlayApkBean apksize" + gPlayApkBean.size);
                        PackageMeta packageMeta = PackageMetaFromWeb.forPackage(gPlayApkBean);
                        // Tags each package with the area and keyword of this request, not the
                        // fields' current values, which may change before the response arrives.
                        packageMeta.setArea(area);
                        packageMeta.setTag(name);
                        // Wraps the meta in a DownloadApp whose only override returns it.
                        DownloadApp downloadApp = new DownloadApp() {
                            @Override
                            public PackageMeta packageMeta() {
                                return packageMeta;
                            }
                        };
                        downloadApps.add(downloadApp);
                    }
                    // Builds a new adapter for each response; until the first one arrives mAdapter
                    // is null, which the group callbacks check before use.
                    mAdapter = new DownloadPackagesAdapter(SearchOneStoreResultActivity.this, SearchOneStoreResultActivity.this);
                    mAdapter.setData(downloadApps);
                    mAdapter.setInteractionListener(SearchOneStoreResultActivity.this);
                    recyclerView.setAdapter(mAdapter);
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDownloadButtonClicked(final DownloadApp app, ImageView gotView) {
        // Only items with a download URL play the fly animation; an empty URL does nothing here.
        if (!TextUtils.isEmpty(app.packageMeta().getApkUrl())) {
            makeFlyAnimation(gotView);
        }
    }

    @Override
    public void onItemFocusChanged(boolean hasFocus, int position, DownloadApp app) {

    }

    @Override
    public void onDownloadItemClicked(DownloadApp app, View v) {
        Intent intent = new Intent(SearchOneStoreResultActivity.this, GameDetailActivity.class);
        intent.putExtra("area", app.packageMeta().area);
        // The origin-id extra depends on info_from_type: 5 passes origin_id under cool_origin_id
        // as its own type, while 6 and 9 pass it as a string under hykb_origin_id and
        // onestore_origin_id. For example, type 9 with id 42 sends "42". Any other type sends only
        // the area.
        if (app.packageMeta().info_from_type == 5) {
            intent.putExtra("cool_origin_id", app.packageMeta().origin_id);
        } else if (app.packageMeta().info_from_type == 6) {
            intent.putExtra("hykb_origin_id", String.valueOf(app.packageMeta().origin_id));
        } else if (app.packageMeta().info_from_type == 9) {
            intent.putExtra("onestore_origin_id", String.valueOf(app.packageMeta().origin_id));
        }
        startActivity(intent);
    }

    /**
     * Converts the item to a CloudApkFile and queues it through downloadApk.
     */
    public void setDownPkg(DownloadApp app) {
        downloadApk(CloudApkFile.buildByDownloadApp(app));
    }

    /**
     * Starts the task through TaskService, shows a toast, and returns true in every case.
     */
    public boolean downloadApk(CloudApkFile info) {
        TaskService.start(this, info);
        Toast.makeText(this, "下载任务已添加", Toast.LENGTH_LONG).show();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and then MainActivity is started as well.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    private void makeFlyAnimation(ImageView mGotView) {
        ImageView mTargetView = ib_search_download;
        // Flies the tapped icon to the toolbar download icon over 600 ms; the listener callbacks
        // are empty, so nothing follows the animation.
        new CircleAnimationUtil().attachActivity(this).setTargetView(mGotView)
                .setMoveDuration(600).setDestView(mTargetView).setAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).startAnimation();
    }

    /**
     * Each group callback below hands the task's entity to the current adapter so matching rows
     * can redraw; this one checks only the adapter for null.
     */
    @DownloadGroup.onPre
    void onGroupPre(DownloadGroupTask task) {
        if (mAdapter != null) mAdapter.updateState(task.getEntity());
    }

    @DownloadGroup.onTaskStart
    void groupTaskStart(DownloadGroupTask task) {
        if (mAdapter != null && task != null) mAdapter.updateState(task.getEntity());
    }

    /**
     * Wait, stop, cancel, fail and complete also log the task name under the TIME_TRACKER tag
     * before updating.
     */
    @DownloadGroup.onWait
    void groupTaskWait(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】wait---", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskResume
    void groupTaskResume(DownloadGroupTask task) {
        if (mAdapter != null && task != null) mAdapter.updateState(task.getEntity());
    }

    @DownloadGroup.onTaskStop
    void groupTaskStop(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】stop", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskCancel
    void groupTaskCancel(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】cancel", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskFail
    void groupTaskFail(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】fail", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @DownloadGroup.onTaskComplete
    void groupTaskComplete(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】complete", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * Running events carry progress, so they go to setProgress rather than updateState; only the
     * adapter is checked for null.
     */
    @DownloadGroup.onTaskRunning
    void groupTaskRunning(DownloadGroupTask task) {
        if (mAdapter != null) {
            mAdapter.setProgress(task.getEntity());
        }
    }

    /**
     * Alerts stay registered only while this screen is in the foreground, and onPause undoes it
     * before calling super.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Alerts.register(this);
    }

    @Override
    protected void onPause() {
        Alerts.unregister(this);
        super.onPause();
    }
}
