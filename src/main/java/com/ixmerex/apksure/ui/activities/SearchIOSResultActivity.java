/*
 * Shows search results for a chosen region and keyword, and lets the user open or download a
 * result. onCreate wires up the keyword box, the region spinner and the toolbar icons. Both the
 * Enter key and a spinner pick call search, which posts the region and keyword and replaces the
 * list adapter with the results. The adapter stays null until the first successful reply, so the
 * Aria group-task handlers near the end check it before pushing task state or progress into the
 * list. Alerts registration lasts from onResume to onPause.
 */
package com.ixmerex.apksure.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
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
import com.ixmerex.apksure.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SearchIOSResultActivity extends ThemedActivity implements DownloadPackagesAdapter.OnItemInteractionListener,
        View.OnClickListener {
    private RecyclerView recyclerView;
    private DownloadPackagesAdapter mAdapter;
    private EditText editTextSearch;
    private String mSearchName; //搜索游戏名称
    /**
     * Region key sent with Enter-key searches. It starts from the intent extra and is replaced by
     * each spinner pick, with "rok" used when the picked key is empty.
     */
    private String mSelectCountry; //所选地区的缩写
    /**
     * Raw key of the last spinner pick, kept as picked even when empty, unlike mSelectCountry.
     */
    private String areaText;
    private LoadingView mLoadingView;
    private Spinner spinner;

    /**
     * Destination of the fly animation; it stays null if the alerts menu item has no action view.
     */
    ImageView ib_search_download;

    ImageView iv_message_center;

    private ImageButton mDownloadCenter;

    /**
     * Spinner rows filled by getData; a row's index equals its spinner position, so the listener
     * can read that row's "key".
     */
    private List<Map<String, Object>> data;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ios_result);
        // Registers this activity with Aria; the listener proxy receives it through setListener
        // and routes group-task events to the handlers below.
        Aria.download(this).register();
        recyclerView = (RecyclerView) findViewById(R.id.rv_packages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerPaddingDecoration(0, 0, 0, 0));
        // Keeps up to 24 recycled holders of view type 0, so scrolling a long result list inflates
        // fewer rows.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        editTextSearch = (EditText) findViewById(R.id.et_game_name);
        mLoadingView = findViewById(R.id.loadView);
        Intent searchIOSIntent = getIntent();
        // Either extra may be absent and read as null. The keyword is only placed in the box here;
        // search is not called directly and runs from the spinner listener instead.
        mSelectCountry = searchIOSIntent.getStringExtra("select_country");
        mSearchName = searchIOSIntent.getStringExtra("search_name");
        editTextSearch.setText(mSearchName);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_general);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        // The back arrow reports RESULT_OK to the caller before closing.
        mToolbar.setNavigationOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        // Only the alerts item's custom action view is searched for the download and message
        // icons, and both icons route to onClick.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem menuItem = mToolbar.getMenu().getItem(i);
            if (menuItem.getItemId() ==  R.id.activity_main_alerts_menu_item) {
                LinearLayout view = (LinearLayout) menuItem.getActionView();
                if (view != null) {
                    ib_search_download = (ImageView) view.findViewById(R.id.iv_download_gl);
                    iv_message_center = (ImageView) view.findViewById(R.id.iv_message_gl);
                    ib_search_download.setOnClickListener(this);
                    iv_message_center.setOnClickListener(this);
                }
            }
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Searches only on the key-down half of Enter, so one press runs one search. Returning
        // false lets the EditText handle the key as usual.
        editTextSearch.setOnKeyListener((view, i, keyEvent) -> {
            switch (i) {
                case KeyEvent.KEYCODE_ENTER: //回车键
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        mSearchName = editTextSearch.getText().toString();
                        search(mSelectCountry, mSearchName);
                    }
                    break;
                default:
                    break;
            }
            return false;
        });

        // Must exist before getData runs, because getData appends into this field and returns it
        // to the adapter. The listener reads the same list, so positions line up.
        data = new ArrayList<>();
        spinner = (Spinner) findViewById(R.id.spinner);
        SimpleAdapter adapter = new SimpleAdapter(this, getData(), R.layout.spinner_area_choose, new String[]{"image", "text"}, new int[]{R.id.img, R.id.tvv});
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the picked row's key. For example, position 3 gives "jp", which becomes
                // mSelectCountry and is searched with the current box text.
                String area = (String) data.get(position).get("key");
                areaText = area;
                if (TextUtils.isEmpty(area)) {
                    area = "rok";
                }
                mSelectCountry = area;
                search(area,editTextSearch.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Preselects the row whose key equals the intent's region; the keys are distinct, so at
        // most one row matches. The listener above then fires for the selected row and starts the
        // search. If nothing matches, no row is set here.
        for (int i = 0; i < data.size(); i++) {
            String key = (String) data.get(i).get("key");
            if (key!= null && !TextUtils.isEmpty(key) && key.equals(mSelectCountry)) {
                spinner.setSelection(i);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both ids belong to the toolbar icons bound in onCreate; any other id is ignored.
        int id = view.getId();
        switch (id) {
            case R.id.iv_download_gl:
                startActivity(new Intent(this, ManageCenterActivity.class));
                break;
            case R.id.iv_message_gl:
                Intent intent4 = new Intent(this, MessageCenterActivity.class);
                startActivity(intent4);
                break;
            default:
                break;
        }
    }

    //选择国家的下拉框数据
    private List<Map<String, Object>> getData() {
        // Builds eight rows, each with an image, a text and a key; the key is what search sends as
        // the region. Each call appends eight more rows to data, and onCreate calls it once.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("image", R.drawable.ic_world_flag_china);
        map.put("text", "中国");
        map.put("key", "cn");
        data.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.taiwan);
        map.put("text", "中国台湾");
        map.put("key", "tw");
        data.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.singapore);
        map.put("text", "新加坡");
        map.put("key", "sg");
        data.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.japan);
        map.put("text", "日本");
        map.put("key", "jp");
        data.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.philippines);
        map.put("text", "菲律宾");
        map.put("key", "ph");
        data.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.america);
        map.put("text", "美国");
        map.put("key", "en");
        data.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.thailand);
        map.put("text", "泰国");
        map.put("key", "th");
        data.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.south_korea);
        map.put("text", "韩国");
        map.put("key", "kr");
        data.add(map);
        return data;
    }

    /**
     * Binds a different search box (et_search) with its cursor hidden until the box is tapped.
     * Closing the soft keyboard opens SearchGoogleActivity in a new task.
     */
    private void setupToolbar(){
        EditText editTextSearch = findViewById(R.id.et_search);
        ImageButton back = (ImageButton) findViewById(R.id.card_back);
        editTextSearch.setCursorVisible(false);
        editTextSearch.setFocusableInTouchMode(true);
        SoftKeyboardStateHelper softKeyboardHelper =
                new SoftKeyboardStateHelper(findViewById(R.id.fragment_container));
        softKeyboardHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                Intent intent = new Intent(SearchIOSResultActivity.this, SearchGoogleActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        editTextSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextSearch.setCursorVisible(true);
            }
        });
    }

    /**
     * Posts {"area": area, "k": key} and fills the list from the reply. Every successful reply
     * builds a fresh adapter. The loading view is hidden once any reply arrives. A reply
     * without data shows its msg as a toast, and a null reply a search-failed toast.
     */
    public void search(String area, String key) {
        // Shown before the request; each branch of the reply handler hides it again.
        mLoadingView.setVisibility(View.VISIBLE);
        // Collects wrappers for this call only; the adapter built from it replaces whatever the
        // previous search showed.
        final List<DownloadApp> list = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("area", area);
        jsonObject.addProperty("k", key);
        // A new service instance is created for every search.
        ApkService loginService = ApiService.create("https://api.appsearch.example/", ApkService.class);
        // Observing with this activity as lifecycle owner delivers the reply only while the
        // activity is at least started, and drops the observer when the activity is destroyed.
        loginService.searchIOS(jsonObject).observe(this, new Observer<GPlayApk>() {

            @Override
            public void onChanged(GPlayApk gPlayApk) {
                Gson gson = new Gson();
                // Prints the whole reply as JSON to standard output, null replies included.
                System.out.println(gson.toJson(gPlayApk));
                // Any missing level (the reply, its data or its list) counts as failure. An empty
                // list does not count as failure and yields an empty adapter.
                if (gPlayApk == null || Objects.requireNonNull(gPlayApk).data == null || gPlayApk.data.list == null) {
                    mLoadingView.setVisibility(View.GONE);
                    Toast.makeText(SearchIOSResultActivity.this, gPlayApk != null ? gPlayApk.msg : "搜索失败", Toast.LENGTH_SHORT).show();
                } else {
                    for (GPlayApk.GPlayApkBean packages : gPlayApk.data.list) {
                        // Each result gets the searched region and keyword stamped on its
                        // metadata, so later screens can read them; the anonymous DownloadApp just
                        // returns that metadata.
                        PackageMeta packageMeta = PackageMetaFromWeb.forPackage(packages);
                        packageMeta.setArea(area);
                        packageMeta.setTag(key);
                        DownloadApp downloadApp = new DownloadApp() {
                            @Override
                            public PackageMeta packageMeta() {
                                return packageMeta;
                            }
                        };
                        list.add(downloadApp);
                    }
                    // Assigning mAdapter here is what lets the group-task handlers below update
                    // these rows.
                    mAdapter = new DownloadPackagesAdapter(SearchIOSResultActivity.this, SearchIOSResultActivity.this);
                    mAdapter.setData(list);
                    mAdapter.setInteractionListener(SearchIOSResultActivity.this);
                    recyclerView.setAdapter(mAdapter);
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requires an adapter already set, since notifyDataSetChanged is called on it. It loads the
     * fall-down layout animation and replays it on the next layout.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Reveals or hides a view with a circle centred on an action button counted from the right
     * edge. Example with a button minimum width of 100 px, an overflow width of 80 px, a view
     * width of 1000 and posFromRight 2: width drops by 2*100 - 50 = 150 to 850, then by 80 to 770.
     * The circle centres at x 770 and mid-height, and grows from radius 0 to 770 or shrinks from
     * 770 to 0.
     */
    public void circleReveal(int viewID, final int posFromRight, boolean containsOverflow, final boolean isShow) {
        final View myView = findViewById(viewID);
        int width = myView.getWidth();
        // A posFromRight of 0 or less skips the button offset, so the centre starts at the right
        // edge before any overflow offset.
        if (posFromRight > 0)
            width -= (posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) - (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        if (containsOverflow)
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);
        int cx = width;
        int cy = myView.getHeight() / 2;
        Animator anim;
        if (isShow)
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) 0, (float) width);
        else
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) width, (float) 0);
        anim.setDuration((long) 220);
        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only hiding needs an end action: the view becomes INVISIBLE, still keeping its
                // layout space, after the shrink finishes. Showing sets VISIBLE before start
                // instead.
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.INVISIBLE);
                }
            }
        });
        // make the view visible when revealing
        if (isShow)
            myView.setVisibility(View.VISIBLE);
        // start the animation
        anim.start();
    }

    @Override
    public void onItemFocusChanged(boolean focused, int position, DownloadApp item) {
    }

    @Override
    public void onDownloadButtonClicked(DownloadApp item, ImageView FlyView) {
        // Only animates the icon toward the toolbar download icon when the item has an APK URL;
        // this method does not start a download.
        if (!TextUtils.isEmpty(item.packageMeta().getApkUrl())) {
            makeFlyAnimation(FlyView);
        }
    }

    @Override
    public void onDownloadItemClicked(DownloadApp item, View itemView) {
        // Opens the detail screen keyed by origin_id, the area stamped on the metadata by search,
        // and the info source type.
        Intent intent = new Intent(this, GameDetailActivity.class);
        intent.putExtra("origin_id", item.packageMeta().origin_id);
        intent.putExtra("pub_area", item.packageMeta().area);
        intent.putExtra("from_type", item.packageMeta().info_from_type);
        startActivity(intent);
    }

    /**
     * Converts the item into a CloudApkFile and hands it to downloadApk.
     */
    public void setDownPkg(DownloadApp app) {
        final CloudApkFile cloudApkFile = CloudApkFile.buildByDownloadApp(app);
        downloadApk(cloudApkFile);
    }

    /**
     * Always returns true and shows the task-added toast, whatever TaskService.start does with the
     * file.
     */
    public boolean downloadApk(CloudApkFile cloudApkFile) {
        TaskService.start(this, cloudApkFile);
        Toast.makeText(this, "下载任务已添加", Toast.LENGTH_LONG).show();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Super finishes this activity first, and MainActivity is then started on top. The toolbar
        // back arrow, by contrast, only finishes.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    private void makeFlyAnimation(ImageView targetView) {
        CircleAnimationUtil circleAnimationUtil = new CircleAnimationUtil();

        // Null when the toolbar action view was missing in onCreate.
        ImageView destView = ib_search_download;

        // Flies the tapped item's icon to the toolbar download icon over 600 ms; the listener
        // callbacks do nothing.
        circleAnimationUtil.attachActivity(SearchIOSResultActivity.this)
                .setTargetView(targetView)
                .setMoveDuration(600)
                .setDestView(destView)
                .setAnimationListener(new Animator.AnimatorListener() {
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
                })
                .startAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the registration covers only the foreground
        // period.
        Alerts.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Alerts.unregister(this);
    }

    /**
     * The group handlers from here on are called by the listener proxy. Each does nothing until
     * the first successful search has set mAdapter. This one checks only mAdapter, so the task
     * must be non-null.
     */
    void onGroupPre(DownloadGroupTask task) {
        if (mAdapter != null) mAdapter.updateState(task.getEntity());
    }

    void groupTaskStart(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    /**
     * 任务状态发生改变会回调此方法，此时应该通知用户
     * 例如：任务等待中，任务停止等
     */
    void groupTaskWait(DownloadGroupTask task) {
        // Logs the group name under the TIME_TRACKER tag before refreshing the row; the stop,
        // cancel, fail and complete handlers follow the same pattern.
        if (mAdapter != null && task != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】wait---", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    //任务恢复下载后更新状态
    void groupTaskResume(DownloadGroupTask task) {
        if (mAdapter != null && task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    //任务停止后更新状态
    void groupTaskStop(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】stop", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
        }
    }

    //任务删除后更新状态
    void groupTaskCancel(DownloadGroupTask task) {
        if (task != null && mAdapter != null) {
            ALog.d("TIME_TRACKER", String.format("group【%s】cancel", task.getTaskName()));
            mAdapter.updateState(task.getEntity());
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
        // Running events push progress through setProgress rather than a full state update, and
        // the task is not null-checked.
        if (mAdapter != null) mAdapter.setProgress(task.getEntity());
    }

    /**
     * Has empty callbacks; the spinner in onCreate uses its own anonymous listener.
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
