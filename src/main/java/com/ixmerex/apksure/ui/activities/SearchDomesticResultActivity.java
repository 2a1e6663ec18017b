/*
 * Shows search results for a keyword and region, re-runs the search from the text field's Enter
 * key or a region spinner, and reflects download-group state on the result rows. onCreate reads
 * the query from intent extras, registers with Aria (group callbacks arrive through the listener
 * proxy) and starts the first search when a name was given. Each search posts a JSON request; its
 * observer ignores replies that are no longer the latest and builds a fresh
 * DownloadPackagesAdapter. The group-task methods push task state into whichever adapter is
 * current and skip that update while none exists yet.
 */
package com.ixmerex.apksure.ui.activities;

import android.animation.Animator;
import android.app.Activity;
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

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.arialyy.aria.util.ALog;
import com.baidu.mobstat.StatService;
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

public class SearchDomesticResultActivity extends ThemedActivity implements DownloadPackagesAdapter.OnItemInteractionListener, View.OnClickListener{
    private LoadingView mLoadingView;
    private String mSearchTitle;
    private String mSearchName;
    /**
     * Region key sent as area on each search; replaced whenever the spinner selection changes.
     */
    private String mSelectCountry;
    /**
     * -1 when the intent carries no search_type extra; sent unchanged as from_type on every
     * search.
     */
    private int mSearchType;
    private EditText editTextSearch;
    private DownloadPackagesAdapter mAdapter;
    private RecyclerView recyclerView;
    ImageView ib_search_download;
    ImageView iv_message_center;
    private ImageButton mDownloadCenter;
    /**
     * Spinner rows, each a map with image, text and key; getData fills it and onItemSelected
     * indexes it by position.
     */
    private List<Map<String,Object>> data;
    private Spinner spinner;
    private String areaText;
    private Toolbar mToolbar;
    /**
     * Bumped by each search call and captured by its observer; a reply is applied only if the
     * numbers still match. With searches 1 and 2 in flight, reply 1 arriving last sees 1 != 2 and
     * returns without touching the list.
     */
    private int mSearchSeq;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the page-statistics span opened in onCreate under the same title.
        StatService.onPageEnd(this, mSearchTitle);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_google_result);
        // Registers this activity so Aria delivers download-group events to the group* methods
        // through the proxy.
        Aria.download(this).register();
        recyclerView = findViewById(R.id.rv_packages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerPaddingDecoration(0, 0, 0, 0));
        // Lets up to 24 recycled holders of view type 0 be kept in the pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        editTextSearch = findViewById(R.id.et_game_name);
        mLoadingView = findViewById(R.id.loadView);
        Intent intent = getIntent();
        mSelectCountry = intent.getStringExtra("select_country");
        mSearchName = intent.getStringExtra("search_name");
        mSearchTitle = intent.getStringExtra("search_title");
        mSearchType = intent.getIntExtra("search_type", -1);
        editTextSearch.setText(mSearchName);
        // Searches automatically only when a name was passed in; otherwise the list stays empty
        // until Enter or a spinner selection.
        if(!TextUtils.isEmpty(mSearchName)) {
            search(mSelectCountry,editTextSearch.getText().toString(),mSearchType);
        }
        StatService.onPageStart(this, mSearchTitle);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_general);
        if (!TextUtils.isEmpty(mSearchTitle)) mToolbar.setTitle(mSearchTitle);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        mToolbar.setNavigationOnClickListener(view -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        // Finds the alerts action view to hook the download and message icons; ib_search_download
        // is also the fly animation's destination.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem items = mToolbar.getMenu().getItem(i);
            if (items.getItemId() == R.id.activity_main_alerts_menu_item) {
                LinearLayout root = (LinearLayout) items.getActionView();
                if (root != null) {
                    ib_search_download = root.findViewById(R.id.iv_download_gl);
                    iv_message_center = root.findViewById(R.id.iv_message_gl);
                    ib_search_download.setOnClickListener((View.OnClickListener) this);
                    iv_message_center.setOnClickListener(this);
                }
            }
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Enter is handled on key-up only. Empty text shows a toast instead of searching.
        // Returning false leaves the key event to normal handling.
        editTextSearch.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if(TextUtils.isEmpty(editTextSearch.getText().toString())){
                    Toast toast = Toast.makeText(this,"请输入您要搜索的关键字",Toast.LENGTH_SHORT);
                    toast.show();
                }else{
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search(mSelectCountry,editTextSearch.getText().toString(),mSearchType);
                }
            }
            return false;
        });
        // Created before getData, which appends into this list.
        data = new ArrayList<>();
        spinner = findViewById(R.id.spinner);
        // The region spinner appears only for regions other than CN; there, choosing a row re-runs
        // the search with that row's key.
        if(!mSelectCountry.equals("CN")){
            SimpleAdapter adapter = new SimpleAdapter(this, getData(), R.layout.spinner_area_choose,
                    new String[]{"image", "text"}, new int[]{R.id.img, R.id.tvv});
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    areaText = (String)data.get(i).get("key");
                    // A row with an empty key falls back to the "rok" region.
                    mSelectCountry = TextUtils.isEmpty(areaText) ? "rok" : areaText;
                    search(mSelectCountry,editTextSearch.getText().toString(),mSearchType);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Preselects the row whose key equals the incoming region; with no match the spinner
            // keeps its default position.
            for (int i=0; i < data.size(); i ++) {
                String key = (String)data.get(i).get("key");
                if (key != null && !TextUtils.isEmpty(key) && key.equals(mSelectCountry) )
                    spinner.setSelection(i);
            }
        }else{
            spinner.setVisibility(View.GONE);
        }
    }
    /**
     * Appends seven region rows to the shared data list and returns that same list, so the spinner
     * adapter and onItemSelected see identical positions.
     */
    private List<Map<String,Object>> getData() {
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
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
    @Override
    public void onClick(View v) {
        // Routes the two toolbar icons to the manage center and the message center.
        switch (v.getId()){
            case R.id.iv_download_gl:
                Intent manage = new Intent(this, ManageCenterActivity.class);
                startActivity(manage);
                break;
            case R.id.iv_message_gl:
                Intent message = new Intent(this, MessageCenterActivity.class);
                startActivity(message);
                break;
        }
    }
    /**
     * Hides the cursor in et_search until it is tapped, and opens SearchGoogleActivity in a new
     * task whenever the soft keyboard closes.
     */
    private void setupToolbar() {
        EditText search = findViewById(R.id.et_search);
        ImageButton cardBack = findViewById(R.id.card_back);
        search.setCursorVisible(false);
        search.setFocusableInTouchMode(true);
        SoftKeyboardStateHelper helper = new SoftKeyboardStateHelper(findViewById(R.id.fragment_container));
        helper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                Intent intent = new Intent(SearchDomesticResultActivity.this, SearchGoogleActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.setCursorVisible(true);
            }
        });
    }

    /**
     * 搜索接口 area=地区 k=关键字 from_type=搜索类型
     */
    public void search(final String selectCountry,final String k,final int mSearchType) {
        // Shown here, but hidden again only when a reply with non-null data is applied.
        mLoadingView.setVisibility(View.VISIBLE);
        // Built fresh per call and filled inside the observer, so each reply produces its own
        // list.
        List<DownloadApp> downloadApps = new ArrayList<>();
        final int seq = ++mSearchSeq;
        // Request body uses the keys area, k and from_type.
        JsonObject params = new JsonObject();
        params.addProperty("area",selectCountry);
        params.addProperty("k",k);
        params.addProperty("from_type",mSearchType);
        // Observed with this activity as lifecycle owner, so replies are no longer delivered after
        // it is destroyed.
        ApiService.create("https://api.searchhost.example/",ApkService.class).searchDomestic(params).observe(this, new Observer<GPlayApk>() {
            @Override
            public void onChanged(GPlayApk gPlayApk) {
                if (seq != mSearchSeq) return;
                System.out.println(new Gson().toJson(gPlayApk));
                // A null reply or null data leaves the loading view visible and keeps the previous
                // adapter in place.
                if(gPlayApk != null && Objects.requireNonNull(gPlayApk).data != null) {
                    for(GPlayApk.GPlayApkBean gPlayApkBean : gPlayApk.data.list) {
                        Debug.D("GPlayApkBean apksize" + gPlayApkBean.size);
                        final PackageMeta packageMeta = PackageMetaFromWeb.forPackage(gPlayApkBean);
                        // Area and tag come from this request's arguments, not from the reply, so
                        // each row remembers the region and keyword that found it.
                        packageMeta.setArea(selectCountry);
                        packageMeta.setTag(k);
                        DownloadApp downloadApp = new DownloadApp() {
                            @Override
                            public PackageMeta packageMeta() {
                                return packageMeta;
                            }
                        };
                        downloadApps.add(downloadApp);
                    }
                    // Each applied reply replaces the adapter, so later group-task callbacks
                    // update only the newest list; progress buttons are hidden in it.
                    mAdapter = new DownloadPackagesAdapter(SearchDomesticResultActivity.this, SearchDomesticResultActivity.this);
                    mAdapter.hideProgressButton(true);
                    mAdapter.setData(downloadApps);
                    mAdapter.setInteractionListener(SearchDomesticResultActivity.this);
                    recyclerView.setAdapter(mAdapter);
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Plays the fly-to-download animation only for items that have an APK URL.
     */
    @Override public void onDownloadButtonClicked(DownloadApp downloadApp, ImageView my_iv_icon) {
        if (!TextUtils.isEmpty(downloadApp.packageMeta().getApkUrl())){
            makeFlyAnimation(my_iv_icon);
        }
    }

    /**
     * Opens the detail page with the item's origin id, area and info type as extras.
     */
    @Override public void onDownloadItemClicked(DownloadApp downloadApp, View view) {
        Intent intent = new Intent(this, GameDetailActivity.class);
        intent.putExtra("origin_id",downloadApp.packageMeta().origin_id);
        intent.putExtra("pub_area",downloadApp.packageMeta().area);
        intent.putExtra("from_type",downloadApp.packageMeta().info_from_type);
        startActivity(intent);
    }

    /**
     * Wraps the item into a CloudApkFile and hands it to downloadApk, which starts the task
     * service, shows a toast and always returns true.
     */
    public void setDownPkg(final DownloadApp downloadApp) {
        downloadApk(CloudApkFile.buildByDownloadApp(downloadApp));
    }
    public boolean downloadApk(CloudApkFile cloudApkFile) {
        TaskService.start(this, cloudApkFile);
        Toast toast = Toast.makeText(this,"下载任务已添加",Toast.LENGTH_LONG);
        toast.show();
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so MainActivity is started as this activity finishes.
        startActivity(new Intent(this, MainActivity.class));
    }
    @Override
    public void onItemFocusChanged(boolean focused, int position, DownloadApp downloadApp) {
    }
    /**
     * Animates the tapped icon toward the toolbar download icon over 600 ms; the listener
     * callbacks do nothing.
     */
    private void makeFlyAnimation(ImageView my_iv_icon) {
        new CircleAnimationUtil().attachActivity(this).setTargetView(my_iv_icon)
                .setMoveDuration(600).setDestView(ib_search_download).setAnimationListener(new Animator.AnimatorListener() {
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
     * onGroupPre and the following group methods refresh the matching row's state through
     * updateState; each skips the update when no result list has been built yet.
     */
    void onGroupPre(DownloadGroupTask task){
        if(mAdapter != null) {
            mAdapter.updateState(task.getEntity());
        }
    }
    void groupTaskStart(DownloadGroupTask task) {
        if(mAdapter != null&& task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }
    void groupTaskWait(DownloadGroupTask task) {
        if(mAdapter != null && task != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】wait---", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }
    void groupTaskResume(DownloadGroupTask task) {
        if(mAdapter != null&& task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }
    void groupTaskStop(DownloadGroupTask task) {
        if(task != null && mAdapter != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】stop", task.getTaskName()));
        mAdapter.updateState(task.getEntity());
        }
    }
    void groupTaskCancel(DownloadGroupTask task) {
        // The log call reads the task name before any check, so this callback expects a non-null
        // task.
        ALog.d("TIME_TRACKER", String.format("group【%s】cancel", task.getTaskName()));
        if(mAdapter != null) {
            mAdapter.updateState(task.getEntity());
        }
    }
    void groupTaskFail(DownloadGroupTask task) {
        if(task != null && mAdapter != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】fail", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }
    void groupTaskComplete(DownloadGroupTask task) {
        if(mAdapter != null && task != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】complete", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }
    /**
     * Running events push progress with setProgress instead of a full state update.
     */
    void groupTaskRunning(DownloadGroupTask task) {
    if(mAdapter != null) {
        mAdapter.setProgress(task.getEntity());
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so alerts are registered only while the activity
        // is in the foreground.
        Alerts.register(this);
    }
    @Override
    protected void onPause() {
        // Unregisters before super.onPause, mirroring the order used in onResume.
        Alerts.unregister(this);
        super.onPause();
    }
}
