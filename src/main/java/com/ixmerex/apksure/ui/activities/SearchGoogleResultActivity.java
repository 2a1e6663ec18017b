/*
 * A search results screen. onCreate reads the area, keyword, title and from-type extras and
 * searches at once when a keyword is present. Enter in the field searches again, and so does
 * picking an area in the spinner, which is hidden when the area is "CN". search posts the
 * parameters, observes the response for this activity's lifecycle and puts a new
 * DownloadPackagesAdapter on the list. Aria group-task events reach the handlers at the bottom
 * through the listener proxy and update rows in that adapter. Tapping an item opens its detail
 * screen. mSelectCountry, mSearchType and mAdapter are shared across these paths.
 */
package com.ixmerex.apksure.ui.activities;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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

@SuppressLint("NonConstantResourceId")
public class SearchGoogleResultActivity extends ThemedActivity implements DownloadPackagesAdapter.OnItemInteractionListener, OnClickListener {

    ImageView ib_search_download, iv_message_center;
    private RecyclerView recyclerView;
    private ImageButton mDownloadCenter;
    private EditText editTextSearch;
    private String areaText;
    /**
     * Null until the first response with data arrives. Each group-task handler skips its work
     * while it is null.
     */
    private DownloadPackagesAdapter mAdapter;
    private LoadingView mLoadingView;
    /**
     * The area key sent with every search. It starts from the intent extra and is replaced
     * whenever the spinner selects a row.
     */
    private String mSelectCountry;
    private String mSearchName;
    private String mSearchTitle;
    /**
     * -1 when the extra is absent; SearchGoogleActivity always sends 1.
     */
    private int mSearchType;
    private Toolbar mToolbar;
    private Spinner spinner;
    /**
     * Spinner rows. getData fills this list, and the spinner position indexes into it.
     */
    private List<Map<String, Object>> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_google_result);
        // Registers this activity with Aria so that download-group events are delivered to the
        // group handlers below.
        Aria.download(this).register();
        recyclerView = findViewById(R.id.rv_packages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerPaddingDecoration(0, 0, 0, 0));
        // Lets the pool keep up to 24 spare holders of view type 0 for reuse.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        editTextSearch = findViewById(R.id.et_game_name);
        mLoadingView = findViewById(R.id.loadView);
        Intent intent = getIntent();
        mSelectCountry = intent.getStringExtra(SearchGoogleActivity.EXTRA_SELECT_COUNTRY);
        mSearchName = intent.getStringExtra(SearchGoogleActivity.EXTRA_SEARCH_NAME);
        mSearchTitle = intent.getStringExtra(SearchGoogleActivity.EXTRA_TITLE_NAME);
        mSearchType = intent.getIntExtra(SearchGoogleActivity.EXTRA_FROM_TYPE, -1);
        // Safe to search before the toolbar exists, because search only needs the loading view and
        // the recycler, both already found.
        editTextSearch.setText(mSearchName);
        if (!TextUtils.isEmpty(mSearchName))
            search(mSelectCountry, editTextSearch.getText().toString(), mSearchType);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_general);
        if (!TextUtils.isEmpty(mSearchTitle))
            mToolbar.setTitle(mSearchTitle);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
            this.setResult(RESULT_OK);
        });
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            switch (item.getItemId()) {
                case R.id.activity_main_alerts_menu_item:
                    LinearLayout itemView = (LinearLayout) item.getActionView();
                    if (itemView != null) {
                        ib_search_download = itemView.findViewById(R.id.iv_download_gl);
                        iv_message_center = itemView.findViewById(R.id.iv_message_gl);
                        ib_search_download.setOnClickListener(SearchGoogleResultActivity.this);
                        iv_message_center.setOnClickListener(SearchGoogleResultActivity.this);
                    }
                    break;
            }
        }
        // The soft keyboard stays hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        editTextSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                if (TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    Toast.makeText(this, "请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
                    return false;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard, then searches with the current area and type and the edited
                // keyword.
                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                search(mSelectCountry, editTextSearch.getText().toString(), mSearchType);
            }
            return false;
        });
        data = new ArrayList<>();
        spinner = findViewById(R.id.spinner);
        // A "CN" area hides the spinner, so every search keeps the area from the extra.
        if (!mSelectCountry.equals("CN")) {
            SimpleAdapter adapter = new SimpleAdapter(this, getData(),
                    R.layout.spinner_area_choose,
                    new String[]{"image", "text"}, new int[]{R.id.img, R.id.tvv});
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new SpinnerSelectedListener());
            // Selects the row whose key equals the incoming area; "ph", for example, selects index
            // 3. With no match the spinner stays on row 0. A selection made here also fires the
            // listener below once the spinner lays out.
            for (int i = 0; i < data.size(); i++) {
                String item = ((String) data.get(i).get("key"));
                if (item == null || TextUtils.isEmpty(item)) continue;
                if (item.equals(mSelectCountry)) spinner.setSelection(i);
            }
        } else {
            spinner.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the key of the picked row and falls back to "rok" when it is empty. It stores the key
     * in mSelectCountry inside the call, so later Enter searches use the same area.
     */
    class SpinnerSelectedListener implements Spinner.OnItemSelectedListener {
        @SuppressLint("CheckResult")
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String choose = (String) data.get(position).get("key"); //  宣传区域选择
            areaText = choose;
            if (TextUtils.isEmpty(choose)) {
                choose = "rok";
            }
            search(mSelectCountry = choose, editTextSearch.getText().toString(), mSearchType);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Appends seven rows (tw, sg, jp, ph, en, tha, rok, in that order) to the data field and
     * returns that same list. Spinner positions and data indices therefore match, provided it is
     * called only once, as onCreate does.
     */
    private List<Map<String, Object>> getData() { // Spinner 宣传区域选择
        Map<String, Object> map = new HashMap<>();
        map.put("image", R.drawable.taiwan);
        map.put("text", "中国台湾");
        map.put("key", "tw");
        data.add(map);
        map = new HashMap<>();
        map.put("image", R.drawable.singapore);
        map.put("text", "新加坡");
        map.put("key", "sg");
        data.add(map);
        map = new HashMap<>();
        map.put("image", R.drawable.japan);
        map.put("text", "日本");
        map.put("key", "jp");
        data.add(map);
        map = new HashMap<>();
        map.put("image", R.drawable.philippines);
        map.put("text", "菲律宾");
        map.put("key", "ph");
        data.add(map);
        map = new HashMap<>();
        map.put("image", R.drawable.america);
        map.put("text", "美国");
        map.put("key", "en");
        data.add(map);
        map = new HashMap<>();
        map.put("image", R.drawable.thailand);
        map.put("text", "泰国");
        map.put("key", "tha");
        data.add(map);
        map = new HashMap<>();
        map.put("image", R.drawable.south_korea);
        map.put("text", "韩国");
        map.put("key", "rok");
        data.add(map);
        return data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message_gl:
                startActivity(new Intent(this, MessageCenterActivity.class));
                break;
            case R.id.iv_download_gl:
                startActivity(new Intent(this, ManageCenterActivity.class));
                break;
        }
    }

    /**
     * Wires a different field, et_search. When the soft keyboard over the fragment container
     * closes, SearchGoogleActivity starts as a new task; tapping the field shows its cursor.
     */
    private void setupToolbar() {
        EditText editTextSearch = findViewById(R.id.et_search);
        ImageButton cardBack = findViewById(R.id.card_back);
        editTextSearch.setCursorVisible(false);
        editTextSearch.setFocusableInTouchMode(true);
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.fragment_container));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                Intent intent = new Intent(SearchGoogleResultActivity.this, SearchGoogleActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        editTextSearch.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editTextSearch.setCursorVisible(true);
            }
        });
    }

    /**
     * Shows the loading view, sends {area, k, from_type} and observes the reply for this
     * activity's lifecycle. A reply with data builds a fresh adapter that replaces the old one and
     * hides the loading view. A null reply or null data leaves the loading view visible and the
     * previous list in place.
     */
    @SuppressLint("CheckResult")
    public void search(String area, String content, int from_type) {
        mLoadingView.setVisibility(View.VISIBLE);
        List<DownloadApp> apps = new ArrayList<>();
        JsonObject param = new JsonObject();
        param.addProperty("area", area);
        param.addProperty("k", content);
        param.addProperty("from_type", from_type);
        ApkService service = ApiService.create("https://api.appstore.example/", ApkService.class);
        service.search(param).observe(this, new Observer<GPlayApk>() {
            @Override
            public void onChanged(GPlayApk gPlayApks) {
                System.out.println(new Gson().toJson(gPlayApks));
                if (gPlayApks != null && Objects.requireNonNull(gPlayApks).data != null) {
                    for (GPlayApk.GPlayApkBean bean : gPlayApks.data.list) {
                        Debug.D("GPlayApkBean apksize" + bean.size);
                        // Each result is turned into PackageMeta and stamped with the area and
                        // keyword of this search.
                        PackageMeta packageMeta = PackageMetaFromWeb.forPackage(bean);
                        packageMeta.setArea(area);
                        packageMeta.setTag(content);
                        // Wraps the meta in a DownloadApp, the item type the adapter takes.
                        DownloadApp app = new DownloadApp() {
                            @Override
                            public PackageMeta packageMeta() {
                                return packageMeta;
                            }
                        };
                        apps.add(app);
                    }
                    // A new adapter for every response. From then on the group-task handlers
                    // update this instance.
                    mAdapter = new DownloadPackagesAdapter(SearchGoogleResultActivity.this, SearchGoogleResultActivity.this);
                    mAdapter.setData(apps);
                    mAdapter.setInteractionListener(SearchGoogleResultActivity.this);
                    recyclerView.setAdapter(mAdapter);
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onItemFocusChanged(boolean onFocus, int position, DownloadApp downloadApp) {

    }

    @Override
    public void onDownloadButtonClicked(DownloadApp downloadApp, ImageView imageView) {
        // The fly animation plays only for items whose APK URL is non-empty.
        if (!TextUtils.isEmpty(downloadApp.packageMeta().getApkUrl()))
            makeFlyAnimation(imageView);
    }

    @Override
    public void onDownloadItemClicked(DownloadApp downloadApp, View v) {
        // Passes origin id, area, from-type and id from the tapped item's meta to the detail
        // screen.
        Intent intent = new Intent(this, GameDetailActivity.class);
        intent.putExtra("origin_id", downloadApp.packageMeta().origin_id);
        intent.putExtra("pub_area", downloadApp.packageMeta().area);
        intent.putExtra("from_type", downloadApp.packageMeta().info_from_type);
        intent.putExtra("game_id", downloadApp.packageMeta().getId());
        startActivity(intent);
    }

    /**
     * Builds a CloudApkFile from the app and hands it to downloadApk.
     */
    public void setDownPkg(DownloadApp remook) {
        //start downloading
        CloudApkFile taskData = CloudApkFile.buildByDownloadApp(remook);
        downloadApk(taskData);
    }

    /**
     * Starts the task through TaskService and shows a confirmation toast. The return value is
     * always true.
     */
    public boolean downloadApk(CloudApkFile data) {
        TaskService.start(this, data);
        Toast.makeText(this, "下载任务已添加", Toast.LENGTH_LONG).show();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is started as well.
        startActivity(new Intent(this, MainActivity.class)); // back to main may return mainactivity
    }

    private void makeFlyAnimation(ImageView targetView) {
        // The animation ends at the toolbar download icon found in onCreate and moves there over
        // 600 ms; its listener callbacks do nothing.
        ImageView mDest = this.ib_search_download;
        new CircleAnimationUtil()
                .attachActivity(this)
                .setTargetView(targetView)
                .setMoveDuration(600)
                .setDestView(mDest)
                .setAnimationListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).startAnimation();
    }

    /**
     * After call startTask() method, and the task is pre
     */
    void onGroupPre(DownloadGroupTask task) {
        // Unlike most handlers, this one checks only the adapter, not the task.
        if (mAdapter != null) mAdapter.updateState(task.getEntity());
    }

    /**
     * The group task start
     */
    void groupTaskStart(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * Stop, cancel, fail and complete share one pattern: log the task name under TIME_TRACKER,
     * then refresh the matching row's state from the task entity.
     */
    void groupTaskStop(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】stop", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    void groupTaskCancel(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】cancel", task.getTaskName()));
            this.mAdapter.updateState(task.getEntity());
        }
    }

    void groupTaskFail(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】fail", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    void groupTaskComplete(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】complete", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    void groupTaskRunning(DownloadGroupTask task) {
        if (mAdapter != null) {
            // A running event updates progress instead of the row's state.
            mAdapter.setProgress(task.getEntity());
        }
    }

    void groupTaskResume(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    void groupTaskWait(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】wait---", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration on resume is paired with unregistration in onPause, which happens before
        // the superclass call.
        Alerts.register(this);
    }

    @Override
    protected void onPause() {
        Alerts.unregister(this);
        super.onPause();
    }
}
