/*
 * Shows one game's detail page inside a fragment and runs everything the page can do with that
 * game: download, update, install or open the APK, reserve or collect titles that cannot be
 * downloaded yet, like or dislike, browse and write comments, share, and open related web pages.
 * onCreateView reads a GameDetail.Data from the arguments, initView binds the views, and loadData
 * fills them and chooses the first download-button behavior; setDownloadButtonStatus and
 * addDownloadClickListener then refine that behavior from down_status. Aria group-task callbacks
 * all lead into update and setState, which relabel the same downloadBtn. Most server calls build
 * an ApkService through ApiService and observe the LiveData it returns, and the comment sheet
 * keeps a two-level list in datas that dataSort flattens into data for its adapter.
 */
package com.ixmerex.apksure.ui.activities;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.UsageStats;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.arialyy.aria.util.ALog;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanritra.api.Api;
import com.lanritra.api.Group;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.message.Struct;
import com.lanritra.api.plugin.Caller;
import com.lanritra.api.listener.CSDK;
import com.lanritra.data.Json;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.AppConversationAdapter;
import com.ixmerex.apksure.adapters.AppMediaAdapter;
import com.ixmerex.apksure.adapters.AppMediaEditAdapter;
import com.ixmerex.apksure.adapters.AppScreenshotsAdapter;
import com.ixmerex.apksure.adapters.DownloadPackagesAdapter;
import com.ixmerex.apksure.adapters.FSPagerAdapter;
import com.ixmerex.apksure.adapters.GameOptionAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.CategoryComment;
import com.ixmerex.apksure.api.CategoryDetail;
import com.ixmerex.apksure.api.CategoryList;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.api.GooglePendApk;
import com.ixmerex.apksure.api.MediaList;
import com.ixmerex.apksure.api.PlayDurationRank;
import com.ixmerex.apksure.api.PlayerNeeds;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.bean.GameOption;
import com.ixmerex.apksure.commentdialog.bean.CommentMoreBean;
import com.ixmerex.apksure.commentdialog.bean.FirstLevelBean;
import com.ixmerex.apksure.commentdialog.bean.SecondLevelBean;
import com.ixmerex.apksure.commentdialog.dialog.InputTextMsgDialog;
import com.ixmerex.apksure.commentdialog.multi.CommentDialogMutiAdapter;
import com.ixmerex.apksure.commentdialog.util.RecyclerViewUtil;
import com.ixmerex.apksure.download.ApkDownloadTaskSaver;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.download.Data;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.timetracker.Utils.AppHelper;
import com.ixmerex.apksure.ui.activities.webview.AgentWebFragment;
import com.ixmerex.apksure.ui.activities.webview.HostSonic.DefaultSonicRuntimeImpl;
import com.ixmerex.apksure.ui.activities.webview.VasSonicWebFragment;
import com.ixmerex.apksure.ui.activities.webview.WebActivity;
import com.ixmerex.apksure.ui.fragments.DownloadProgressButton;
import com.ixmerex.apksure.ui.fragments.GameDownloadRecordFragment;
import com.ixmerex.apksure.ui.fragments.TopPlayDurationFragment;
import com.ixmerex.apksure.ui.view.CircleImageViewMask;
import com.ixmerex.apksure.ui.view.EvaluateView;
import com.ixmerex.apksure.ui.view.MyRadioButton;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.ui.view.iconcountview.IconCountDialogView;
import com.ixmerex.apksure.ui.view.iconcountviewvert.IconCountDialogViewVert;
import com.ixmerex.apksure.ui.view.usercommentview.StaggeredRecycleViewAdapter;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.AppUtils;
import com.ixmerex.apksure.utils.AvatarStudio;
import com.ixmerex.apksure.utils.DeviceUtil;
import com.ixmerex.apksure.utils.FileSize;
import com.ixmerex.apksure.utils.FileUtils;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.MiuiUtils;
import com.ixmerex.apksure.utils.PermissionsUtils;
import com.ixmerex.apksure.utils.Utils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.xapk.apkinstaller.misc.LinkUrlManager;
import com.ixmerex.apksure.xapk.apkinstaller.utils.PlatformKt;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.misaza.analytics.android.sdk.DataAPI;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.tencent.sonic.sdk.SonicSessionConnection;
import com.tencent.sonic.sdk.SonicSessionConnectionInterceptor;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Implements load-more for the comment sheet, view clicks for the toolbar, share and add-comment
 * views, and the callbacks of the media, share-option and conversation adapters, so each of those
 * adapters can be handed this fragment directly as its listener.
 */
public class GameDetailFragment extends Fragment
        implements com.chad.library.adapter.base.listener.OnLoadMoreListener, View.OnClickListener,
        AppMediaAdapter.onMediaClick, GameOptionAdapter.OnOptionClick, AppConversationAdapter.OnConversationClick {
    public static final int REQUEST_EXTERNAL_STORAGE = 990;
    private static final int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 100;
    /**
     * Static, so the 400 ms double-tap window in isFastDoubleClick is shared by every instance of
     * this fragment in the process, not kept per page.
     */
    private static long lastClickTime;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    ImageView IvAdminSetting, IvGameCollector;
    ImageView IvDetailShare, IvGameMore;
    Button add_chip;
    TextView mPubTimeMouth, mPubTimeYear;
    TextView mPubTime;
    ImageView mIconView, iVAreaFlag;
    TextView mRequestVersionButton;
    TextView mCountry;
    /**
     * Formats epoch milliseconds as year.month.day in the device locale; every caller multiplies
     * the server's second-based timestamps by 1000L before passing them in.
     */
    private SimpleDateFormat mInstallOrUpdateDateSdfAll = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    /**
     * Holds the Aria task id returned by the last create() call in download; it stays -1 until a
     * download has been started from this page.
     */
    private long mTaskId = -1;
    private List<Map<String, String>> orderList;
    private ImageView user_photo;
    private Spinner spinner;
    TextView mCollectorName, mAppName;
    TextView mGameSize, mGameSizeUni, mDownloadCount, mCurrentVersion;
    Apk apkTmp;
    private TagFlowLayout mAppCategory;
    TagFlowLayout mGameTag;
    TextView tv_app_desc;
    /**
     * Package names stored in preferences as being updated. initView loads it before loadData
     * runs, update clicks reload it, and loadData, update and setState consult it to decide
     * whether an installed package should show the task state or install label instead of open.
     */
    List<String> updatingList;
    private RecyclerView appScreenshotsRecyclerView;
    RecyclerView optionRecyclerView;
    RelativeLayout badge_user, badge_user_like;
    View badge_users_like_split;
    TextView tvAppDeveloper;
    RxPermissions rxPermissions;
    private RecyclerView appMediaRecyclerView;
    private AppMediaAdapter appMediaAdapter;
    AppBarLayout app_bar_layout;
    private RecyclerView appMediaEditRecyclerView;
    DownloadProgressButton downloadBtn, requestOrUpload;
    BottomSheetDialog downloadDialog;
    BottomSheetDialog rankDialog;
    private BottomSheetDialog rankSheetDialog;
    TextView mAddCommentTv;
    EvaluateView cv_comment;
    LinearLayout linearContainerMedia;
    Toolbar mToolbar;
    RelativeLayout pubDate;
    RelativeLayout downCountBadge;
    private Boolean isCanShare;
    LinearLayout mTabComment;
    LinearLayout mTagContainer;
    TextView homeWeb;
    TextView section_title_pre;
    List<DownloadGroupEntity> temps;
    String phoneNumber;
    String verifyCode;
    ApkSurePreferences preferences;
    private IconCountDialogViewVert ic_like, ic_dislike;
    Button btnGetcode;
    private TextView btnReplyCommit;
    private EditText editReplyCommit;
    private CircleImageViewMask avatar;
    /**
     * Server id of the shown game, copied from the detail in loadData; the like, dislike, rank,
     * subscription, comment and media requests send it, so it is still 0 while initView runs.
     */
    int gameId;
    private RecyclerView mPullLoadMoreRecyclerView;
    private StaggeredRecycleViewAdapter mRecyclerViewAdapter;

    private LinearLayout head_layout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    LinearLayout mAboutGame;

    public OnActicityResultListener getOnActicityResultListener() {
        return onActicityResultListener;
    }

    /**
     * Optional hook that receives every call to the older onActivityResult path before this
     * fragment handles the ADD_TAG result itself.
     */
    private OnActicityResultListener onActicityResultListener;


    public void setOnActicityResultListener(OnActicityResultListener onActicityResultListener) {
        this.onActicityResultListener = onActicityResultListener;
    }

    /**
     * Accepts an optional sign followed by one or more ASCII digits and nothing else, so "+42" and
     * "-7" match while "4.2", " 7" and "" do not; the pattern is compiled again on every call.
     */
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[+-]?[0-9]+$");
        return pattern.matcher(str).find();
    }

    /**
     * Returns true when called again within 400 ms of the last accepted call, measured with
     * uptimeMillis so wall-clock changes cannot affect it. lastClickTime moves only on accepted
     * calls: with calls at 0, 300 and 450 ms the call at 300 is rejected and the call at 450 is
     * accepted, because 450 - 0 is not below 400.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        if (time - lastClickTime < 400) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    EditText mTagEdit;
    /**
     * One share dialog object is reused by every showShareMenuBottomMenu call; onConversationClick
     * reads its custom view, so that view must have been bound by an earlier show of the share
     * sheet.
     */
    BottomDialog shareDialog = new BottomDialog(null, null, null);
    Bitmap shareImg;
    /**
     * Starts empty for each fragment instance; loadData appends an "add" entry with value -1 to it
     * on every load of a local game.
     */
    List<HashMap<String, Integer>> customTagList = new ArrayList<>();

    /**
     * Returns null when there is no arguments bundle, leaving the fragment without a view.
     * Otherwise the order matters: mGameDetail and isSupper are set before initView, which reads
     * mGameDetail while binding, and initView must bind the views before loadData writes into
     * them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_game, container, false);
        StatService.start(requireContext());
        // Registers this fragment with Aria's download API before any view work, so download
        // events for this instance can reach it while the page exists.
        Aria.download(this).register();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGameDetail = bundle.getParcelable("gameDetail");
            // A missing "videoId" reads as 0; the value is passed along with the download count
            // report in download.
            videoId = bundle.getInt("videoId");
            Application app = Application.getApplication();
            // isSupper stays false when no user is logged in; together with isLocal it decides
            // whether the share sheet offers the game-settings action.
            if (app.getUserInfo() != null) isSupper = app.getUserInfo().isAdmin();
            // apkTmp is the helper used for installed-version and launch-intent lookups;
            // isInstalled replaces it with a fresh instance on every call.
            apkTmp = new Apk();
            initView(rootView);
            loadData(mGameDetail);
            // Created after the views are filled; RxPermissions is bound to the hosting activity,
            // which requireActivity throws for if the fragment is not attached.
            rxPermissions = new RxPermissions(requireActivity());

        } else {
            return null;
        }
        return rootView;

    }

    /**
     * Only when the first we_media entry has the key "home_url" does this start the web engine and
     * pre-create a session for that entry's url, so a later tap on it can reuse the prepared
     * session.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mGameDetail.we_media != null && mGameDetail.we_media.size() >= 1 && mGameDetail.we_media.get(0).key.equals("home_url")) {
            init();
            SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
            sessionConfigBuilder.setSupportLocalServer(true);
            // serve the session from the bundled offline page
            SonicSessionConnectionInterceptor sonicSessionConnectionInterceptor = new SonicSessionConnectionInterceptor() {
                @Override
                public SonicSessionConnection getConnection(SonicSession session, Intent intent) {
                    // The connection holds the context only through a WeakReference, so a session
                    // that outlives the page does not keep the activity alive.
                    return new OfflinePkgSessionConnection(requireContext(), session, intent);
                }
            };
            sessionConfigBuilder.setConnectionInterceptor(sonicSessionConnectionInterceptor);
            // The pre-created session is keyed by the first media entry's url, the same url
            // onMediaClick later passes as "url_key" for position 0.
            SonicEngine.getInstance().preCreateSession(mGameDetail.we_media.get(0).url, sessionConfigBuilder.build());
        }
    }

    /**
     * Creates the web engine singleton once per process; later calls see isGetInstanceAllowed
     * return true and do nothing, and onDestroy uses the same check before clearing its cache.
     */
    private void init() {
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new DefaultSonicRuntimeImpl(Application.getApplication()), new SonicConfig.Builder().build());
        }

    }

    boolean isSupper = false;
    /**
     * Defaults to true; loadData sets it false only when the detail explicitly carries is_local
     * false, which hides comments, admin icons, share, badges and media and skips the local
     * download-state logic.
     */
    private boolean isLocal = true;

    /**
     * Fills every view from one detail object and picks the first download-button behavior. It
     * must run after initView because it writes straight into the bound views and uses mInflater,
     * and it builds cloudApkFile, which update, setState, install and the collect flows read
     * later. Click listeners are replaced rather than stacked, so calling it again resets the page
     * to the new detail's state.
     */
    public void loadData(GameDetail.Data gameDetail) {
        if (gameDetail == null || Objects.requireNonNull(gameDetail) == null) return;
        gameId = gameDetail.id;
        // A null is_local counts as local; only an explicit false switches the page to the reduced
        // layout.
        isLocal = gameDetail.is_local == null || gameDetail.is_local;
        // cloudApkFile becomes the shared download target for the rest of the page; install,
        // setState, update and the collect flows all read this field rather than the detail.
        cloudApkFile = CloudApkFile.buildByGameDetail(gameDetail);
        // initView hid the tag container until data is present, so it is shown only now that there
        // is something to put in it.
        mTagContainer.setVisibility(View.VISIBLE);
        mAppName.setText(gameDetail.name);
        if (gameDetail.user != null && !TextUtils.isEmpty(gameDetail.user.username)) {
            mCollectorName.setText(gameDetail.user.username);
        } else {
            mCollectorName.setText("暂无收录者");
        }
        // Splits the formatted size by taking its last character as the unit and the rest as the
        // number, so a result like "35.2M" puts "35.2" in the size view and "M" in the unit view.
        String formatSize = FileSize.format(gameDetail.size);
        String[] str = {formatSize.substring(0, formatSize.length() - 1), formatSize.substring(formatSize.length() - 1, formatSize.length())};
        mGameSize.setText(str[0]);
        mGameSizeUni.setText(str[1]);
        mDownloadCount.setText(gameDetail.down_count + "");
        if (gameDetail.sub_name != null) {
            // sub_name is parsed as HTML, so markup in the server text becomes styled text in the
            // description view.
            tv_app_desc.setText(Html.fromHtml(gameDetail.sub_name));
        }
        // Non-local games have no comment tab or comment card, so both are removed from the layout
        // with GONE.
        if (!isLocal) {
            mTabComment.setVisibility(View.GONE);
            cv_comment.setVisibility(View.GONE);
        }
        // appMediaAdapter exists only when initView found media entries; here it is given this
        // fragment as click target plus the game id and detail it needs.
        if (appMediaAdapter != null) {
            appMediaAdapter.setOnMediaClick(this);
            appMediaAdapter.setGameId(gameId);
            appMediaAdapter.setGameDetail(gameDetail);
        }
        // Carriage returns, newlines and tabs are stripped from each tag name so a tag stays on
        // one line in the flow layout; unlike the category loop below, this loop does not skip
        // empty names.
        if (gameDetail.tag_list != null) {
            List<String> tagList = new ArrayList<>();

            for (int i = 0; i < gameDetail.tag_list.size(); i++) {
                tagList.add(gameDetail.tag_list.get(i).name.replaceAll("(\\r|\\n|\\t)", ""));
            }
            // The tag views are inflated with mInflater, which initView sets, so this adapter
            // depends on initView having run first.
            mGameTag.setAdapter(new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.tag_item_download,
                            mGameTag, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }


        // A zero pub_at hides the publish badge; the year view below is still formatted from the
        // same zero value even though it is hidden.
        if (gameDetail.pub_at == 0) {
            pubDate.setVisibility(View.GONE);
        }
        // The link list always starts with the store-page link built from the package name, and
        // the official site, group chat and wiki links are added only when their strings are
        // non-empty.
        List<PlayerNeeds> links = new ArrayList<>();
        links.add(new PlayerNeeds(R.drawable.ic_google_small, "谷歌地址", "https://play.google.com/store/apps/details?id=" + gameDetail.package_name));
        if (!TextUtils.isEmpty(gameDetail.home_url))
            links.add(new PlayerNeeds(R.drawable.ic_brand_official, "官方地址", gameDetail.home_url));
        if (!TextUtils.isEmpty(gameDetail.qq_link))
            links.add(new PlayerNeeds(R.drawable.ic_qq_small, "玩家Q群", gameDetail.qq_link));
        if (!TextUtils.isEmpty(gameDetail.wiki_url))
            links.add(new PlayerNeeds(R.drawable.ic_wiki_url, "游戏wiki", gameDetail.wiki_url));
        // The about area opens the more-details screen, passing the whole detail object as the
        // "detail" extra.
        mAboutGame.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), GameDetailMoreActivity.class);
            intent.putExtra("detail", gameDetail);
            startActivity(intent);
        });


        // Admin, collector, share and download-count views are hidden for games that are not
        // local.
        if (!isLocal) {
            IvAdminSetting.setVisibility(View.GONE);
            IvGameCollector.setVisibility(View.GONE);
            IvDetailShare.setVisibility(View.GONE);
            downCountBadge.setVisibility(View.GONE);
        }
        // The same tag_list also feeds the category flow layout, but here names that are null or
        // empty are skipped before the whitespace cleanup.
        if (gameDetail.tag_list != null) {
            List<String> category = new ArrayList<>();
            for (int j = 0; j < gameDetail.tag_list.size(); j++) {
                if (!TextUtils.isEmpty(gameDetail.tag_list.get(j).name)) {
                    category.add(gameDetail.tag_list.get(j).name.replaceAll("(\\r|\\n|\\t)", ""));
                }
            }
            mAppCategory.setAdapter(new TagAdapter<String>(category) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.tag_item_main,
                            mAppCategory, false);
                    tv.setText(s);
                    return tv;
                }

                @Override
                public void onSelected(int position, View view, float[] location) {
                    super.onSelected(position, view, location);
                }
            });
        }

        // updated_at is in seconds; multiplying by 1000L does the math in long, so a second count
        // around 1.7 billion does not overflow the way multiplying by the int 1000 would.
        mPubTime.setText(mInstallOrUpdateDateSdfAll.format(gameDetail.updated_at * 1000L));
        // A zero timestamp would format as the epoch start, so the view is made INVISIBLE, which
        // keeps its space in the layout, unlike GONE.
        if (gameDetail.updated_at == 0) {
            mPubTime.setVisibility(View.INVISIBLE);
        }
        mPubTimeMouth.setText(gameDetail.area);
        mPubTimeYear.setText(mInstallOrUpdateDateSdfAll.format(gameDetail.pub_at * 1000L));
        tvAppDeveloper.setText(gameDetail.developer);

        if (gameDetail.version != null && !TextUtils.isEmpty(gameDetail.version) && gameDetail.version.length() > 6) {
            if (gameDetail.version.substring(4).startsWith(".")) {
                mCurrentVersion.setText(gameDetail.version.substring(0, 6));
            } else {
                mCurrentVersion.setText(gameDetail.version.substring(0, 5));
            }
        } else if (!TextUtils.isEmpty(gameDetail.version)) {
            mCurrentVersion.setText(gameDetail.version);
        } else {
            mCurrentVersion.setText("未上线");
        }
        // Glide starts only while the fragment is attached and its activity is neither finishing
        // nor destroyed, since requireContext throws when detached and Glide rejects loads for a
        // destroyed activity.
        if (!TextUtils.isEmpty(gameDetail.icon)) {
            if (isAdded()) {
                if (isValidContextForGlide(requireContext())) {

                    Glide.with(requireContext()).load(gameDetail.icon).apply(GlideUtil.getRoundedCorners(30))
                            .into(mIconView);

                }
            }
        }
        if (gameDetail.user != null) {
            // Loads the collector's avatar with rounded corners, showing the default avatar as a
            // placeholder until the image arrives.
            Glide.with(iVAreaFlag).load(gameDetail.user.avatar).apply(GlideUtil.getRoundedCorners(60)).placeholder(R.drawable.default_avatar).into(iVAreaFlag);

        }


        // Screenshots are copied into a new ArrayList before being handed to the adapter; an empty
        // or null list leaves the strip without an adapter.
        if (gameDetail.img != null && gameDetail.img.size() != 0) {
            loadScreenshotsDataAndSetAdapter(new ArrayList<>(gameDetail.img));
        }

        int need_google_status = gameDetail.need_google_status;
        List<String> mPlayList = new ArrayList<>();
        mPlayList.add("fff");

        // Only local games get the request-new-version action, which logs an analytics event and
        // opens the update screen with this game's id.
        if (isLocal) {
            mRequestVersionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataAPI.sharedInstance(requireContext()).track("GameDetailUpdateVersion", "", "game_id", gameDetail.id);
                    Intent intent = new Intent(requireContext(), GameDetailUpdateActivity.class);
                    intent.putExtra("game_id", gameDetail.id);

                    startActivity(intent);
                }
            });

        }
        // Installs the general tap handler first; the install-state branches below and
        // setDownloadButtonStatus may replace it, so the order of these calls decides which
        // listener the button ends up with.
        addDownloadClickListener(gameDetail);


        if (isLocal) {

            // isState is true when this package is marked as updating in preferences; in that case
            // an installed copy is not treated as finished, and the branch below shows the size
            // label and any running task state instead.
            boolean isState = updatingList != null && updatingList.size() != 0 && updatingList.contains(cloudApkFile.getPackageName());


            // For an installed package, the installed versionCode is compared with the detail's
            // version number, and parseInt throws if getVersionNum is not an integer string.
            if (isInstalled(cloudApkFile) && !isState) {
                int installedVersion = apkTmp.getInstallAPKInfo(requireActivity(), cloudApkFile.getPackageName());

                // Example: installed 120 and server "125" gives the update label; 125 or higher
                // installed gives the open label.
                if (installedVersion < Integer.parseInt(cloudApkFile.getVersionNum())) {
                    StatService.onEvent(requireContext(), "GameDetailActivityUpdate", "详情页更新", 1);
                    downloadBtn.setCurrentText("更新");
                    downloadBtn.setFinishText("更新");
                    downloadBtn.setOnClickListener(v -> {

                        // Before restarting, every Aria group whose alias equals this package name
                        // has its record removed, so the new group created by download does not
                        // sit beside an older one for the same package.
                        List<DownloadGroupEntity> tempsUpdate = Aria.download(this).getGroupTaskList();
                        if (tempsUpdate != null && tempsUpdate.size() != 0) {
                            for (DownloadGroupEntity updateGame : tempsUpdate) {
                                if (updateGame.getAlias().equals(cloudApkFile.getPackageName())) {
                                    Aria.download(this).loadGroup(updateGame.getId()).removeRecord();
                                }
                            }


                        }
                        // Deletes the package's download folder so files from an earlier download
                        // are gone before the new group writes into the same directory.
                        FileUtils.DeleteFolder(Data.getSaveDir(cloudApkFile.getPackageName()) + "/");

                        // This DownloadApp's download() calls back into the fragment's download,
                        // but here the fragment calls download(app) directly, and the update
                        // marking happens after that call.
                        DownloadApp app = new DownloadApp() {
                            @Override
                            public PackageMeta packageMeta() {
                                return PackageMeta.fromCloudApkFile(requireContext(), cloudApkFile, true);
                            }

                            @Override
                            public void download() {
                                GameDetailFragment.this.download(this);
                            }
                        };
                        download(app);
                        // Marks the package as updating so setState shows install rather than open
                        // once the new APK is complete, then reloads the stored list so
                        // updatingList matches what preferences now holds.
                        List<String> list = new ArrayList<>();
                        list.add(app.packageMeta().packageName);
                        preferences.setUpdateApk(list, null);
                        updatingList = preferences.getUpdateApk(null, null);
                    });
                } else {
                    downloadBtn.setCurrentText("打开");
                    downloadBtn.setFinishText("打开");
                    downloadBtn.setOnClickListener(v -> {
                        // A null launch intent means the package has no launchable entry, which
                        // shows the not-supported toast instead of starting anything.
                        Intent intent = apkTmp.getInstalledPackageLaunchIntent(requireActivity(), cloudApkFile.getPackageName());
                        if (intent != null) {
                            requireActivity().startActivity(intent);
                        } else {

                            Toast.makeText(requireActivity(), R.string.notSupportOpen, Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            } else {

                // Not installed, or marked as updating: the label shows the package size, and if
                // an Aria group with this package as alias already exists, its state overrides the
                // label and listener.
                downloadBtn.setCurrentText("下载  " + FileSize.format(cloudApkFile.getPackageSize()));
                downloadBtn.setFinishText("下载  " + FileSize.format(cloudApkFile.getPackageSize()));

                List<DownloadGroupEntity> temps = Aria.download(this).getGroupTaskList();
                if (temps != null && temps.size() != 0) {
                    for (DownloadGroupEntity downloadingGame : temps) {
                        // Groups without an alias are skipped, and the loop stops at the first
                        // group whose alias matches the package name.
                        if (!TextUtils.isEmpty(downloadingGame.getAlias()) && downloadingGame.getAlias().equals(cloudApkFile.getPackageName())) {
                            setState(downloadingGame, cloudApkFile);
                            break;
                        }
                    }
                }
            }
            // One entry with key "add" and value -1 is appended to customTagList on each load of a
            // local game, before the categories are examined.
            HashMap<String, Integer> hashMap = new HashMap<>();
            hashMap.put("add", -1);
            customTagList.add(hashMap);
            if (gameDetail.category != null && gameDetail.category.size() != 0) {
                for (GameDetail.CategoryBean categoryBean : gameDetail.category) {
                    HashMap<String, Integer> map = new HashMap<>();
                    // Each category map uses the cleaned name as key and its index from indexOf,
                    // which returns the first equal element, so duplicate categories get the same
                    // index.
                    map.put(categoryBean.name.replaceAll("(\\r|\\n|\\t)", ""), gameDetail.category.indexOf(categoryBean));
                }
            }

        }


        // Runs after the install-state logic, so for the special down_status values it overwrites
        // the label and listener chosen above.
        setDownloadButtonStatus(gameDetail, downloadBtn);

        // Non-local games hide the source line and media; apk_from_type 0 hides only the source
        // line, and any other type shows where the APK came from.
        if (!isLocal) {
            badge_user.setVisibility(View.GONE);
            badge_user_like.setVisibility(View.GONE);
            homeWeb.setVisibility(View.GONE);
            linearContainerMedia.setVisibility(View.GONE);

        } else if (gameDetail.apk_from_type == 0) {
            homeWeb.setVisibility(View.GONE);
        } else {
            homeWeb.setText("APK来自" + getApkFromStr(gameDetail.apk_from_type) + "，请放心下载");
            // Type 4 shows the cautious wording with an alert icon and gets no click handler; the
            // other types get a handler that opens the official page.
            if (gameDetail.apk_from_type == 4) {
                homeWeb.setText("APK来自" + getApkFromStr(gameDetail.apk_from_type) + "，请谨慎下载");
                homeWeb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dun_alert, 0, 0, 0);

            } else {
                // Tapping the source line opens home_url in a web fragment added over the page,
                // tagged with the AgentWebFragment class name.
                homeWeb.setOnClickListener(v -> {

                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    Bundle arguments = new Bundle();
                    mAgentWebFragment = VasSonicWebFragment.create(arguments);
                    // The Bundle handed to create() is filled only after add() but before
                    // commit(), using the same object.
                    ft.add(R.id.container_coordinatorlayout, mAgentWebFragment, AgentWebFragment.class.getName());
                    arguments.putLong("clickTime", System.currentTimeMillis());
                    arguments.putString("url_key", mGameDetail.home_url);
                    arguments.putString("home_url_key", mGameDetail.home_url);
                    arguments.putParcelable("app", mGameDetail);
                    ft.commit();
                });
            }
        }
        mAddCommentTv.setOnClickListener(this);
        // A non-zero is_like or is_unlike means a vote was already cast; both icons then become
        // unclickable so no second vote can be sent.
        boolean liked = false;
        boolean disliked = false;
        if (gameDetail.is_like != 0) {
            liked = true;
        }
        if (gameDetail.is_unlike != 0) {
            disliked = true;
        }
        ic_like.setState(liked);
        ic_dislike.setState(disliked);
        // With no vote yet the counts stay hidden; selecting either icon reveals both counts.
        if (!liked && !disliked) {
            ic_like.mCountView.setVisibility(View.GONE);
            ic_dislike.mCountView.setVisibility(View.GONE);
        } else {
            ic_like.setClickable(false);
            ic_dislike.setClickable(false);
        }

        ic_like.setCount(gameDetail.like_count);
        ic_dislike.setCount(gameDetail.unlike_count);
        // Selecting like posts it to the server; only reply code 0 locks both icons, so a failed
        // request leaves them clickable for another attempt.
        ic_like.setOnStateChangedListener(new IconCountDialogViewVert.OnSelectedStateChangedListener() {
            @Override
            public void select(boolean isSelect) {
                ic_like.mCountView.setVisibility(View.VISIBLE);
                ic_dislike.mCountView.setVisibility(View.VISIBLE);

                if (isSelect) {
                    ApkService likeList = ApiService.create("https://api.gamehub.example/", ApkService.class);
                    LiveData<Reply> likeUrl = likeList.likeGame(gameId);
                    // The reply is observed against the activity's lifecycle, so it is delivered
                    // only while the activity is at least started.
                    likeUrl.observe(requireActivity(), reply -> {

                        if (reply.getCode() == 0) {
                            Toast.makeText(requireActivity(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                            ic_like.setClickable(false);
                            ic_dislike.setClickable(false);
                        }
                    });
                }
            }
        });
        // Selecting dislike posts it and, on code 0, shows the server's new count on the comment
        // card's tread counter before locking both icons.
        ic_dislike.setOnStateChangedListener(new IconCountDialogViewVert.OnSelectedStateChangedListener() {
            @Override
            public void select(boolean isSelect) {
                ic_like.mCountView.setVisibility(View.VISIBLE);
                ic_dislike.mCountView.setVisibility(View.VISIBLE);

                if (isSelect) {
                    ApkService dislikeList = ApiService.create("https://api.gamehub.example/", ApkService.class);
                    LiveData<Reply> dislikeUrl = dislikeList.dislikeGame(gameId);
                    dislikeUrl.observe(requireActivity(), reply -> {

                        if (reply.getCode() == 0) {
                            // Gson parses untyped JSON numbers into a LinkedTreeMap as Double, so
                            // "count" is read as Double and rounded, e.g. 12.0 becomes 12 and is
                            // printed with %d.
                            LinkedTreeMap data = (LinkedTreeMap) reply.getData();
                            Double dCount = Double.valueOf(data.get("count").toString());
                            long count = Math.round(dCount);
                            //  使用 format 格式化数字
                            cv_comment.cbTread.setText(String.format("%d", count));
                            Toast.makeText(requireActivity(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                            ic_like.setClickable(false);
                            ic_dislike.setClickable(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * registerForActivityResult must be called before the fragment is created, which is why the
     * launcher is registered in onAttach; one launcher serves the comment editor, the phone-bound
     * comment flow and the usage-access settings screen, and the result code decides what follows.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The launcher is registered again on every attach, replacing the field with a new one.
        launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only the RESULT_OK branch reads extras from data, so that branch needs the
                // launched screen to return an Intent.
                Intent data = result.getData();

                switch (result.getResultCode()) {
                    case Activity.RESULT_OK:
                        // EXTRA_MOMENT of 0, or absent, reloads the comment cards with the
                        // spinner's current sort key; any other value shows the returned message
                        // instead.
                        if (data.getIntExtra("EXTRA_MOMENT", 0) == 0) {
                            getCategory(((HashMap<String, String>) spinner.getSelectedItem()).get("key"));

                        } else {
                            Toast.makeText(requireContext(), data.getStringExtra("EXTRA_MOMENT_MSG"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // The usage-access settings screen opened from showRecoderDialog returns
                    // through this branch; if access is granted now, foreground time for every app
                    // in the user's list is uploaded before the rank dialog opens.
                    case Activity.RESULT_CANCELED:
                        if (hasPermission()) {
                            WaitDialog.show((AppCompatActivity) requireActivity(), "请稍候...");
                            // The upload runs on a plain thread because postPlayTime is executed
                            // synchronously with execute(); the rank dialog is posted back to the
                            // main looper since it builds views and observes LiveData.
                            new Thread(() -> {
                                AppHelper.initAppHelper(requireContext());
                                long end = System.currentTimeMillis();

                                JsonObject jsonObject = new JsonObject();

                                List<JsonObject> jsonObjectList = new ArrayList<>();
                                // Each app's foreground time is aggregated from time 0 to now, so
                                // it covers all history the usage stats service still keeps, and
                                // is sent in milliseconds.
                                for (GPlayApk.GPlayApkBean apk : Application.getApplication().getMyAppList()) {
                                    float fetchAppStatsInfo = fetchAppStatsInfo(0, end, apk.package_name);

                                    Debug.D("app status info " + apk.package_name + " " + fetchAppStatsInfo);
                                    JsonObject object = new JsonObject();

                                    object.addProperty("package_name", apk.package_name);
                                    object.addProperty("duration", fetchAppStatsInfo);
                                    jsonObjectList.add(object);
                                }

                                try {
                                    // The list goes into the "list" property as its string form, a
                                    // JSON array text, rather than as a nested JSON array.
                                    jsonObject.addProperty("list", jsonObjectList.toString());

                                    ApkService apkService = ApiService.create("https://api.gamehub.example/", ApkService.class);
                                    Reply rdata = apkService.postPlayTime(jsonObject).execute().body();
                                    WaitDialog.dismiss();
                                    if (rdata != null && Integer.parseInt(rdata.getCode() + "") == 0) {

                                        // The rank dialog opens only when the upload reply exists
                                        // with code 0; any other code just ends with the wait
                                        // dialog dismissed.
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            showRankDialog();
                                        });
                                    }
                                } catch (IOException e) {
                                    WaitDialog.dismiss();
                                    Debug.D("error " + e.getMessage());
                                    e.printStackTrace();
                                }
                            }).start();

                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs only because onCreate enabled setHasOptionsMenu; the toolbar inside the layout inflates
     * the same menu separately in initView.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_header_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Needs AppHelper.initAppHelper to have run first; queryAndAggregateUsageStats merges all
     * usage buckets in the range per package, and a package with no entry returns 0.
     */
    private float fetchAppStatsInfo(long start, long end, String packageName) {
        Map<String, UsageStats> stats = AppHelper.getUsageStatsManager().queryAndAggregateUsageStats(start, end);
        if (stats.containsKey(packageName)) {
            return stats.get(packageName).getTotalTimeInForeground();
        }
        return 0.0f;

    }

    /**
     * Dispatches by view id: the toolbar admin and collector icons, the share icon, the
     * add-comment text, and the copy-link and setting ids, which copy share_desc or open admin_url
     * in the web screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_admin_setting:
                Intent intentSetting = new Intent(requireContext(), AdminGameDetailActivity.class);
                intentSetting.putExtra("game_id", gameId);
                Debug.D("game_id" + gameId);
                startActivity(intentSetting);
                break;
            // Copies the share text to the clipboard, the same action the share sheet's copy
            // option performs.
            case R.id.ll_copy_link:
                Utils.copyTextToClipboard(requireContext(), mGameDetail.share_desc);
                Toast.makeText(requireContext(), R.string.copied, Toast.LENGTH_SHORT).show();
                break;

            case R.id.ll_setting:
                Intent intent = new Intent(requireContext(), WebActivity.class);
                intent.putExtra("url", mGameDetail.admin_url);
                intent.putExtra("is_hide", 1);
                intent.putExtra("game_id", mGameDetail.id);
                intent.putExtra("app", mGameDetail);
                startActivity(intent);
                break;
            case R.id.iv_detail_share:
                showShareMenuBottomMenu();
                break;
            case R.id.iv_game_collector:
                startActivity(new Intent(requireContext(), ManageCenterActivity.class));
                break;
            // 点击添加评论
            case R.id.tv_add_comment:
                // Before writing a comment the current user is fetched; a user whose have_user_set
                // is not 1 must first set a name and avatar in showAddInfoDialog, otherwise the
                // comment editor opens through launchActivity so its result can refresh the cards.
                JsonObject ObjectForCheckInfo = new JsonObject();
                ObjectForCheckInfo.addProperty("a", "a");

                ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
                LiveData<UserInfo> getUserInfo = postName.getUserInfo(ObjectForCheckInfo);
                // Observed with the view's lifecycle owner, so the reply is dropped once the
                // fragment's view is destroyed.
                getUserInfo.observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        // have_user_set must be exactly 1; any other value, including 0, routes to
                        // the profile dialog first.
                        if (userInfo.data.have_user_set != 1) {
                            showAddInfoDialog(userInfo);
                        } else {
                            Debug.D("add chip");
                            DataAPI.sharedInstance(requireContext()).track("GameDetailAddArgument", "", "add_comment", userInfo.data.id);
                            Intent intent = new Intent(requireContext(), UserCreateCommentActivity.class);
                            intent.putExtra("game_id", gameId);
                            launchActivity.launch(intent);
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Binds views and sets the listeners that do not depend on server state. It reads mGameDetail
     * directly, so onCreateView must set it first; it also loads updatingList and configures the
     * sort spinner, whose initial selection runs getCategory with the first sort key.
     */
    public void initView(View rootView) {
        Debug.D("game_id" + gameId);

        mTagContainer = rootView.findViewById(R.id.tag_container);
        mAppCategory = rootView.findViewById(R.id.id_flowlayout);
        mAboutGame = rootView.findViewById(R.id.about_game);
        // Hidden until loadData has content to show in it.
        mTagContainer.setVisibility(View.INVISIBLE);
        // The tag adapters built in loadData inflate their items with this inflater.
        mInflater = LayoutInflater.from(requireContext());
        add_chip = rootView.findViewById(R.id.chip_add);


        mIconView = rootView.findViewById(R.id.iv_app_icon);
        mAppName = rootView.findViewById(R.id.tv_app_name);
        mCountry = rootView.findViewById(R.id.tv_country);
        mCollectorName = rootView.findViewById(R.id.tv_collector_name);
        mGameTag = rootView.findViewById(R.id.tv_game_tag);
        mPubTime = rootView.findViewById(R.id.tv_pub_time);
        mCurrentVersion = rootView.findViewById(R.id.current_version_tv);
        mPubTimeMouth = rootView.findViewById(R.id.tv_badge_mouth);
        mPubTimeYear = rootView.findViewById(R.id.tv_badge_year);
        mGameSize = rootView.findViewById(R.id.tv_game_size);
        mGameSizeUni = rootView.findViewById(R.id.tv_app_size_uni);
        mDownloadCount = rootView.findViewById(R.id.tv_download_count);
        iVAreaFlag = rootView.findViewById(R.id.iv_area_flag);
        mRequestVersionButton = rootView.findViewById(R.id.button_current_version);
        tvAppDeveloper = rootView.findViewById(R.id.tv_app_developer);
        tv_app_desc = rootView.findViewById(R.id.tv_app_desc);
        preferences = new ApkSurePreferences(requireContext());
        // loadData reads updatingList right after initView, so it is loaded here; the empty-list
        // argument is what this first load passes.
        updatingList = preferences.getUpdateApk(new ArrayList<>(), null);


        pubDate = rootView.findViewById(R.id.badge_downloads_main);
        downCountBadge = rootView.findViewById(R.id.badge_downloads12);
        mToolbar = rootView.findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_detail);
        mAddCommentTv = rootView.findViewById(R.id.tv_add_comment);
        mTabComment = rootView.findViewById(R.id.tab_comment);
        cv_comment = rootView.findViewById(R.id.cv_comment);
        ic_like = rootView.findViewById(R.id.ic_like);
        ic_dislike = rootView.findViewById(R.id.ic_dislike);
        homeWeb = rootView.findViewById(R.id.homeWeb);
        badge_user = rootView.findViewById(R.id.badge_users);
        badge_user_like = rootView.findViewById(R.id.badge_users_like);
        user_photo = rootView.findViewById(R.id.user_photo);
        // Shows the play count and the first play_time entry's avatar when there is one; otherwise
        // the default avatar is loaded as both image and placeholder.
        if (mGameDetail.play_time != null && mGameDetail.play_time.size() != 0) {
            mCountry.setText(mGameDetail.play_count + "");
            Glide.with(user_photo).load(mGameDetail.play_time.get(0).avatar).apply(GlideUtil.getRoundedCorners(60)).placeholder(R.drawable.default_avatar).into(user_photo);

        } else {
            Glide.with(user_photo).load(R.drawable.default_avatar).apply(GlideUtil.getRoundedCorners(60)).placeholder(R.drawable.default_avatar).into(user_photo);

        }
        // The back arrow finishes the hosting activity with RESULT_OK, so the caller receives an
        // OK result when the page is left this way.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            }
        });
        // The admin and collector icons live inside the action view of one menu item, so they are
        // found by scanning the toolbar menu; if that action view is missing both fields stay
        // null. The admin icon starts hidden.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem menuItem = mToolbar.getMenu().getItem(i);
            if (menuItem.getItemId() == R.id.activity_main_alerts_menu_item) {
                LinearLayout view = (LinearLayout) menuItem.getActionView();
                if (view != null) {
                    IvAdminSetting = view.findViewById(R.id.iv_admin_setting);
                    IvAdminSetting.setVisibility(View.GONE);
                    IvGameCollector = view.findViewById(R.id.iv_game_collector);
                    IvAdminSetting.setOnClickListener(this);
                    IvGameCollector.setOnClickListener(this);
                }

            }
        }

        // Opens the collector's user page by uid; mGameDetail.user must be non-null when this is
        // tapped.
        badge_user.setOnClickListener(v -> {
            Intent intent1 = new Intent(requireContext(), UserCenterActivity.class);
            intent1.putExtra("uid", mGameDetail.user.uid);
            startActivity(intent1);
            StatService.onEvent(requireContext(), "GameDetailCollector", "详情页点收录者", 1);
            DataAPI.sharedInstance(requireContext()).track("GameDetailCollector", "", "uid", mGameDetail.user.uid);
        });
        // 获取时间统计状态
        badge_user_like.setOnClickListener(v -> {
            StatService.onEvent(requireContext(), "GameDetailPlayer", "详情页点玩家", 1);
            DataAPI.sharedInstance(requireContext()).track("GameDetailPlayer", "", "uid", mGameDetail.user.uid);
            // With usage access granted the playtime ranking opens directly; otherwise the
            // explanation dialog leads to the settings screen, and its return through
            // launchActivity resumes the upload and ranking.
            if (hasPermission()) {
                showRankDialog();
            } else {
                requestPermission();
            }
        });
        spinner = rootView.findViewById(R.id.spinner);

        IvDetailShare = rootView.findViewById(R.id.iv_detail_share);
        // Setting listener
        IvDetailShare.setOnClickListener(this);

        // Horizontal screenshot strip; caching up to 50 item views keeps them from being rebound
        // when scrolling back.
        appScreenshotsRecyclerView = rootView.findViewById(R.id.rv_app_screenshots);
        // setHasFixedSize below tells RecyclerView that content changes do not change the list's
        // own size, so it can skip a full layout request.
        appScreenshotsRecyclerView.setItemViewCacheSize(50);
        LinearLayoutManager llManagerScreenShots = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        appScreenshotsRecyclerView.setLayoutManager(llManagerScreenShots);
        appScreenshotsRecyclerView.setHasFixedSize(true);


        appMediaRecyclerView = rootView.findViewById(R.id.rv_app_media);
        linearContainerMedia = rootView.findViewById(R.id.ll_app_media);
        LinearLayoutManager llManagerMedia = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        appMediaRecyclerView.setLayoutManager(llManagerMedia);
        appMediaRecyclerView.setHasFixedSize(true);

        // The media adapter is created only when entries exist; otherwise the whole media section
        // is hidden.
        if (mGameDetail.we_media != null && mGameDetail.we_media.size() != 0) {
            appMediaAdapter = new AppMediaAdapter(mGameDetail.we_media, requireContext());
            appMediaRecyclerView.setAdapter(appMediaAdapter);

        } else {
            linearContainerMedia.setVisibility(View.GONE);

        }
        downloadBtn = rootView.findViewById(R.id.button_install);
        requestOrUpload = rootView.findViewById(R.id.button_request_upload);
        temps = Aria.download(requireContext()).getGroupTaskList(1, 100);
        // The spinner offers two sort orders; each map's "key" is the server sort field and
        // "value" the label.
        orderList = new ArrayList<>();
        Map<String, String> map_1 = new HashMap<>();

        map_1.put("key", "like_count");
        map_1.put("value", "点赞排序");
        orderList.add(map_1);

        Map<String, String> map_2 = new HashMap<>();
        map_2.put("key", "created_at");
        map_2.put("value", "时间排序");
        orderList.add(map_2);
        // SimpleAdapter shows only each map's "value" in R.id.tvv, so the "key" stays hidden and
        // is read back on selection.
        SimpleAdapter adapter = new SimpleAdapter(requireContext(), orderList, R.layout.spinner_text, new String[]{"value"}, new int[]{R.id.tvv});

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast holds because only HashMap instances are placed into orderList above.
                HashMap<String, String> hsmap = (HashMap<String, String>) orderList.get(i);
                String key = hsmap.get("key");
                getCategory(key);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Selecting position 0 makes like_count the first sort order used by getCategory.
        spinner.setSelection(0);

        app_bar_layout = rootView.findViewById(R.id.app_bar_layout);
        head_layout = rootView.findViewById(R.id.head_layout);

    }

    /**
     * Loads the game's comment cards sorted by key and builds a new two-column staggered adapter
     * on each response; a null response or missing list leaves the previous adapter in place.
     */
    public void getCategory(String key) {
        ApkService category = ApiService.create("https://api.gamehub.example/", ApkService.class);
        LiveData<CategoryList> categoryList = category.getCategoryList(mGameDetail.id, key);
        categoryList.observe(requireActivity(), categoryDetail -> {
            Debug.D("post response" + new Gson().toJson(categoryDetail));
            if (categoryDetail == null || Objects.requireNonNull(categoryDetail) == null)
                return;
            if (categoryDetail.data.list == null) return;

            // The RecyclerView and its layout manager are set up inside the response, so nothing
            // is shown in the player container until the first reply arrives.
            mPullLoadMoreRecyclerView = rootView.findViewById(R.id.player_container);
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mPullLoadMoreRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            // Each response creates a fresh adapter rather than updating the old one, so scroll
            // position is reset on every sort change.
            mRecyclerViewAdapter = new StaggeredRecycleViewAdapter(getActivity(), categoryDetail.data.list, mGameDetail);
            mPullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
        });


    }

    /**
     * Non-activity contexts pass; an activity context fails once it is finishing or destroyed,
     * because Glide refuses to start loads for a destroyed activity.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /*
    获取安卓id
     */
    public String getAndroidId() {
        return Settings.System.getString(requireContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Maps the area codes listed here to display names; any other code returns null, and a null
     * area throws, because switch on a String calls hashCode.
     */
    public String getCountry(String area) {
        String str = null;
        switch (area) {
            case "rok":
                str = "韩国";
                break;
            case "jp":
                str = "日本";
                break;
            case "tha":
                str = "泰国";
                break;
            case "ph":
                str = "菲律宾";
                break;
            case "tw":
                str = "中国台湾";
                break;
            default:
        }
        return str;
    }

    /**
     * Each Aria group callback ignores a null task and hands the task's entity to update, which
     * keeps only events for the shown package; the callbacks differ only in what they log.
     */
    void onGroupPre(DownloadGroupTask task) {
        if (task != null) {
            update(task.getEntity());
        }
    }

    void groupTaskStart(DownloadGroupTask task) {
        if (task != null) {
            update(task.getEntity());
        }
    }

    void groupTaskWait(DownloadGroupTask task) {
        if (task != null) {
            ALog.d("ContentValues", String.format("group【%s】wait---", task.getTaskName()));
            update(task.getEntity());
        }

    }

    void groupTaskResume(DownloadGroupTask task) {
        if (task != null) {
            update(task.getEntity());
        }
    }

    void groupTaskStop(DownloadGroupTask task) {
        if (task != null) {
            ALog.d("ContentValues", String.format("group【%s】stop", task.getTaskName()));
            update(task.getEntity());
        }

    }

    void groupTaskCancel(DownloadGroupTask task) {
        if (task != null) {
            ALog.d("ContentValues", String.format("group【%s】cancel", task.getTaskName()));
            update(task.getEntity());
        }

    }

    void groupTaskFail(DownloadGroupTask task) {
        if (task != null) {
            ALog.d("ContentValues", String.format("group【%s】fail", task.getTaskName()));
            update(task.getEntity());
        }

    }

    void groupTaskComplete(DownloadGroupTask task) {
        if (task != null) {
            ALog.d("ContentValues", String.format("group【%s】complete", task.getTaskName()));
            update(task.getEntity());
        }
    }

    /**
     * Called repeatedly while bytes arrive; each call reaches setState through update, which
     * recomputes the percentage shown on the button.
     */
    void groupTaskRunning(DownloadGroupTask task) {
        ALog.d("ContentValues", String.format("group【%s】running", task.getTaskName()));
        update(task.getEntity());
    }

    /**
     * Relabels downloadBtn for one Aria entity, but only when the entity's alias equals the shown
     * package name, so events from other downloads are ignored. An installed package with an older
     * versionCode shows the task state when marked as updating or an update button otherwise, an
     * up-to-date one shows open, and a package not installed shows the task state.
     */
    public void update(DownloadGroupEntity entity) {
        if (cloudApkFile == null) return;
        if (cloudApkFile.getPackageName().equals(entity.getAlias())) {
            if (isInstalled(cloudApkFile)) {
                int installedVersion = apkTmp.getInstallAPKInfo(requireContext(), cloudApkFile.getPackageName());
                if (installedVersion < Integer.parseInt(cloudApkFile.getVersionNum())) {
                    // Marked as updating means this download is the update, so its own progress is
                    // shown instead of offering the update again.
                    if (!(updatingList == null || updatingList.size() == 0) && updatingList.contains(cloudApkFile.getPackageName())) {
                        setState(entity, cloudApkFile);
                    } else {
                        StatService.onEvent(requireContext(), "GameDetailActivityUpdate", "详情页更新", 1);
                        downloadBtn.setCurrentText("更新");
                        downloadBtn.setFinishText("更新");


                        downloadBtn.setOnClickListener(v -> {
                            List<DownloadGroupEntity> temps = Aria.download(requireContext()).getGroupTaskList();
                            if (temps != null && temps.size() != 0) {
                                for (DownloadGroupEntity updatingGame : temps) {
                                    if (updatingGame.getAlias().equals(cloudApkFile.getPackageName())) {
                                        // Here existing groups for the package are cancelled with
                                        // cancel(true) before the folder is deleted, where
                                        // loadData's update click calls removeRecord instead.
                                        Aria.download(requireContext()).loadGroup(updatingGame.getId()).cancel(true);

                                    }
                                }
                            }
                            FileUtils.DeleteFolder(Data.getSaveDir(cloudApkFile.getPackageName()) + "/");
                            DownloadApp app = new DownloadApp() {

                                @Override
                                public PackageMeta packageMeta() {
                                    return PackageMeta.fromCloudApkFile(requireContext(), cloudApkFile, true);
                                }

                                @Override
                                public void download() {
                                    GameDetailFragment.this.download(this);
                                }
                            };
                            download(app);
                            List<String> list = new ArrayList<>();
                            list.add(app.packageMeta().packageName);
                            preferences.setUpdateApk(list, null);
                            updatingList = preferences.getUpdateApk(null, null);
                        });
                    }

                } else {
                    downloadBtn.setCurrentText("打开");
                    downloadBtn.setFinishText("打开");
                    downloadBtn.setOnClickListener(v -> {
                        Intent intent = apkTmp.getInstalledPackageLaunchIntent(requireContext(), cloudApkFile.getPackageName());
                        if (intent != null) {
                            requireContext().startActivity(intent);
                        } else {

                            Toast.makeText(requireContext(), R.string.notSupportOpen, Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            } else {
                setState(entity, cloudApkFile);
            }

        }
    }

    /**
     * Formats a string resource with args, returning null instead of throwing when the context is
     * null; the install result toast builds its texts with it.
     */
    protected final String getText(Context context, final int id, final Object... args) {
        return context != null ? context.getString(id, args) : null;
    }

    // polls every 10 seconds until the server reports code 0
    public GooglePendApk doCheckDownloadStatus(int gameId) {
        // Blocking: each attempt runs a synchronous request, and a non-zero code sleeps 10 s and
        // retries by calling itself, so it must run off the main thread and every retry adds a
        // stack frame. Three non-zero replies before a zero one take about 30 s plus request time;
        // an IOException returns null.
        Debug.D("checkCheckDownloadStatus");

        ApkService service = ApiService.create("https://api.gamehub.example/", ApkService.class);
        try {
            Response<GooglePendApk> pendApkResponse = service.checkDownloadStatus(gameId).execute();
            // The code arrives as a string and is parsed, so a body whose code is not numeric
            // throws NumberFormatException here.
            if (Integer.parseInt(pendApkResponse.body().code) == 0) {
                return pendApkResponse.body();
            } else {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // An interrupted sleep is only printed, and the retry still runs.
                return doCheckDownloadStatus(gameId);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears the web engine's cache only when init created the engine, since getInstance may not
     * be called before that; the page-end event pairs with onCreate's page-start under the same
     * page name.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "游戏详情页Fragment");

        // isGetInstanceAllowed is false when no media entry triggered init, so this check also
        // skips pages that never used the engine.
        if (SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.getInstance().cleanCache();
        }
    }

    /**
     * setHasOptionsMenu lets onCreateOptionsMenu run for this fragment, and the page-start event
     * here pairs with the page-end event in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        StatService.onPageStart(requireContext(), "游戏详情页Fragment");

    }

    /**
     * Replaces the layout manager initView set with an identical horizontal one and attaches a new
     * adapter for the given image URLs.
     */
    private void loadScreenshotsDataAndSetAdapter(ArrayList<String> List) {
        appScreenshotsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llManagerScreenShots = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        appScreenshotsRecyclerView.setLayoutManager(llManagerScreenShots);
        appScreenshotsRecyclerView.setAdapter(new AppScreenshotsAdapter(List, requireContext()));
    }

    /**
     * Thin wrapper with the same blocking and retry behavior as doCheckDownloadStatus.
     */
    public GooglePendApk checkDownloadStatus(int gameId) {
        return doCheckDownloadStatus(gameId);
    }

    /**
     * Small dialog whose button opens the comment editor through launchActivity and whose close
     * button dismisses it.
     */
    private void showDialog() {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.add_chip_dialog, null, false);
        AlertDialog addChipDialog = new AlertDialog.Builder(requireContext()).setView(view).create();

        ImageButton cancel = view.findViewById(R.id.btn_cancel_high_opion);
        Button button = view.findViewById(R.id.button_add_new_tag);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireContext(), UserCreateCommentActivity.class);
                launchActivity.launch(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addChipDialog.dismiss();

            }
        });
        addChipDialog.show();
        // Width is three quarters of the screen in integer math, width / 4 * 3, e.g. 1080 px gives
        // 270 * 3 = 810 px; it is set after show() so the dialog's own window setup does not
        // override it.
        addChipDialog.getWindow().setLayout(getScreenWidth(requireActivity()) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reads the current display height in pixels from the context's resources; getScreenWidth
     * below does the same for width.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;


    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Maps an Aria group entity's state to downloadBtn's label, progress and tap action; every
     * branch replaces the listener, so a tap always acts on the state seen at the most recent
     * refresh.
     */
    public void setState(DownloadGroupEntity task, CloudApkFile cloudApkFile) {
        int state = task.getState();
        switch (state) {
            case IEntity.STATE_FAIL:
                downloadBtn.setCurrentText("重试");
                downloadBtn.setFinishText("重试");
                // A failed group shows the retry label, and tapping retries that group by its id.
                downloadBtn.setOnClickListener(v -> Aria.download(requireContext()).loadGroup(task.getId()).reTry());
                break;

            case IEntity.STATE_STOP:
                downloadBtn.setCurrentText("恢复");
                downloadBtn.setFinishText("恢复");
                downloadBtn.setOnClickListener(v -> {
                    Aria.download(requireContext()).loadGroup(task.getId()).resume();
                    // Resuming sets the in-memory entity to waiting and re-runs setState at once,
                    // so the button shows the waiting label before Aria's next callback arrives.
                    task.setState(IEntity.STATE_WAIT);
                    setState(task, cloudApkFile);
                });

                break;
            case IEntity.STATE_WAIT:
                Debug.D("updateState STATE_WAINTING");
                downloadBtn.setCurrentText("等待");
                downloadBtn.setFinishText("等待");
                //暂停
                downloadBtn.setOnClickListener(v -> {
                    // Tapping while waiting stops the group and relabels right away through
                    // update; the final label follows once Aria reports the stop.
                    Aria.download(requireContext()).loadGroup(task.getId()).stop();
                    update(task);
                });

                break;
            case IEntity.STATE_RUNNING:
                //暂停
                long fileSize = task.getFileSize();
                long currentProgress = task.getCurrentProgress();
                // The percentage is computed in long before the int cast, so large files do not
                // overflow, and a zero size, as with an unknown-size download, shows 0; 52428800
                // of 104857600 bytes gives 50.
                int progress = fileSize == 0 ? 0 : (int) (currentProgress * 100 / fileSize);
                downloadBtn.setProgress(progress);
                downloadBtn.setOnClickListener(v -> {
                    Aria.download(requireContext()).loadGroup(task.getId()).stop();
                    update(task);
                });
                break;
            case IEntity.STATE_COMPLETE:
                downloadBtn.setProgress(100);
                // Shows install when there is no cloudApkFile, or when the package is not
                // installed and is not the com.android.vending case that counts as installed
                // through its launch intent; && binds tighter than ||, which gives this grouping.
                if (cloudApkFile == null || (!apkTmp.isInstalled(requireContext(), cloudApkFile)) && !(cloudApkFile.getPackageName() != null && cloudApkFile.getPackageName().equals("com.android.vending") && apkTmp.getInstalledPackageLaunchIntent(requireContext(), cloudApkFile.getPackageName()) != null)) {

                    downloadBtn.setCurrentText("安装");
                    downloadBtn.setFinishText("安装");
                    downloadBtn.setOnClickListener(v -> {
                        install(cloudApkFile);
                    });
                } else {
                    // An installed package shows install again only when it is marked as updating,
                    // which means this completed download is a newer version; otherwise it shows
                    // open.
                    if (updatingList != null && updatingList.contains(cloudApkFile.getPackageName())) {
                        downloadBtn.setCurrentText("安装");
                        downloadBtn.setFinishText("安装");
                        downloadBtn.setOnClickListener(v -> {
                            install(cloudApkFile);
                        });
                    } else {
                        downloadBtn.setCurrentText("打开");
                        downloadBtn.setFinishText("打开");
                        downloadBtn.setOnClickListener(v -> {
                            Intent intent = apkTmp.getInstalledPackageLaunchIntent(requireContext(), cloudApkFile.getPackageName());
                            if (intent != null) {
                                requireContext().startActivity(intent);
                            } else {
                                Toast.makeText(requireContext(), R.string.notSupportOpen, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                break;
            case IEntity.STATE_CANCEL:
                // A cancelled group resets the progress to 0 but keeps whatever label the button
                // had.
                downloadBtn.setProgress(0);
                break;
            default:
                break;
        }
    }

    /**
     * Creates one Aria group for the main APK and any split APKs, saved in the package's own
     * folder, and aliases the group with the package name; that alias is how update, setState and
     * the button branches find this task later. It may run on any thread, since the toast is
     * posted with runOnUiThread.
     */
    public void download(DownloadApp app) {
        List<String> list = new ArrayList<>();
        // The main APK URL is added first and the split URLs after it, in the order packageMeta
        // returns them.
        list.add(app.packageMeta().apkUrl);
        if (app.packageMeta().splitsUrl != null) {
            for (GPlayApk.SplitsBean url : app.packageMeta().splitsUrl) {
                list.add(url.url);
            }
        }
        Debug.D("DownloadPackagesAdapter temps size " + list + " " + app.packageMeta().packageName + " " + Data.getFilePaths(list));

        // unknownSize lets the group start before a total is known, which is why setState guards
        // against a zero file size when computing progress.
        mTaskId = Aria.download(requireContext())
                .loadGroup(list)   //读取下载地址
                .setDirPath(Data.getSaveDir(app.packageMeta().packageName))
                .setSubFileName(Data.getFilePaths(list))
                .unknownSize()
                .ignoreFilePathOccupy()
                .setGroupAlias(app.packageMeta().packageName)
                .create();  //创建并启动下载


        // The download counter is reported with the videoId from the arguments, 0 when none was
        // given.
        DownloadPackagesAdapter.reportDownloadCount(app.packageMeta().id, videoId);
        StatService.onEvent(requireContext(), "DownloadPackagesAdapter", "Add task from DownloadPackagesAdapter, it was basic task " + app.packageMeta().packageName + " " + list.size(), 1);

        Log.d("DownloadPackagesAdapter", "taskId = " + mTaskId);
        // The task is also saved to preferences through ApkDownloadTaskSaver after the Aria group
        // has been created.
        new ApkDownloadTaskSaver().save(preferences, app, "While task execute.");
        // runOnUiThread runs the toast at once on the main thread, or posts it there when called
        // from another thread.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(requireContext(), app.packageMeta().name + " 下载任务已添加", Toast.LENGTH_LONG).show();
            }
        });
        StatService.onEvent(requireContext(), "GameDetailActivity", "详情页下载", 1);
        DataAPI.sharedInstance(requireContext()).track("GameDetailDownload", "", "down_game", app.packageMeta().name + " " + app.packageMeta().packageName);
        // When MiuiUtils reports a matching build that is not the fixed variant, an extra alert is
        // shown after the task is queued.
        if (MiuiUtils.isMiui() && !MiuiUtils.isFixedMiui()) {
            com.ixmerex.apksure.download.Utils.MiuiAlert(requireContext(), false);
        }
    }

    /**
     * Installs the downloaded package, and both install paths report back through getOnTaskUpdate
     * so the button can turn into open.
     */
    public void install(CloudApkFile cloudApkFile) {


        // On Android O and later the app needs the request-install-packages grant; without it the
        // settings dialog is shown and nothing installs.
        if (PlatformKt.isOAndAbove() && !requireActivity().getPackageManager().canRequestPackageInstalls()) {
            PermissionsUtils.showInstallPermissionSettingDialog(requireActivity());


            return;
        }

        // A main URL ending in ".xapk" installs from the downloaded file's path through the XAPK
        // dialog; anything else goes through the split installer with the whole cloudApkFile.
        if (cloudApkFile.getmMainApkUrl().endsWith(".xapk")) {
            LinkUrlManager.INSTANCE.installXApkDialog(requireContext(),
                    com.ixmerex.apksure.download.Data.getFilePath(cloudApkFile.getmMainApkUrl(), cloudApkFile.getPackageName()), getOnTaskUpdate(cloudApkFile));
        } else {
            LinkUrlManager.INSTANCE.installSpltsOrigin(requireContext(), cloudApkFile, getOnTaskUpdate(cloudApkFile));
        }


    }

    /**
     * Only code -2001 is handled. Within it, errorCode -10000 counts as success, -10011 chooses
     * the canceled text and any other value the install-failed text; on success the updating mark
     * is removed from preferences and the button becomes open.
     */
    public OnTaskUpdate getOnTaskUpdate(CloudApkFile cloudApkFile) {
        return (code, errorCode, message, task, extra) -> {
            // install task finished
            if (code == -2001) {
                boolean isSucceed = false;
                // Success is decided solely by errorCode equal to -10000; every other value keeps
                // isSucceed false.
                if (errorCode == -10000) {
                    isSucceed = true;
                }
                // The lambda below needs an effectively final copy of isSucceed, which is why the
                // value is copied here.
                boolean finalIsSucceed = isSucceed;
                Runnable r = () -> Toast.makeText(requireContext(),
                        finalIsSucceed ? getText(requireContext(), R.string.installSucceed) : (errorCode == -10011 ? getText(requireContext(), R.string.canceled) : getText(requireContext(), R.string.whichFailed, getText(requireContext(), R.string.install))), Toast.LENGTH_SHORT).show();
                // The toast is posted to the main looper, so it shows on the main thread whichever
                // thread delivers this callback.
                new Thread() {
                    @Override
                    public void run() {
                        new Handler(Looper.getMainLooper()).post(r);
                    }
                }.start();
                // Only a successful install clears the updating mark; a cancel or failure keeps
                // it, so setState keeps offering install for the completed download.
                if (finalIsSucceed) {

                    ApkSurePreferences preferences = new ApkSurePreferences(requireContext());
                    new ApkDownloadTaskSaver().deteleUpdatingApk(preferences, cloudApkFile.getPackageName(), "After removed task from service ");
                    downloadBtn.setCurrentText("打开");
                    downloadBtn.setFinishText("打开");
                    downloadBtn.setOnClickListener(v -> {
                        Intent intent = apkTmp.getInstalledPackageLaunchIntent(requireContext(), cloudApkFile.getPackageName());
                        if (intent != null) {
                            requireContext().startActivity(intent);
                        } else {
                            Toast.makeText(requireContext(), R.string.notSupportOpen, Toast.LENGTH_SHORT).show();
                        }
                    });

                }

            }
        };

    }


    /**
     * First-level comments as loaded from the server, each holding its replies; this is the list
     * that dataSort flattens and that likes and replies update by index.
     */
    private List<FirstLevelBean> datas = new ArrayList<>();
    /**
     * Flattened rows shown in the sheet: each first-level comment followed by its replies, or one
     * type-4 row when there are none. The adapter is built on this same list object, so it is
     * changed in place and never reassigned.
     */
    private List<MultiItemEntity> data = new ArrayList<>();

    /**
     * Created in showSheetDialog; initData, show and the reply handlers use it, so they need the
     * sheet to have been built first.
     */
    private CommentDialogMutiAdapter bottomSheetAdapter;

    private BottomSheetDialog bottomSheetDialog;//底部弹窗

    private InputTextMsgDialog inputTextMsgDialog;//输入框

    /**
     * Scroll distance that lifts the tapped row above the input dialog; the dialog's dismiss
     * scrolls back by the same amount.
     */
    private int offsetY; //偏移距离

    /**
     * Last offset reported by the sheet's onSlide, from -1 hidden to 1 expanded; a value of -0.28
     * or lower when the sheet starts settling dismisses it.
     */
    private float slideOffset = 0;

    /**
     * onLoadMore ends paging once datas.size() reaches this count; at 0 that is true for any list
     * size.
     */
    private long totalCount = 0; //评论总数

    /**
     * Flat row index of the comment being replied to plus one, computed in addComment and used to
     * scroll the new reply into view.
     */
    private int positionCount = 0;

    /**
     * SMS resend countdown shared by both phone dialogs; cancelCountDownTimer clears it to null so
     * the next send creates a fresh timer.
     */
    private TimeCount time;

    private View rootView;

    private LayoutInflater mInflater;

    /**
     * Registered in onAttach; launching before attach would find it null.
     */
    private ActivityResultLauncher<Intent> launchActivity;

    /**
     * Clears only datas; data keeps its rows until the next dataSort rebuilds it.
     */
    private void initRefresh() {
        datas.clear();
    }

    /**
     * Id of the comment category whose sheet is open; onChipAdd sets it, and initData,
     * showSheetDialog, onLoadMore and addComment send it. It is -1 until a category is chosen.
     */
    private int categoryId = -1;


    /**
     * Fetches comments for categoryId and turns each into a FirstLevelBean holding its replies as
     * SecondLevelBeans; after appending to datas it rebuilds data from row 0 and hands that list
     * to the adapter.
     */
    private void initData() {
        JsonObject ObjectForCheckInfo = new JsonObject();
        ObjectForCheckInfo.addProperty("id", categoryId);

        ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
        LiveData<CategoryComment> comment = postName.getCategoryComment(ObjectForCheckInfo);
        comment.observe(requireActivity(),
                new Observer<CategoryComment>() {
                    @Override
                    public void onChanged(CategoryComment comment) {
                        Debug.D("post response" + new Gson().toJson(comment));
                        if (comment == null || Objects.requireNonNull(comment) == null)
                            return;
                        if (comment.data == null) return;
                        List<CategoryComment.CommentData> commentData = comment.data.comment;
                        if (commentData == null) return;

                        int size = commentData.size();
                        FirstLevelBean firstLevelBean;
                        for (int i = 0; i < size; i++) {
                            firstLevelBean = new FirstLevelBean();
                            firstLevelBean.setContent(commentData.get(i).content);
                            // created_at is in seconds, so it is scaled with 1000L to milliseconds
                            // for the bean.
                            firstLevelBean.setCreateTime(commentData.get(i).created_at * 1000L);
                            firstLevelBean.setHeadImg(commentData.get(i).avatar);
                            firstLevelBean.setId(commentData.get(i).id + "");
                            firstLevelBean.setIsLike(commentData.get(i).have_like);
                            firstLevelBean.setLikeCount(commentData.get(i).like_count);
                            firstLevelBean.setUserName(commentData.get(i).username);
                            firstLevelBean.setDuration(commentData.get(i).duration);
                            // Every first-level bean records the size of this response as its
                            // total, e.g. 8 returned comments each record 8.
                            firstLevelBean.setTotalCount(size);
                            List<CategoryComment.CommentData> secondLevelBeans = commentData.get(i).child_comment;
                            List<SecondLevelBean> secondLevelBeanList = new ArrayList<>();
                            // child_comment must be non-null; a comment with no replies never gets
                            // a second-level list, because the setter runs only inside this loop.
                            for (int j = 0; j < secondLevelBeans.size(); j++) {
                                SecondLevelBean secondLevelBean = new SecondLevelBean();
                                secondLevelBean.setContent(secondLevelBeans.get(j).content);
                                secondLevelBean.setCreateTime(secondLevelBeans.get(j).created_at * 1000L);
                                secondLevelBean.setHeadImg(secondLevelBeans.get(j).avatar);
                                secondLevelBean.setId(secondLevelBeans.get(j).id + "");
                                secondLevelBean.setIsLike(secondLevelBeans.get(j).have_like);
                                secondLevelBean.setLikeCount(secondLevelBeans.get(j).like_count);
                                secondLevelBean.setUserName(secondLevelBeans.get(j).username);
                                secondLevelBean.setIsReply(1);
                                secondLevelBean.setReplyUserName(secondLevelBeans.get(j).to_username);
                                // Each reply records how many siblings its parent returned,
                                // including itself.
                                secondLevelBean.setTotalCount(secondLevelBeans.size());
                                secondLevelBean.setDuration(secondLevelBeans.get(j).duration);
                                secondLevelBeanList.add(secondLevelBean);
                                firstLevelBean.setSecondLevelBeans(secondLevelBeanList);
                            }
                            datas.add(firstLevelBean);
                        }
                        // Position 0 makes dataSort clear data before rebuilding, so rows from an
                        // earlier load are not kept.
                        dataSort(0);
                        bottomSheetAdapter.setNewData(data);
                    }
                });


    }

    //分割即将去显示的LIST里面包括一级和二级的数据
    private void dataSort(int position) {
        // Flattens datas into data from first-level index position: 0 or below clears data and
        // rebuilds everything, a larger value appends only the newer comments. pCount is a running
        // row count where each comment adds 2 and each reply 1, stored as positionCount; from
        // empty data, comment 0 with two replies gets 4 and comment 1 with none gets 6. An empty
        // datas appends one type-4 row without clearing data.
        if (datas.isEmpty()) {
            data.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 4;
                }
            });
            return;
        }
        // Before the clear, data may still hold the empty-state row or older rows; clearing makes
        // position 0 a full rebuild.
        if (position <= 0) data.clear();
        int pCount = data.size();
        int size = datas.size();

        for (int i = 0; i < size; i++) {
            if (i >= position) {
                FirstLevelBean commentBean = datas.get(i);
                if (commentBean != null) {
                    commentBean.setPosition(i);
                    // Adds 2 for the comment itself before the replies are counted, so
                    // positionCount already includes this step.
                    pCount += 2;
                    List<SecondLevelBean> secondLevelBeanList = commentBean.getSecondLevelBeans();
                    if (secondLevelBeanList != null && !secondLevelBeanList.isEmpty()) {
                        int cSize = secondLevelBeanList.size();
                        pCount += cSize;
                        // The comment and all of its replies share the same positionCount, the
                        // running total after its replies.
                        commentBean.setPositionCount(pCount);
                        data.add(commentBean);
                        for (int j = 0; j < cSize; j++) {
                            SecondLevelBean secondLevelBean = secondLevelBeanList.get(j);
                            secondLevelBean.setChildPosition(j);
                            secondLevelBean.setPosition(i);
                            secondLevelBean.setPositionCount(pCount);
                            data.add(secondLevelBean);
                        }
                        if (cSize <= 0) {
                            CommentMoreBean commentMoreBean = new CommentMoreBean();
                            commentMoreBean.setPosition(i);
                            commentMoreBean.setPositionCount(pCount);
                            commentMoreBean.setTotalCount(commentBean.getTotalCount());
                            data.add(commentMoreBean);
                        }

                    } else {
                        commentBean.setPositionCount(pCount);
                        data.add(commentBean);
                    }
                }
            }
        }
    }


    /**
     * Result code checked by onActivityResult; a result with this code posts the returned tag as a
     * category for the returned game.
     */
    public static int ADD_TAG = 10001;

    /**
     * Returns false for null. Otherwise it is true when Apk.isInstalled says so, or when the
     * package is com.android.vending and a launch intent exists for it. It also replaces apkTmp,
     * so code using apkTmp afterwards uses the fresh helper.
     */
    public boolean isInstalled(CloudApkFile cloudApkFile) {
        apkTmp = new Apk();
        return cloudApkFile != null && (apkTmp.isInstalled(requireContext(), cloudApkFile) || (cloudApkFile.getPackageName() != null && cloudApkFile.getPackageName().equals("com.android.vending") && apkTmp.getInstalledPackageLaunchIntent(requireContext(), cloudApkFile.getPackageName()) != null));
    }

    /**
     * Resets slideOffset before showing, so an offset left from the previous dismissal cannot
     * close the reopened sheet in its first settle.
     */
    public void show(View view) {

        bottomSheetAdapter.notifyDataSetChanged();
        slideOffset = 0;
        bottomSheetDialog.show();
    }

    private RecyclerView rv_dialog_lists;

    /**
     * Full-screen dialog that cannot be cancelled by back or an outside touch, asking for a
     * nickname (prefilled) and an avatar; the avatar view goes into the field so setAvataor can
     * show the picked image. Submitting posts the name: code -1 shows the server message and keeps
     * the dialog, code 0 opens the comment editor and closes, and any other code only closes.
     */
    private void showAddInfoDialog(UserInfo userInfo) {
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_user_info, null, false);
        Dialog dialog = new Dialog(getActivity(), R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // With both cancel flags off, the close button is the only way out besides a successful
        // submit.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        avatar = view.findViewById(R.id.avatar);
        mTagEdit = view.findViewById(R.id.et_tag_text_dialog);
        Glide.with(requireContext()).load(userInfo.data.avatar).apply(GlideUtil.getRoundRe(requireContext(), 60)).into(avatar);
        mTagEdit.setText(userInfo.data.username);
        ImageView cancelAddHOTTag = view.findViewById(R.id.btn_cancel_high_opion);
        Button addHOTTag = view.findViewById(R.id.button_add_new_tag);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action();
            }
        });
        addHOTTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTagEdit = view.findViewById(R.id.et_tag_text_dialog);
                JsonObject ObjectForRegUser = new JsonObject();
                ObjectForRegUser.addProperty("username", mTagEdit.getText().toString());
                ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
                LiveData<UserInfo> postNickName = postName.postUserInfo(ObjectForRegUser);
                postNickName.observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        if (userInfo == null) return;

                        // A -1 code returns before dismiss, so the dialog stays open for another
                        // name.
                        if (userInfo.code == -1) {
                            Toast.makeText(requireContext(), userInfo.msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (userInfo.code == 0) {
                            Intent intent = new Intent(requireContext(), UserCreateCommentActivity.class);
                            intent.putExtra("game_id", gameId);

                            launchActivity.launch(intent);
                        }
                        dialog.dismiss();
                    }
                });

            }
        });
        cancelAddHOTTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // -1 is MATCH_PARENT for both width and height, making the dialog window fill the screen.
        dialog.getWindow().setLayout(-1, -1);
    }

    /**
     * Opens the avatar picker with a square crop and a 200 by 200 output; the callback shows the
     * picked file at once and then uploads it.
     */
    public void action() {
        new AvatarStudio.Builder(requireActivity())
                .needCrop(true)
                .setTextColor(Color.BLUE) // 拍照,相册选择取消按钮字体颜色
                .dimEnabled(true) // 背景透明度
                .setAspect(1, 1) // 裁剪比例
                .setOutput(200, 200) // 输出图片大小
                .setText("打开相机", "从相册中选取", "取消")
                .show(new AvatarStudio.CallBack() {
                    @Override
                    public void callback(String path) {
                        setAvataor(path);
                        File file = new File(path);
                        RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                        MultipartBody.Part multipartFile = MultipartBody.Part.createFormData("picture", file.getName(), reqFile);
                        uploadFile("https://api.gamehub.example/api/user/upload-avatar.html", file);
                    }
                });
    }

    /**
     * Returns true once the request is queued, not when the upload succeeds; only exceptions while
     * building it return false. On a response, data.path becomes the user's avatar on the main
     * thread, and a reply with data opens the comment editor.
     */
    public Boolean uploadFile(String path, File file) {
        try {

            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
            // The request carries the device's Android id in a "device-num" header alongside the
            // multipart file.
            Request request = new Request.Builder()
                    .url(path)
                    .addHeader("device-num", DeviceUtil.getAndroidId())
                    .post(body)
                    .build();
            OkHttpClient mOkHttpClient = new OkHttpClient();
            // A new OkHttpClient is created for each upload, and enqueue runs the callbacks on
            // OkHttp's background threads.
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    new Handler(Looper.getMainLooper()).post(() ->
                            Toast.makeText(Application.getApplication(), "头像上传失败", Toast.LENGTH_SHORT).show());
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    String responseText = response.body().string();
                    // Expects a JSON object whose "data" object has a string "path"; a different
                    // shape throws inside this background callback.
                    String path1 = new JsonParser().parse(responseText).getAsJsonObject().get("data").getAsJsonObject().get("path").getAsString();
                    Debug.D("avator path is " + path1);
                    JsonObject ObjectForRegUser = new JsonObject();
                    ObjectForRegUser.addProperty("avatar", path1);
                    // LiveData can only be observed on the main thread
                    new Handler(Looper.getMainLooper()).post(() -> {
                        ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
                        LiveData<UserInfo> postNickName = postName.postUserInfo(ObjectForRegUser);
                        postNickName.observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
                            @Override
                            public void onChanged(UserInfo userInfo) {
                                Debug.D("post response2" + new Gson().toJson(userInfo));
                                if (userInfo == null || Objects.requireNonNull(userInfo) == null)
                                    return;
                                if (userInfo.data == null) return;
                                Intent intent = new Intent(requireContext(), UserCreateCommentActivity.class);
                                intent.putExtra("game_id", gameId);

                                launchActivity.launch(intent);
                            }
                        });
                    });

                }
            });

        } catch (Exception e) {
            return false;
        }
        return true;

    }

    /**
     * Decodes the image off the main thread and posts the bitmap back, because decoding a file can
     * be slow and the ImageView may only be touched on the main thread; the null check covers a
     * dialog that never set avatar.
     */
    private void setAvataor(final String path) {
        new Thread(() -> {
            try (FileInputStream in = new FileInputStream(path)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (avatar != null) {
                        avatar.setImageBitmap(bitmap);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * Builds the comment sheet for categoryId: the adapter wraps the shared data list, load-more
     * calls onLoadMore, and the header is filled from getCategoryDetail before the sheet appears.
     * The sheet is shown only when that response carries a category, so a failed request shows
     * nothing.
     */
    private void showSheetDialog() {
        View contentView = View.inflate(requireContext(), R.layout.dialog_bottomsheet, null);

        ImageView iv_cancel = contentView.findViewById(R.id.dialog_bottomsheet_iv_close);
        rv_dialog_lists = contentView.findViewById(R.id.dialog_bottomsheet_rv_lists);
        RelativeLayout rlCommentSend = contentView.findViewById(R.id.rl_comment);

        iv_cancel.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });
        rlCommentSend.setOnClickListener(v -> {
            initInputTextMsgDialog(null, false, null, -1);
        });

        //适配器
        bottomSheetAdapter = new CommentDialogMutiAdapter(data);

        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Turns off item animations so rebuilding the list with notifyDataSetChanged does not
        // cross-fade or move rows.
        closeDefaultAnimator(rv_dialog_lists);
        // Load-more is routed to this fragment's onLoadMore, which the class implements.
        bottomSheetAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        rv_dialog_lists.setAdapter(bottomSheetAdapter);

        // initListener attaches to bottomSheetAdapter, so it has to run after the adapter is
        // created.
        initListener();

        bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.dialog);
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // The sheet behavior belongs to the content view's parent, which exists only after
        // setContentView, hence this order.
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        // Peek height equals the full window height, so the sheet opens at full height instead of
        // partly peeking.
        mDialogBehavior.setPeekHeight(getWindowHeight());
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // A drag to hidden is turned back into collapsed; a settle after dragging down to
                // -0.28 or lower dismisses the dialog, so only a firm drag closes it.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    // slideOffset holds the last value reported by onSlide, which is negative
                    // while the sheet is below its collapsed position.
                    if (slideOffset <= -0.28) {
                        bottomSheetDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                GameDetailFragment.this.slideOffset = slideOffset;
            }
        });
        //初始化数据
        JsonObject ObjectForCheckInfo = new JsonObject();
        ObjectForCheckInfo.addProperty("id", categoryId);
        // 标签信息
        ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
        LiveData<CategoryDetail> category = postName.getCategoryDetail(ObjectForCheckInfo);
        category.observe(requireActivity(),
                new Observer<CategoryDetail>() {
                    @Override
                    public void onChanged(CategoryDetail categoryDetail) {
                        Debug.D("post response" + new Gson().toJson(categoryDetail));
                        if (categoryDetail == null || Objects.requireNonNull(categoryDetail) == null)
                            return;
                        if (categoryDetail.data == null) return;

                        CategoryDetail.CategoryData detailCategoryData = categoryDetail.data.category;

                        // The header is filled only when the response has a category; duration,
                        // author, creation date, avatar, likes and name all come from it.
                        if (detailCategoryData != null) {
                            ((TextView) contentView.findViewById(R.id.tv_user_name_play_duration))
                                    .setText("已玩: " + detailCategoryData.duration);
                            ((TextView) contentView.findViewById(R.id.tv_user_name))
                                    .setText(detailCategoryData.username);
                            ((TextView) contentView.findViewById(R.id.tv_tag_create_time))
                                    .setText(
                                            mInstallOrUpdateDateSdfAll.format(
                                                    detailCategoryData.created_at * 1000L));
                            ImageView avatar = contentView.findViewById(R.id.iv_header);
                            Glide.with(avatar).load(detailCategoryData.avatar).apply(GlideUtil.getRoundRe(requireContext(), 60)).into(avatar);
                            avatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(requireContext(), UserCenterActivity.class);
                                    intent.putExtra("uid", detailCategoryData.uid);
                                    startActivity(intent);
                                }
                            });
                            IconCountDialogView iv_like = contentView.findViewById(R.id.iv_like);
                            iv_like.setCount(detailCategoryData.like_count);
                            // Only have_like equal to 1 marks the chip as liked; any other value
                            // leaves its default state.
                            if (detailCategoryData.have_like == 1) {
                                iv_like.setState(true);
                            }

                            // The like chip flips only on reply code 0, while the server message
                            // is shown for any non-null reply.
                            iv_like.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IconCountDialogView chip = (IconCountDialogView) v;
                                    try {

                                        ApkService likeCategory = ApiService.create("https://api.gamehub.example/", ApkService.class);
                                        LiveData<Reply> categoryLike = likeCategory.likeCategory(detailCategoryData.id, getAndroidId());
                                        categoryLike.observe(requireActivity(), new Observer<Reply>() {
                                            @Override
                                            public void onChanged(Reply reply) {
                                                if (reply == null) return;
                                                if (reply.getCode() == 0) {
                                                    chip.praiseChange(!chip.getState());
                                                }
                                                Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();


                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Debug.E("add chip error");
                                    }
                                }
                            });

                            ((TextView) contentView.findViewById(R.id.tag_tv))
                                    .setText(detailCategoryData.name);
                            // The sheet is shown only after its header has been filled from this
                            // response.
                            bottomSheetAdapter.notifyDataSetChanged();
                            slideOffset = 0;
                            bottomSheetDialog.show();


                        }
                    }
                });


    }


    /**
     * Child clicks carry their row type in the view's tag: 1 for a first-level comment, 2 for a
     * reply, 4 for the empty row. Tapping the row group opens the reply input for that row, and
     * tapping the like area sends the like toggle, then flips the local count and flag.
     */
    private void initListener() {
        bottomSheetAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tag must be an Integer set by the adapter; unboxing a missing tag throws.
                int type = (int) view.getTag();
                switch (type) {
                    case 1://一级评论点击
                        if (view.getId() == R.id.rl_group) {
                            // For first-level rows the parent view is passed, so its top is used
                            // for the scroll offset.
                            initInputTextMsgDialog((View) view.getParent(), true, bottomSheetAdapter.getData().get(position), position);
                        } else if (view.getId() == R.id.ll_like) {
                            JsonObject ObjectForLiveComment = new JsonObject();
                            ObjectForLiveComment.addProperty("id", ((FirstLevelBean) bottomSheetAdapter.getData().get(position)).getId());
                            Debug.D("post response" + new Gson().toJson(ObjectForLiveComment));
                            ApkService apk = ApiService.create("https://api.gamehub.example/", ApkService.class);
                            LiveData<Reply> likeComment = apk.likeCategoryComment(ObjectForLiveComment);
                            likeComment.observe(requireActivity(),
                                    new Observer<Reply>() {
                                        @Override
                                        public void onChanged(Reply reply) {
                                            Debug.D("post response" + new Gson().toJson(reply));
                                            if (reply == null || Objects.requireNonNull(reply).getData() == null)
                                                return;
                                            if (reply.getCode() != 0) {
                                                return;
                                            } else {
                                                FirstLevelBean bean = (FirstLevelBean) bottomSheetAdapter.getData().get(position);
                                                // The count changes before the flag because it reads
                                                // the old flag: count 5 with isLike 0 becomes 6 and
                                                // 1, and tapping again turns 6 and 1 back into 5 and
                                                // 0.
                                                bean.setLikeCount(bean.getLikeCount() + (bean.getIsLike() == 0 ? 1 : -1));
                                                bean.setIsLike(bean.getIsLike() == 0 ? 1 : 0);
                                                // datas is indexed by the bean's position, which
                                                // dataSort stored, and the rows are then rebuilt
                                                // from scratch.
                                                datas.set(bean.getPosition(), bean);
                                                dataSort(0);
                                                bottomSheetAdapter.notifyDataSetChanged();

                                            }
                                        }
                                    });
                        }

                        break;
                    case 2://二级评论点击
                        if (view.getId() == R.id.rl_group) {
                            initInputTextMsgDialog(view, true, bottomSheetAdapter.getData().get(position), position);
                        } else if (view.getId() == R.id.ll_like) {
                            final SecondLevelBean bean = (SecondLevelBean) bottomSheetAdapter.getData().get(position);
                            JsonObject ObjectForLiveComment = new JsonObject();
                            ObjectForLiveComment.addProperty("id", bean.getId());
                            Debug.D("post response" + new Gson().toJson(ObjectForLiveComment));
                            ApkService apk = ApiService.create("https://api.gamehub.example/", ApkService.class);
                            LiveData<Reply> likeComment = apk.likeCategoryComment(ObjectForLiveComment);
                            likeComment.observe(requireActivity(),
                                    new Observer<Reply>() {
                                        @Override
                                        public void onChanged(Reply reply) {
                                            Debug.D("post response" + new Gson().toJson(reply));
                                            if (reply == null || Objects.requireNonNull(reply).getData() == null)
                                                return;
                                            if (reply.getCode() != 0) {
                                                return;
                                            } else {
                                                // Same toggle rule as first-level comments, applied
                                                // to the reply bean.
                                                bean.setLikeCount(bean.getLikeCount() + (bean.getIsLike() == 0 ? 1 : -1));
                                                bean.setIsLike(bean.getIsLike() == 0 ? 1 : 0);
                                                // The reply bean is the same object already in data,
                                                // so notifying the adapter is enough without
                                                // flattening again.
                                                datas.get(bean.getPosition()).getSecondLevelBeans().set(bean.getChildPosition(), bean);
                                                bottomSheetAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });


                        }
                        break;
                    case 4:
                        // Tapping the empty row only clears datas; data and the adapter are not
                        // touched here.
                        initRefresh();

                        break;
                }
            }
        });
        // mRecyclerViewUtil is created in onChipAdd; while it is null, no scroll listener is
        // attached.
        if (mRecyclerViewUtil != null)
            mRecyclerViewUtil.initScrollListener(rv_dialog_lists);
    }

    /**
     * Always discards any previous input dialog first, so each open gets a fresh listener bound to
     * the current bean and position. When a row view is given, the list scrolls by that row's top
     * so it stays visible above the input, and dismissing scrolls back by the same amount.
     */
    private void initInputTextMsgDialog(View view, boolean showEmoji, MultiItemEntity bean, int position) {
        dismissInputDialog();
        if (null != view) {
            // getTop is the row's offset inside the list, which becomes the smooth-scroll
            // distance.
            offsetY = view.getTop();
            scrollLocation(offsetY);
        }
        // This is always true here, because dismissInputDialog has just set the field to null.
        if (null == inputTextMsgDialog) {
            inputTextMsgDialog = new InputTextMsgDialog<>(requireContext(), R.style.dialog_center, this);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    //添加评论
                    addComment(showEmoji, bean, position, msg);
                    StatService.onEvent(requireContext(), "AddComment", "详情页-添加评论", 1);
                    DataAPI.sharedInstance(requireContext()).track("GameDetailAddArgument", "", "add_comment", msg);
                }

                @Override
                public void dismiss() {
                    // Scrolls back by the negative offset, undoing the lift made when the dialog
                    // opened.
                    scrollLocation(-offsetY);
                }
            });
        }
        showInputTextMsgDialog();
    }


    //添加评论
    private void addComment(boolean isReply, MultiItemEntity bean, int position, final String msg) {
        // A non-negative position means a reply: the parent's index and id come from the tapped
        // bean and the reply is appended to that comment's list, which is then rebuilt and
        // scrolled to. A negative position posts a top-level comment and inserts it at index 0.
        // Replies are added locally for any non-null reply, while top-level comments need code 0.
        if (position >= 0) {
            int pId = 0;
            if (bean instanceof FirstLevelBean) {
                positionCount = ((FirstLevelBean) bean).getPositionCount() + 1;
                position = ((FirstLevelBean) bean).getPosition();
                // getId holds a numeric string built from the server's integer id; a non-numeric
                // id throws in parseInt.
                pId = Integer.parseInt(((FirstLevelBean) bean).getId());
            } else if (bean instanceof SecondLevelBean) {
                positionCount = ((SecondLevelBean) bean).getPositionCount() + 1;
                position = ((SecondLevelBean) bean).getPosition();
                pId = Integer.parseInt(((SecondLevelBean) bean).getId());
            } else {
                // A bean of neither type falls back to index 0 with pid 0.
                position = 0;
            }
            JsonObject ObjectForLiveComment = new JsonObject();
            ObjectForLiveComment.addProperty("category_id", categoryId);
            ObjectForLiveComment.addProperty("pid", pId);
            ObjectForLiveComment.addProperty("content", msg);
            // position is reassigned above, so this final copy is what the observer lambda can
            // capture.
            final int finalPosition = position;
            ApkService apk = ApiService.create("https://api.gamehub.example/", ApkService.class);
            LiveData<UserInfo> likeComment = apk.addCategoryComment(ObjectForLiveComment);
            likeComment.observe(requireActivity(),
                    new Observer<UserInfo>() {
                        @Override
                        public void onChanged(UserInfo reply) {
                            Debug.D("post response" + new Gson().toJson(reply));
                            if (reply == null) return;
                            SecondLevelBean secondLevelBean = new SecondLevelBean();
                            secondLevelBean.setReplyUserName(reply.data.to_username);
                            secondLevelBean.setIsReply(isReply ? 1 : 0);
                            secondLevelBean.setContent(msg);
                            secondLevelBean.setHeadImg(reply.data.avatar);
                            secondLevelBean.setCreateTime(System.currentTimeMillis());
                            secondLevelBean.setIsLike(0);
                            secondLevelBean.setUserName(reply.data.username);
                            secondLevelBean.setId(reply.data.id + "");
                            secondLevelBean.setPosition(positionCount);
                            secondLevelBean.setDuration(reply.data.duration);
                            // The new reply is appended to an existing non-empty list, otherwise a
                            // new list holding only it becomes the comment's replies.
                            List<SecondLevelBean> secondLevelBeanList = datas.get(finalPosition).getSecondLevelBeans();
                            if (secondLevelBeanList != null && secondLevelBeanList.size() != 0) {
                                datas.get(finalPosition).getSecondLevelBeans().add(secondLevelBean);
                            } else {
                                List<SecondLevelBean> secondLevelBeans = new ArrayList<>();
                                secondLevelBeans.add(secondLevelBean);
                                datas.get(finalPosition).setSecondLevelBeans(secondLevelBeans);

                            }
                            dataSort(0);
                            bottomSheetAdapter.notifyDataSetChanged();
                            // The 100 ms delay lets the layout after notifyDataSetChanged happen
                            // before scrolling.
                            rv_dialog_lists.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LinearLayoutManager llm = (LinearLayoutManager) rv_dialog_lists.getLayoutManager();

                                    // positionCount is clamped to the last row; when clamped the
                                    // offset is Integer.MIN_VALUE, the layout manager's
                                    // invalid-offset value, otherwise the list height. With 10
                                    // rows and positionCount 12 the target is row 9; with
                                    // positionCount 4 it is row 4 offset by the list height.
                                    llm.scrollToPositionWithOffset(
                                            positionCount >= data.size() - 1 ? (data.size() - 1)
                                                    : positionCount,
                                            positionCount >= data.size() - 1 ?
                                                    Integer.MIN_VALUE : rv_dialog_lists.getHeight());
                                }
                            }, 100);
                        }
                    });
        } else {
            // A negative position posts with no pid, which is how a top-level comment differs from
            // a reply.
            JsonObject ObjectForLiveComment = new JsonObject();
            ObjectForLiveComment.addProperty("category_id", categoryId);
            ObjectForLiveComment.addProperty("content", msg);
            Debug.D("post response" + new Gson().toJson(ObjectForLiveComment));
            ApkService apk = ApiService.create("https://api.gamehub.example/", ApkService.class);
            LiveData<UserInfo> likeComment = apk.addCategoryComment(ObjectForLiveComment);
            likeComment.observe(requireActivity(),
                    new Observer<UserInfo>() {
                        @Override
                        public void onChanged(UserInfo reply) {
                            Debug.D("post response" + new Gson().toJson(reply));
                            if (reply == null) return;
                            if (reply.code != 0) {
                                return;
                            } else { //一级评论
                                FirstLevelBean firstLevelBean = new FirstLevelBean();
                                firstLevelBean.setUserName(reply.data.username);
                                firstLevelBean.setId(reply.data.id + "");
                                firstLevelBean.setHeadImg(reply.data.avatar);
                                firstLevelBean.setCreateTime(System.currentTimeMillis());
                                firstLevelBean.setContent(msg);
                                firstLevelBean.setLikeCount(0);
                                firstLevelBean.setDuration(reply.data.duration);
                                List<SecondLevelBean> secondLevelBeanList = new ArrayList<>();
                                firstLevelBean.setSecondLevelBeans(secondLevelBeanList);
                                // New top-level comments go to index 0 and the list scrolls to the
                                // top to show it.
                                datas.add(0, firstLevelBean);
                                dataSort(0);
                                bottomSheetAdapter.notifyDataSetChanged();
                                rv_dialog_lists.scrollToPosition(0);
                            }
                        }
                    });


        }
    }

    /**
     * Dismisses the dialog if visible, cancels it and drops the reference, so the next open builds
     * a new one with fresh callbacks.
     */
    private void dismissInputDialog() {

        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            // cancel runs even when the dialog was not showing.
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    /**
     * Full display height in pixels, used as the comment sheet's peek height and, reduced, for the
     * rank and download sheets.
     */
    private int getWindowHeight() {
        DisplayMetrics display = getResources().getDisplayMetrics();
        return display.heightPixels;
    }

    /**
     * Ends paging once datas has reached totalCount; otherwise requests the same category again
     * and appends the returned comments, flattening only from the old size so existing rows stay.
     */
    @Override
    public void onLoadMore() {
        // loadMoreEnd(false) marks the end of the list and still shows the end footer.
        if (datas.size() >= totalCount) {
            bottomSheetAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            JsonObject ObjectForCheckInfo = new JsonObject();
            ObjectForCheckInfo.addProperty("id", categoryId);

            ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
            LiveData<CategoryComment> comment = postName.getCategoryComment(ObjectForCheckInfo);
            comment.observe(requireActivity(),
                    new Observer<CategoryComment>() {
                        @Override
                        public void onChanged(CategoryComment comment) {
                            Debug.D("post response" + new Gson().toJson(comment));
                            if (comment == null || Objects.requireNonNull(comment) == null)
                                return;
                            // A response without data completes this load without ending paging,
                            // so a later scroll can try again.
                            if (comment.data == null) {
                                bottomSheetAdapter.getLoadMoreModule().loadMoreComplete();
                                return;
                            }
                            List<CategoryComment.CommentData> commentData = comment.data.comment;
                            Debug.D("post response" + commentData.size());
                            int size = commentData.size();
                            // The old size marks where the new comments start, which is the index
                            // passed to dataSort.
                            int start = datas.size();
                            FirstLevelBean firstLevelBean;
                            for (int i = 0; i < size; i++) {
                                firstLevelBean = new FirstLevelBean();
                                firstLevelBean.setContent(commentData.get(i).content);
                                firstLevelBean.setCreateTime(commentData.get(i).created_at * 1000L);
                                firstLevelBean.setHeadImg(commentData.get(i).avatar);
                                firstLevelBean.setId(commentData.get(i).id + "");
                                firstLevelBean.setIsLike(commentData.get(i).have_like);
                                firstLevelBean.setLikeCount(commentData.get(i).like_count);
                                firstLevelBean.setUserName(commentData.get(i).username);
                                // Total is i + size, so with 5 comments returned the first records
                                // 5 and the last 9.
                                firstLevelBean.setTotalCount(i + size);

                                List<CategoryComment.CommentData> secondLevelBeans = commentData.get(i).child_comment;
                                List<SecondLevelBean> secondLevelBeanList = new ArrayList<>();
                                for (int j = 0; j < secondLevelBeans.size(); j++) {
                                    SecondLevelBean secondLevelBean = new SecondLevelBean();
                                    secondLevelBean.setContent(secondLevelBeans.get(j).content);
                                    secondLevelBean.setCreateTime(secondLevelBeans.get(j).created_at * 1000L);
                                    secondLevelBean.setHeadImg(secondLevelBeans.get(j).avatar);
                                    secondLevelBean.setId(secondLevelBeans.get(j).id + "");
                                    secondLevelBean.setIsLike(secondLevelBeans.get(j).have_like);
                                    secondLevelBean.setLikeCount(secondLevelBeans.get(j).like_count);
                                    secondLevelBean.setUserName(secondLevelBeans.get(j).username);
                                    secondLevelBean.setIsReply(1);
                                    secondLevelBean.setReplyUserName(secondLevelBeans.get(j).to_username);
                                    secondLevelBean.setTotalCount(firstLevelBean.getTotalCount());
                                    secondLevelBeanList.add(secondLevelBean);
                                    firstLevelBean.setSecondLevelBeans(secondLevelBeanList);
                                }
                                datas.add(firstLevelBean);
                            }
                            // Passing the old size keeps existing rows and appends only the new
                            // comments.
                            dataSort(start);
                            bottomSheetAdapter.notifyDataSetChanged();
                            bottomSheetAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    });

        }
    }

    /**
     * Exceptions are caught and printed, which also covers a call made before showSheetDialog has
     * set rv_dialog_lists.
     */
    public void scrollLocation(int offsetY) {
        try {
            rv_dialog_lists.smoothScrollBy(0, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Casts the item animator to SimpleItemAnimator and sets every duration to 0 with change
     * animations off; a null list returns at once.
     */
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        if (recyclerView == null)
            return;
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setAddDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setChangeDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setMoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Created in onChipAdd before the sheet is built, so initListener can attach its scroll
     * listener.
     */
    private RecyclerViewUtil mRecyclerViewUtil;

    /**
     * Taps within 400 ms of the last accepted one are ignored. The sheet is built once from the
     * first getGamePlay response that has data and cached in rankDialog, so later opens reuse it
     * without fetching again.
     */
    private void showRankDialog() {
        if (isFastDoubleClick()) {
            return;
        }

        // Once built, the sheet is reused with its first response's data, even if the ranking
        // changed since.
        if (rankDialog != null) {
            rankDialog.show();
            return;
        }
        JsonObject ObjectForCheckInfo = new JsonObject();
        ObjectForCheckInfo.addProperty("id", gameId);
        ApkService apk = ApiService.create("https://api.gamehub.example/", ApkService.class);
        LiveData<PlayDurationRank> comment = apk.getGamePlay(gameId, 1, "");
        comment.observe(requireActivity(),
                new Observer<PlayDurationRank>() {
                    @Override
                    public void onChanged(PlayDurationRank rank) {
                        Debug.D("post response" + new Gson().toJson(rank));
                        if (rank == null || Objects.requireNonNull(rank).data == null)
                            return;

                        View sheetView = View.inflate(requireContext(), R.layout.dialog_rank_sheet_like, null);
                        final TextView tvBadgeRecorder = sheetView.findViewById(R.id.tv_badge_recorder);
                        final MyRadioButton joinGroup = sheetView.findViewById(R.id.btn_follow_group_chat);
                        joinGroup.setText("加入群聊");
                        joinGroup.setOnClickListener(v -> {
                            Intent intentJoin = new Intent(requireContext(), MainActivity.class);
                            // The join button opens the main screen with a Group extra for this
                            // game's id, type "game" and the game's name as title.
                            startActivity(intentJoin.putExtra("data", new Group().setCustomId(String.valueOf(mGameDetail.id)).setGroupType("game").setGroupTitle(mGameDetail.name)));

                        });
                        final TextView tvDuration = sheetView.findViewById(R.id.tv_duration);
                        final ImageView avator = sheetView.findViewById(R.id.avator);
                        avator.setOnClickListener(v -> {
                            Intent intent = new Intent(requireContext(), UserCenterActivity.class);
                            intent.putExtra("uid", rank.data.user.uid);
                            requireContext().startActivity(intent);
                        });
                        Glide.with(avator).load(mGameDetail.icon).apply(GlideUtil.getRoundRe(requireContext(), 4)).into(avator);
                        tvBadgeRecorder.setText(mGameDetail.name);

                        final ImageView iv_cancel = sheetView.findViewById(R.id.dialog_bottomsheet_iv_close);

                        TabLayout tabs = (TabLayout) sheetView.findViewById(R.id.tabs);
                        ViewPager2 viewPager = sheetView.findViewById(R.id.mainViewPager);
                        // Swiping between pages is turned off; the pager holds only the playtime
                        // ranking page.
                        viewPager.setUserInputEnabled(false);

                        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);

                            }

                        });
                        List<Fragment> fragmentList = new ArrayList<>();
                        fragmentList.add(new TopPlayDurationFragment(rank.data.list));
                        // FSPagerAdapter receives the activity and the fragment list containing
                        // the one ranking page.
                        viewPager.setAdapter(new FSPagerAdapter(getActivity(), fragmentList));

                        rankDialog = new BottomSheetDialog(requireContext(), R.style.dialog);

                        rankDialog.setContentView(sheetView);
                        rankDialog.setCanceledOnTouchOutside(true);
                        // The standard sheet frame is made transparent so only the inflated
                        // layout's own background shows.
                        final FrameLayout frameLayout = (FrameLayout) rankDialog.findViewById(R.id.design_bottom_sheet);

                        if (frameLayout != null) {

                            frameLayout.setBackgroundResource(android.R.color.transparent);

                        }
                        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) sheetView.getParent());

                        // Peek height is the window height minus 350 px, so part of the page stays
                        // visible above the sheet.
                        mDialogBehavior.setPeekHeight(getWindowHeight() - 350);


                        rankDialog.show();
                    }
                });


    }
    /**
     * Builds and caches the download-record sheet the same way as the rank sheet: the header shows
     * the uploader, the upload date and the APK source from the response, and one tab holds the
     * record list.
     */
    private void showDownloadDialog() {
        if (downloadDialog != null) {
            downloadDialog.show();
            return;
        }
        JsonObject ObjectForCheckInfo = new JsonObject();
        ObjectForCheckInfo.addProperty("id", gameId);
        ApkService apk = ApiService.create("https://api.gamehub.example/", ApkService.class);
        LiveData<PlayDurationRank> comment = apk.getPlayTime(ObjectForCheckInfo);
        comment.observe(requireActivity(),
                new Observer<PlayDurationRank>() {
                    @Override
                    public void onChanged(PlayDurationRank rank) {
                        Debug.D("post response" + new Gson().toJson(rank));
                        if (rank == null || Objects.requireNonNull(rank).data == null)
                            return;

                        View sheetView = View.inflate(requireContext(), R.layout.dialog_rank_sheet, null);
                        final TextView tvBadgeRecorder = sheetView.findViewById(R.id.tv_badge_recorder);
                        final TextView tvUploadArea = sheetView.findViewById(R.id.tv_upload_area);
                        final TextView tvDuration = sheetView.findViewById(R.id.tv_duration);
                        final ImageView avator = sheetView.findViewById(R.id.avator);
                        avator.setOnClickListener(v -> {

                            Intent intent = new Intent(requireContext(), UserCenterActivity.class);
                            intent.putExtra("uid", rank.data.game.user.uid);
                            requireContext().startActivity(intent);
                        });
                        Glide.with(avator).load(rank.data.game.user.avatar).apply(GlideUtil.getRoundRe(requireContext(), 4)).into(avator);
                        tvBadgeRecorder.setText(rank.data.game.user.username);
                        // created_at is scaled from seconds to milliseconds before formatting.
                        tvUploadArea.setText(mInstallOrUpdateDateSdfAll.format(rank.data.game.created_at * 1000L));
                        tvDuration.setText(getApkFromStr(rank.data.game.apk_from_type));
                        final ImageView iv_cancel = sheetView.findViewById(R.id.dialog_bottomsheet_iv_close);

                        TabLayout tabs = (TabLayout) sheetView.findViewById(R.id.tabs);
                        ViewPager2 viewPager = sheetView.findViewById(R.id.mainViewPager);
                        viewPager.setUserInputEnabled(false);

                        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);

                            }

                        });
                        List<String> platformList = new ArrayList<>();
                        platformList.add("游戏下载记录");

                        // The close icon dismisses the cached sheet without discarding it, so the
                        // next call shows it again.
                        iv_cancel.setOnClickListener(v -> downloadDialog.dismiss());
                        List<Fragment> fragmentList = new ArrayList<>();
                        fragmentList.add(new GameDownloadRecordFragment(gameId));
                        viewPager.setAdapter(new FSPagerAdapter(getActivity(), fragmentList));


                        // The mediator labels tab 0 from platformList, which has exactly one entry
                        // to match the one page.
                        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabs, viewPager, (tab, position) -> tab.setText(platformList.get(position)));
                        tabLayoutMediator.attach();

                        downloadDialog = new BottomSheetDialog(requireContext(), R.style.dialog);

                        downloadDialog.setContentView(sheetView);
                        downloadDialog.setCanceledOnTouchOutside(true);

                        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) sheetView.getParent());

                        // Peek height is the window height minus 200 px.
                        mDialogBehavior.setPeekHeight(getWindowHeight() - 200);
                        downloadDialog.show();
                    }
                });


    }

    /**
     * Reads the usage-stats app op for this app's uid and package; only MODE_ALLOWED counts, so
     * MODE_DEFAULT and every other mode are treated as not granted.
     */
    private boolean hasPermission() {
        AppOpsManager appOps = (AppOpsManager)
                requireActivity().getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), requireActivity().getPackageName());
        System.out.println("hasPermission? " + mode);
        // The mode is also printed to standard output, which the platform routes to the log.
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Shows a short toast, then the dialog that can open the usage-access settings screen.
     */
    private void requestPermission() {
        Toast.makeText(requireContext(), "需要授权", Toast.LENGTH_SHORT).show();
        showRecoderDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens a category's comment sheet: the i-th category's id becomes categoryId, both lists are
     * cleared and the fetch starts. dataSort(0) on the still-empty datas adds the empty-state row,
     * so the sheet has a row until data arrives.
     */
    public void onChipAdd(int i, View view, float[] location, GameDetail.Data gameDetail) {
        view.getLocationOnScreen(new int[2]);
        mRecyclerViewUtil = new RecyclerViewUtil();

        // i indexes gameDetail.category, so it must be a valid index into that list.
        categoryId = gameDetail.category.get(i).id;
        datas.clear();
        data.clear();
        initData();
        // mRecyclerViewUtil was created above because showSheetDialog calls initListener, which
        // attaches its scroll listener.
        dataSort(0);
        showSheetDialog();
    }

    CloudApkFile cloudApkFile;
    private int videoId;
    /**
     * Detail from the arguments; many handlers read this field instead of their captured
     * gameDetail parameter, so both must describe the same game.
     */
    GameDetail.Data mGameDetail;

    /**
     * Sets a handler that, on tap, re-checks the detail and either acts at once or installs a new
     * handler on downloadBtn. Branches are tried in order: status 2 reserves, status 4 or 5 with
     * the version allowed collects, status 6 and a disabled version grey out, an installed package
     * gets update or open, status 3 uses the official site, status 4 sets up collecting, and a
     * local game downloads.
     */
    public void addDownloadClickListener(GameDetail.Data gameDetail) {

        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int need_Google = gameDetail.need_google_status;
                // need_google_status 0 opens the web screen and then still continues into the
                // down_status checks, because this is a separate if and not part of the chain.
                if (need_Google == 0) {
                    Intent intent = new Intent(requireContext(), WebActivity.class);
                    intent.putExtra("need_Google", need_Google);
                    intent.putExtra("game_id", gameDetail.id);
                    startActivity(intent);
                }

                // Status 2 goes through the reservation flow, which may ask for a phone number
                // before subscribing.
                if (gameDetail.down_status == 2) {
                    initData(gameDetail.id, downloadBtn);
                } else if ((gameDetail.down_status == 4 || gameDetail.down_status == 5) && gameDetail.is_disabled_this_version == 0) {
                    JsonObject ObjectForCheckInfo = new JsonObject();
                    ObjectForCheckInfo.addProperty("a", "a");

                    ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
                    LiveData<UserInfo> getUserInfo = postName.getUserInfo(ObjectForCheckInfo);
                    getUserInfo.observe(requireActivity(), new Observer<UserInfo>() {
                        @Override
                        public void onChanged(UserInfo userInfo) {

                            Debug.D("post response" + new Gson().toJson(userInfo));
                            if (userInfo == null || Objects.requireNonNull(userInfo) == null)
                                return;
                            if (userInfo.data == null) return;
                            String verifyPhoneNumber = "填写手机号可以快速收录游戏";
                            if (TextUtils.isEmpty(userInfo.data.phone)) {
                                // The old countdown is cancelled before replacing it, so two
                                // timers never drive the same resend button.
                                if (time != null) {
                                    time.cancel();
                                }
                                time = new TimeCount(60000, 1000);
                                showVerifyNumberDialog(verifyPhoneNumber);
                            } else {
                                downloadBtn.setFinishText("收录中");
                                downloadBtn.setCurrentText("收录中");
                                // Area, ios id, origin id, source type and developer are copied
                                // onto cloudApkFile so the collecting task has them.
                                cloudApkFile.setArea(gameDetail.pub_area);
                                cloudApkFile.setIosId(gameDetail.ios_id);
                                cloudApkFile.setmOriginId(gameDetail.origin_id);
                                cloudApkFile.setmFromType(mGameDetail.info_from_type);
                                cloudApkFile.setDeveloper(mGameDetail.developer);
                                TaskService.start(requireContext(), cloudApkFile);

                            }
                        }
                    });

                } else if (gameDetail.down_status == 6) {
                    // Greys out text and background and sets an empty listener, so further taps do
                    // nothing.
                    downloadBtn.setCurrentText("敬请期待");
                    downloadBtn.setFinishText("敬请期待");
                    downloadBtn.setTextColor(getResources().getColor(R.color.gray_color_1));
                    downloadBtn.setBackgroundColor(getResources().getColor(R.color.gray_color_1));
                    downloadBtn.setOnClickListener(v1 -> {
                    });
                } else if (gameDetail.is_disabled_this_version == 1) {
                    // A disabled version gets the same grey, inert treatment with its own label.
                    downloadBtn.setCurrentText("禁下载");
                    downloadBtn.setFinishText("禁下载");
                    downloadBtn.setTextColor(getResources().getColor(R.color.gray_color_1));
                    downloadBtn.setBackgroundColor(getResources().getColor(R.color.gray_color_1));
                    downloadBtn.setOnClickListener(v1 -> {
                    });

                } else if (isInstalled(cloudApkFile)) {
                    // Here the installed versionCode is compared with the detail's integer
                    // version_num, not with cloudApkFile's string version.
                    if (apkTmp.getInstallAPKInfo(requireActivity(), gameDetail.package_name) < gameDetail.version_num) {
                        StatService.onEvent(requireContext(), "GameDetailActivityUpdate", "详情页更新", 1);
                        downloadBtn.setCurrentText("更新");
                        downloadBtn.setFinishText("更新");
                        downloadBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // In this path the updating mark is written inside
                                // DownloadApp.download(), after the fragment's download call.
                                DownloadApp task = new DownloadApp() {

                                    @Override
                                    public void download() {
                                        GameDetailFragment.this.download(this);
                                        List<String> list = new ArrayList<>();
                                        list.add(packageMeta().packageName);
                                        preferences.setUpdateApk(list, null);
                                        updatingList = preferences.getUpdateApk(null, null);
                                    }

                                    @Override
                                    public PackageMeta packageMeta() {
                                        return PackageMeta.buildByGameDetail(gameDetail, true);
                                    }
                                };

                                task.download();
                            }
                        });
                    } else {
                        downloadBtn.setCurrentText("打开");
                        downloadBtn.setFinishText("打开");
                        downloadBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = apkTmp.getInstalledPackageLaunchIntent(requireActivity(), cloudApkFile.getPackageName());
                                if (intent != null) {
                                    requireActivity().startActivity(intent);
                                } else {

                                    Toast.makeText(requireActivity(), R.string.notSupportOpen, Toast.LENGTH_SHORT).show();

                                }

                            }
                        });
                    }
                } else if (gameDetail.down_status == 3) {
                    // Sets the official-site label first; a matching Aria task below can then
                    // override it with its state.
                    setDownloadFromOffical(downloadBtn);
                    if (isInstalled(cloudApkFile)) {
                        downloadBtn.setOnClickListener(v1 -> {
                            Intent intent = apkTmp.getInstalledPackageLaunchIntent(requireActivity(), cloudApkFile.getPackageName());
                            if (intent != null) {
                                requireActivity().startActivity(intent);
                            } else {
                                Toast.makeText(requireActivity(), R.string.notSupportOpen, Toast.LENGTH_SHORT).show();

                            }

                        });

                    } else {


                        // Each group whose alias does not match re-applies the official-site
                        // handler; the first match switches to that task's state and stops the
                        // loop.
                        List<DownloadGroupEntity> temps = Aria.download(requireContext()).getGroupTaskList();
                        if (temps != null && temps.size() != 0) {
                            for (DownloadGroupEntity downloadingGame : temps) {
                                // An empty alias also counts as no match.
                                if (TextUtils.isEmpty(downloadingGame.getAlias()) || !downloadingGame.getAlias().equals(cloudApkFile.getPackageName())) {
                                    setDownloadFromOffical(downloadBtn);
                                } else {
                                    setState(downloadingGame, cloudApkFile);
                                    break;
                                }
                            }
                        } else {
                            setDownloadFromOffical(downloadBtn);

                        }


                    }
                } else if (gameDetail.down_status == 4) {
                    downloadBtn.setFinishText("收录");
                    downloadBtn.setCurrentText("收录");
                    downloadBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JsonObject ObjectForCheckInfo = new JsonObject();
                            ObjectForCheckInfo.addProperty("a", "a");

                            ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
                            LiveData<UserInfo> getUserInfo = postName.getUserInfo(ObjectForCheckInfo);
                            getUserInfo.observe(requireActivity(), new Observer<UserInfo>() {
                                @Override
                                public void onChanged(UserInfo userInfo) {

                                    Debug.D("post response" + new Gson().toJson(userInfo));
                                    if (userInfo == null || Objects.requireNonNull(userInfo) == null)
                                        return;
                                    if (userInfo.data == null) return;
                                    String verifyPhoneNumber = "填写手机号可以快速收录游戏";
                                    if (TextUtils.isEmpty(userInfo.data.phone)) {
                                        if (time != null) {
                                            time.cancel();
                                        }
                                        time = new TimeCount(60000, 1000);
                                        showVerifyNumberDialog(verifyPhoneNumber);
                                    } else {
                                        downloadBtn.setFinishText("收录中");
                                        downloadBtn.setCurrentText("收录中");
                                        cloudApkFile.setArea(gameDetail.pub_area);
                                        cloudApkFile.setIosId(gameDetail.ios_id);
                                        cloudApkFile.setmOriginId(gameDetail.origin_id);
                                        cloudApkFile.setmFromType(mGameDetail.info_from_type);
                                        cloudApkFile.setDeveloper(mGameDetail.developer);
                                        TaskService.start(requireContext(), cloudApkFile);

                                    }
                                }
                            });


                        }
                    });

                    // The upload button appears only when the APK is present on the device;
                    // otherwise it shows the not-collected label and does nothing on tap.
                    if (AppUtils.checkApkExists(requireContext(), gameDetail.package_name)) {

                        requestOrUpload.setVisibility(View.VISIBLE);
                        requestOrUpload.setFinishText("上传");
                        requestOrUpload.setCurrentText("上传");
                        requestOrUpload.setOnClickListener(v1 -> {
                            Intent intent1 = new Intent(requireActivity(), ManageCenterActivity.class);
                            intent1.putExtra("index", 1);
                            startActivity(intent1);
                            TaskService.start(requireContext(),
                                    PackageMeta.fromPackage(requireContext(), gameDetail.package_name));
                        });
                    } else {
                        requestOrUpload.setFinishText("暂未收录");
                        requestOrUpload.setCurrentText("暂未收录");
                        requestOrUpload.setOnClickListener(v1 -> {
                        });
                    }
                } else if (isLocal) {
                    // Builds a download task from the detail, installs a handler that marks the
                    // package as updating and queues the download, then calls callOnClick at once,
                    // so the first tap both sets up and starts the download.
                    DownloadApp task = new DownloadApp() {

                        @Override
                        public void download() {
                            GameDetailFragment.this.download(this);
                        }

                        @Override
                        public PackageMeta packageMeta() {
                            return PackageMeta.buildByGameDetail(gameDetail, true);
                        }
                    };
                    downloadBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DataAPI.sharedInstance(requireContext()).track("GameDetailDownloadClick", "", "uid", mGameDetail.user.uid);

                            // The name is set on the PackageMeta returned by this call to
                            // packageMeta().
                            task.packageMeta().name = gameDetail.name;
                            // updatingList gets the package appended and is written back to
                            // preferences, so later state checks treat the finished download as
                            // installable.
                            updatingList.add(gameDetail.package_name);
                            preferences.setUpdateApk(updatingList, null);
                            task.download();

                        }
                    });
                    // callOnClick invokes the handler just set, as if the button were tapped
                    // again.
                    downloadBtn.callOnClick();
                }


            }
        });
    }

    /**
     * Sets the button's label and handler from down_status without waiting for a tap: 2 reserve or
     * reserved, 6 coming soon, disabled version greyed out, 5 swaps to the upload button, 3
     * official site or open, 4 collect plus upload.
     */
    public void setDownloadButtonStatus(GameDetail.Data gameDetail, DownloadProgressButton downloadProgressButton) {
        if (gameDetail.down_status == 2) {
            downloadProgressButton.setCurrentText(gameDetail.has_subscribed == 0 ? "预约" : "已预约");
            downloadProgressButton.setFinishText(gameDetail.has_subscribed == 0 ? "预约" : "已预约");
            // A game already reserved, or a detail with id 0, gets a null listener, so tapping
            // does nothing.
            if (gameDetail.has_subscribed == 1 || gameDetail.id == 0) {
                downloadProgressButton.setOnClickListener(null);
            } else {
                downloadProgressButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData(gameDetail.id, downloadProgressButton);
                    }
                });
            }
        } else if (gameDetail.down_status == 6) {
            downloadProgressButton.setCurrentText("敬请期待");
            downloadProgressButton.setFinishText("敬请期待");
            downloadProgressButton.setTextColor(getResources().getColor(R.color.gray_color_1));
            downloadProgressButton.setBackgroundColor(getResources().getColor(R.color.gray_color_1));
            downloadProgressButton.setOnClickListener(null);
        } else if (gameDetail.is_disabled_this_version == 1) {
            downloadProgressButton.setCurrentText("禁下载");
            downloadProgressButton.setFinishText("禁下载");
            downloadProgressButton.setTextColor(getResources().getColor(R.color.gray_color_1));
            downloadProgressButton.setBackgroundColor(getResources().getColor(R.color.gray_color_1));
            downloadProgressButton.setOnClickListener(null);
        } else if (gameDetail.down_status == 5) {
            // Status 5 hides the main button and uses the upload/request button in its place.
            downloadBtn.setVisibility(View.GONE);
            requestOrUpload.setVisibility(View.VISIBLE);

            // Upload is offered only when the APK is present on the device, and it starts
            // TaskService with metadata read from that installed package.
            if (AppUtils.checkApkExists(requireContext(), gameDetail.package_name)) {

                requestOrUpload.setFinishText("上传");
                requestOrUpload.setCurrentText("上传");
                requestOrUpload.setOnClickListener(v -> {
                    Intent intent1 = new Intent(requireActivity(), ManageCenterActivity.class);
                    intent1.putExtra("index", 1);
                    startActivity(intent1);
                    TaskService.start(requireContext(),
                            PackageMeta.fromPackage(requireContext(), gameDetail.package_name));

                });
            } else {
                requestOrUpload.setFinishText("暂未收录");
                requestOrUpload.setCurrentText("暂未收录");
                requestOrUpload.setOnClickListener(v -> {
                });

            }
        } else if (gameDetail.down_status == 3) {
            // An installed package opens through its launch intent, or shows the not-supported
            // toast when it has none.
            if (isInstalled(cloudApkFile)) {
                downloadProgressButton.setOnClickListener(v1 -> {
                    Intent intent = apkTmp.getInstalledPackageLaunchIntent(requireActivity(), cloudApkFile.getPackageName());
                    if (intent != null) {
                        requireActivity().startActivity(intent);
                    } else {

                        Toast.makeText(requireActivity(), R.string.notSupportOpen, Toast.LENGTH_SHORT).show();

                    }
                });
            } else {

                // Same alias scan as in the tap handler: the first group for this package shows
                // its state, and non-matching groups re-apply the official-site handler.
                List<DownloadGroupEntity> temps = Aria.download(requireContext()).getGroupTaskList();
                if (temps != null && temps.size() != 0) {
                    for (DownloadGroupEntity downloadingGame : temps) {
                        if (TextUtils.isEmpty(downloadingGame.getAlias()) || !downloadingGame.getAlias().equals(cloudApkFile.getPackageName())) {
                            setDownloadFromOffical(downloadProgressButton);
                        } else {

                            setState(downloadingGame, cloudApkFile);
                            break;
                        }
                    }
                } else {

                    setDownloadFromOffical(downloadProgressButton);
                }


            }

        } else if (gameDetail.down_status == 4) {
            // Status 4 sets the collect label and handler on downloadBtn itself and also shows the
            // upload/request button below.
            downloadBtn.setFinishText("收录");
            downloadBtn.setCurrentText("收录");
            downloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    JsonObject ObjectForCheckInfo = new JsonObject();
                    ObjectForCheckInfo.addProperty("a", "a");

                    ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
                    LiveData<UserInfo> getUserInfo = postName.getUserInfo(ObjectForCheckInfo);
                    getUserInfo.observe(requireActivity(), new Observer<UserInfo>() {
                        @Override
                        public void onChanged(UserInfo userInfo) {
                            Debug.D("post response" + new Gson().toJson(userInfo));
                            if (userInfo == null || Objects.requireNonNull(userInfo) == null)
                                return;
                            if (userInfo.data == null) return;
                            // This flow's hint text differs from the one used by the tap-time
                            // collect branches.
                            String verifyPhoneNumber = " 需要认证手机号后才能收录游戏";
                            if (TextUtils.isEmpty(userInfo.data.phone)) {
                                if (time != null) {
                                    time.cancel();
                                }
                                time = new TimeCount(60000, 1000);
                                showVerifyNumberDialog(verifyPhoneNumber);
                            } else {
                                downloadBtn.setFinishText("收录中");
                                downloadBtn.setCurrentText("收录中");
                                cloudApkFile.setArea(gameDetail.pub_area);
                                cloudApkFile.setIosId(gameDetail.ios_id);
                                cloudApkFile.setmOriginId(gameDetail.origin_id);
                                cloudApkFile.setmFromType(mGameDetail.info_from_type);
                                cloudApkFile.setDeveloper(mGameDetail.developer);
                                TaskService.start(requireContext(), cloudApkFile);

                            }

                        }

                    });
                }

            });
            // The upload/request button is made visible for status 4, then labelled by whether the
            // APK is on the device.
            requestOrUpload.setVisibility(View.VISIBLE);
            if (AppUtils.checkApkExists(requireContext(), gameDetail.package_name)) {
                requestOrUpload.setFinishText("上传");
                requestOrUpload.setCurrentText("上传");
                requestOrUpload.setOnClickListener(v -> {
                    Intent intent1 = new Intent(requireActivity(), ManageCenterActivity.class);
                    intent1.putExtra("index", 1);
                    startActivity(intent1);
                    TaskService.start(requireContext(),
                            PackageMeta.fromPackage(requireContext(), gameDetail.package_name));
                });
            } else {
                requestOrUpload.setFinishText("暂未收录");
                requestOrUpload.setCurrentText("暂未收录");
                requestOrUpload.setOnClickListener(v -> {
                });
            }
        }

    }

    /**
     * The label always goes on downloadBtn, while the handler goes on the button passed in; every
     * caller passes the page's download button.
     */
    private void setDownloadFromOffical(DownloadProgressButton downloadProgressButton) {
        // Both texts are set so the label is the same before and after any progress display.
        downloadBtn.setFinishText("官网下载");
        downloadBtn.setCurrentText("官网下载");
        // The handler opens home_url in a web fragment added over the page, tagged with the
        // AgentWebFragment class name.
        downloadProgressButton.setOnClickListener(v -> {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Bundle arguments = new Bundle();
            mAgentWebFragment = VasSonicWebFragment.create(arguments);
            ft.add(R.id.container_coordinatorlayout, mAgentWebFragment, AgentWebFragment.class.getName());
            arguments.putLong("clickTime", System.currentTimeMillis());
            arguments.putString("url_key", mGameDetail.home_url);
            arguments.putString("home_url_key", mGameDetail.home_url);
            arguments.putParcelable("app", mGameDetail);
            ft.commit();
        });
    }

    /**
     * Reservation entry point, distinct from the comment initData(): it fetches full user detail,
     * then asks for a phone binding first if none is stored, otherwise subscribes at once.
     */
    private void initData(int gameId, DownloadProgressButton downloadProgressButton) {
        JsonObject ObjectForCheckInfo = new JsonObject();
        ObjectForCheckInfo.addProperty("a", "a");

        ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
        // Observed with the view's lifecycle owner, so the reply is dropped once the view is
        // destroyed.
        LiveData<UserInfo> getUserInfo = postName.getUserInfoDetail(ObjectForCheckInfo);
        getUserInfo.observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                Debug.D("post response" + new Gson().toJson(userInfo));
                if (userInfo == null || Objects.requireNonNull(userInfo) == null)
                    return;
                if (userInfo.data == null) return;
                String verifyPhoneNumber = " 请绑定手机号";
                // An empty or null phone leads to the binding dialog, which subscribes itself
                // after a successful bind.
                if (TextUtils.isEmpty(userInfo.data.phone)) {
                    showVerifyNumberDialog(verifyPhoneNumber, gameId, downloadProgressButton);
                } else {
                    addSubcribe(gameId, downloadProgressButton);
                }
            }
        });
    }

    /**
     * Phone-binding dialog used before reserving. The send-code button starts the 60 s countdown
     * at once and stops it again if the phone is empty or the server rejects the request. Bind
     * code 0 subscribes; code -6 first opens the account-merge menu and still subscribes; any
     * other code resets the countdown.
     */
    private void showVerifyNumberDialog(String hint, int gameId, DownloadProgressButton downloadProgressButton) {
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_phone_number, null, false);
        Dialog dialog = new Dialog(getActivity(), R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText et_phone_number_dialog = view.findViewById(R.id.et_phone_number_dialog);
        EditText et_verify_dialog = view.findViewById(R.id.et_verify_dialog);
        TextView dialog_title_hint = view.findViewById(R.id.dialog_title_hint);
        ImageView btn_cancel_high_opion = view.findViewById(R.id.btn_cancel_high_opion);
        Button button_bind_phone = view.findViewById(R.id.button_bind_phone);
        // btnGetcode is reassigned for each dialog, so TimeCount always updates the newest
        // dialog's button.
        btnGetcode = view.findViewById(R.id.button_send_dialog);
        if (!TextUtils.isEmpty(hint)) {
            dialog_title_hint.setText(hint);
        }
        btnGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is created only when none exists, then started before the phone is
                // checked, so an empty phone shows the countdown briefly before it is reset.
                if (time == null) {
                    time = new TimeCount(60000, 1000);
                }
                time.start();
                if (TextUtils.isEmpty(et_phone_number_dialog.getText().toString())) {
                    Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    if (time != null) {

                        time.cancelCountDownTimer();
                    }
                    return;
                }
                JsonObject ObjectForCheckInfo = new JsonObject();
                ObjectForCheckInfo.addProperty("phone", et_phone_number_dialog.getText().toString());

                ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
                LiveData<Reply> sendSMS = postName.sendSms(ObjectForCheckInfo);
                sendSMS.observe(getViewLifecycleOwner(), new Observer<Reply>() {
                    @Override
                    public void onChanged(Reply reply) {
                        Debug.D("post response" + new Gson().toJson(reply));
                        // A reply without data returns before the toast, so neither the message
                        // nor the timer reset happens for it.
                        if (reply == null || Objects.requireNonNull(reply).getData() == null)
                            return;
                        Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                        if (reply.getCode() != 0) {
                            if (time != null) {
                                time.cancelCountDownTimer();
                            }
                        }
                    }
                });
            }
        });
        // Reads phone and code into fields; showBottomMenu later uses phoneNumber, so it holds the
        // last number submitted.
        button_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber = et_phone_number_dialog.getText().toString();
                verifyCode = et_verify_dialog.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    if (time != null) {

                        time.cancelCountDownTimer();
                    }
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    Toast.makeText(requireContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    if (time != null) {

                        time.cancelCountDownTimer();
                    }
                    return;
                }
                JsonObject ObjectForCheckInfo = new JsonObject();
                ObjectForCheckInfo.addProperty("phone", et_phone_number_dialog.getText().toString());
                ObjectForCheckInfo.addProperty("code", et_verify_dialog.getText().toString());

                ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
                LiveData<Reply> verifyPhone = postName.bindPhone(ObjectForCheckInfo);
                verifyPhone.observe(getViewLifecycleOwner(), reply -> {
                    Debug.D("post response" + new Gson().toJson(reply));
                    if (reply == null || Objects.requireNonNull(reply).getData() == null)
                        return;
                    Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                    // Code 0 closes the dialog and subscribes with the same game id and button.
                    if (reply.getCode() == 0) {
                        dialog.dismiss();
                        addSubcribe(gameId, downloadProgressButton);
                    } else if (reply.getCode() == -6) {
                        showBottomMenu();
                        dialog.dismiss();
                        addSubcribe(gameId, downloadProgressButton);
                    } else {

                        if (time != null) {

                            time.cancelCountDownTimer();
                        }
                    }
                });
            }
        });
        btn_cancel_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(-1, -1);
    }

    /**
     * Code 0 marks the game as reserved, clears the listener so it cannot be reserved twice, and
     * shows the confirmation dialog; any other code shows the server message.
     */
    public void addSubcribe(int gameId, DownloadProgressButton downloadProgressButton) {
        JsonObject ObjectForCheckInfo = new JsonObject();
        ObjectForCheckInfo.addProperty("game_id", gameId);

        ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
        LiveData<UserInfo> getUserInfo = postName.addSubscribe(ObjectForCheckInfo);
        getUserInfo.observe(requireActivity(), new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                Debug.D("post response" + new Gson().toJson(userInfo));
                if (userInfo == null) return;

                // Only code 0 changes the button; on other codes it keeps its reserve label and
                // handler.
                if (userInfo.code == 0) {
                    downloadProgressButton.setCurrentText("已预约");
                    downloadProgressButton.setFinishText("已预约");
                    downloadProgressButton.setOnClickListener(null);
                    showRegistedDialog();
                } else {
                    Toast.makeText(requireContext(), userInfo.msg, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Shows the reservation-confirmed dialog with a single OK image button that closes it, over a
     * mask colored from resources.
     */
    public void showRegistedDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.layout_registed_dialog) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ImageView btn_ok = v.findViewById(R.id.btn_ok);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(getResources().getColor(R.color.black30));
    }

    /**
     * The view with id button_confirm opens the usage-access settings and the one with id
     * button_cancel only closes; settings is launched through launchActivity so its return reaches
     * the RESULT_CANCELED branch in onAttach.
     */
    private void showRecoderDialog() {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_enable_record, null, false);
        AlertDialog enableRecoder = new AlertDialog.Builder(requireContext()).setView(view).create();

        TextView cancel = view.findViewById(R.id.button_confirm);
        MaterialButton ok = view.findViewById(R.id.button_cancel);

        // The dialog is dismissed before launching, so it is gone when the settings screen
        // returns.
        cancel.setOnClickListener(v -> {
            enableRecoder.dismiss();
            launchActivity.launch(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableRecoder.dismiss();

            }
        });
        enableRecoder.show();
        // Width is five sixths of the screen in integer math, e.g. 1080 / 6 * 5 = 900 px, set
        // after show().
        enableRecoder.getWindow().setLayout(getScreenWidth(requireActivity()) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * The most recently added web fragment; every web-opening path replaces it.
     */
    private AgentWebFragment mAgentWebFragment;

    /**
     * Opens the tapped media entry's url in a web fragment added over the page, passing home_url
     * and the detail as well.
     */
    @Override
    public void onMediaClick(View view, int position) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle arguments = new Bundle();
        mAgentWebFragment = VasSonicWebFragment.create(arguments);
        ft.add(R.id.container_coordinatorlayout, mAgentWebFragment, AgentWebFragment.class.getName());
        arguments.putLong("clickTime", System.currentTimeMillis());
        // position indexes mGameDetail.we_media, so the adapter's positions must line up with that
        // list.
        arguments.putString("url_key", mGameDetail.we_media.get(position).url);
        arguments.putString("home_url_key", mGameDetail.home_url);
        arguments.putParcelable("app", mGameDetail);
        ft.commit();
        StatService.onEvent(requireContext(), "GameDetailActivityMedia", "详情页点击自媒体", 1);
        DataAPI.sharedInstance(requireContext()).track("GameDetailMedia", "", "game_media_url", mGameDetail.name + " url:" + mGameDetail.we_media.get(position).url);
    }


    /**
     * Callback for the older result path; onActivityResult forwards every result to it before its
     * own handling.
     */
    public interface OnActicityResultListener {
        public void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Older result path, separate from launchActivity: the listener sees every result first, and a
     * result code equal to ADD_TAG posts the returned tag as a category of type 5 for the returned
     * game id, with the reply only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (onActicityResultListener != null) {
            onActicityResultListener.onActivityResult(requestCode, resultCode, data);
        }
        // Only a result code equal to ADD_TAG reaches this branch, and it reads extras from data,
        // so such a result needs an Intent.
        if (resultCode == ADD_TAG) {
            String tag = data.getStringExtra("tag");
            int game_id = data.getIntExtra("game_id", 0);
            ApkService postTag = ApiService.create("https://api.gamehub.example/", ApkService.class);
            // A missing game_id extra reads as 0 and is sent as is.
            LiveData<GameDetail> addTag = postTag.addCategory(game_id, tag, 5, null, null);
            addTag.observe(requireActivity(), new Observer<GameDetail>() {
                @Override
                public void onChanged(GameDetail detail) {
                    Debug.D(detail + "");
                }
            });
        }
    }

    /**
     * Variant used by the collect flows: bind code 0 starts collecting at once with cloudApkFile
     * filled from mGameDetail and closes, code -6 opens the account-merge menu and closes without
     * collecting, and any other code resets the countdown.
     */
    private void showVerifyNumberDialog(String hint) {
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_phone_number, null, false);
        Dialog dialog = new Dialog(getActivity(), R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText et_phone_number_dialog = view.findViewById(R.id.et_phone_number_dialog);
        EditText et_verify_dialog = view.findViewById(R.id.et_verify_dialog);
        TextView dialog_title_hint = view.findViewById(R.id.dialog_title_hint);
        ImageView btn_cancel_high_opion = view.findViewById(R.id.btn_cancel_high_opion);
        Button button_bind_phone = view.findViewById(R.id.button_bind_phone);
        btnGetcode = view.findViewById(R.id.button_send_dialog);
        if (!TextUtils.isEmpty(hint)) {
            dialog_title_hint.setText(hint);
        }
        btnGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (time == null) {
                    time = new TimeCount(60000, 1000);
                }
                time.start();
                if (TextUtils.isEmpty(et_phone_number_dialog.getText().toString())) {
                    Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    if (time != null) {

                        time.cancelCountDownTimer();
                    }
                    return;
                }
                JsonObject ObjectForCheckInfo = new JsonObject();
                ObjectForCheckInfo.addProperty("phone", et_phone_number_dialog.getText().toString());

                ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
                LiveData<Reply> sendSMS = postName.sendSms(ObjectForCheckInfo);
                sendSMS.observe(getViewLifecycleOwner(), new Observer<Reply>() {
                    @Override
                    public void onChanged(Reply reply) {
                        Debug.D("post response" + new Gson().toJson(reply));
                        if (reply == null || Objects.requireNonNull(reply).getData() == null)
                            return;
                        Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                        if (reply.getCode() != 0) {
                            if (time != null) {
                                time.cancelCountDownTimer();
                            }
                        }
                    }
                });
            }
        });
        button_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber = et_phone_number_dialog.getText().toString();
                verifyCode = et_verify_dialog.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    if (time != null) {

                        time.cancelCountDownTimer();
                    }
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    Toast.makeText(requireContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    if (time != null) {

                        time.cancelCountDownTimer();
                    }
                    return;
                }
                JsonObject ObjectForCheckInfo = new JsonObject();
                ObjectForCheckInfo.addProperty("phone", et_phone_number_dialog.getText().toString());
                ObjectForCheckInfo.addProperty("code", et_verify_dialog.getText().toString());

                ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
                LiveData<Reply> verifyPhone = postName.bindPhone(ObjectForCheckInfo);
                verifyPhone.observe(getViewLifecycleOwner(), reply -> {
                    if (reply == null || Objects.requireNonNull(reply).getData() == null)
                        return;
                    Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                    // On a successful bind the collecting label is set and TaskService starts
                    // before the dialog closes.
                    if (reply.getCode() == 0) {
                        downloadBtn.setFinishText("收录中");
                        downloadBtn.setCurrentText("收录中");
                        cloudApkFile.setArea(mGameDetail.pub_area);
                        cloudApkFile.setIosId(mGameDetail.ios_id);
                        cloudApkFile.setmOriginId(mGameDetail.origin_id);
                        cloudApkFile.setmFromType(mGameDetail.info_from_type);
                        cloudApkFile.setDeveloper(mGameDetail.developer);
                        TaskService.start(requireContext(), cloudApkFile);
                        dialog.dismiss();
                    } else {
                        // Code -6 closes the dialog after opening the merge menu and does not
                        // start collecting.
                        if (reply.getCode() == -6) {
                            showBottomMenu();
                            dialog.dismiss();
                        } else {

                            if (time != null) {

                                time.cancelCountDownTimer();
                            }
                        }
                    }
                });
            }
        });
        btn_cancel_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(-1, -1);
    }

    /**
     * Looks up accounts already bound to phoneNumber, which the bind click stored just before, and
     * lists their usernames. Picking one posts a merge of that uid with the phone and opens the
     * user center on success.
     */
    private void showBottomMenu() {
        JsonObject ObjectForCheckInfo = new JsonObject();
        ObjectForCheckInfo.addProperty("phone", phoneNumber);
        ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
        // Observed with the view's lifecycle owner, so the lookup is dropped if the view is gone.
        postName.getAccountByPhone(ObjectForCheckInfo).observe(getViewLifecycleOwner(), userInfo -> {
            Debug.D("post response" + new Gson().toJson(userInfo));
            if (userInfo == null || Objects.requireNonNull(userInfo) == null)
                return;
            if (userInfo.data == null) return;
            Toast.makeText(requireContext(), userInfo.msg, Toast.LENGTH_SHORT).show();
            // The menu appears only for code 0 with at least one account; the message is shown in
            // any case where data is present.
            if (userInfo.code == 0 && userInfo.data != null && userInfo.data.size() > 0) {
                String[] stringItems = new String[userInfo.data.size()];
                for (int i = 0; i < userInfo.data.size(); i++) {
                    stringItems[i] = userInfo.data.get(i).username;
                }
                // Menu item positions match userInfo.data indexes, since the labels were built in
                // that order.
                BottomMenu.show(stringItems, new OnMenuItemClickListener<BottomMenu>() {
                    @Override
                    public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                        PopTip.show("点击了" + text);
                        // index selects the account whose uid is sent together with the stored
                        // phone number.
                        int which_uid = userInfo.data.get(index).uid;
                        JsonObject ObjectForMergeAccount = new JsonObject();
                        ObjectForMergeAccount.addProperty("which_uid", which_uid);
                        ObjectForMergeAccount.addProperty("phone", phoneNumber);
                        ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
                        WaitDialog.show((AppCompatActivity) requireActivity(), "正在合并帐号,请勿退出...");
                        LiveData<UserInfo> mergeAccount = postName.mergeAccount(ObjectForMergeAccount);
                        mergeAccount.observe(getViewLifecycleOwner(), mergeInfo -> {
                            Debug.D("post response" + new Gson().toJson(mergeInfo));
                            if (mergeInfo == null || Objects.requireNonNull(mergeInfo) == null)
                                return;
                            if (mergeInfo.data == null) return;
                            Toast.makeText(requireContext(), mergeInfo.msg, Toast.LENGTH_SHORT).show();
                            if (mergeInfo.code == 0 && mergeInfo.data != null) {
                                // The wait dialog is dismissed only on a merge reply with code 0
                                // and data.
                                WaitDialog.dismiss();
                                startActivity(new Intent(requireContext(), UserCenterActivity.class));
                            }
                        });
                        return false;

                    }
                }).setTitle("手机号已绑定其他账户，\n请选择其中一个账户进行合并");
            }
        });
    }

    /**
     * Drives the resend button's label and state: each tick shows the remaining whole seconds and
     * makes it unclickable, and finishing restores the resend text, the color and clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetcode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnGetcode.setClickable(false);
            // Integer division drops the fraction, e.g. 59999 ms shows 59.
            btnGetcode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            btnGetcode.setText("重新获取验证码");
            btnGetcode.setClickable(true);
            btnGetcode.setBackgroundColor(Color.parseColor("#4EB84A"));
        }

        /**
         * Works on the outer time field: it cancels that timer, runs onFinish to restore the
         * button at once, and clears the field so the next send creates a new timer.
         */
        public void cancelCountDownTimer() {
            if (time != null) {

                time.cancel();
                time.onFinish();
                time = null;
            }
        }
    }

    public void enqueueDownloads(String enUrl, int isArab) {
    }

    /**
     * Switches the share sheet from the options row to the send panel for the chosen conversation.
     * Send shares the game card with the typed text, hides the keyboard, closes the sheet and
     * shows a confirmation snackbar.
     */
    @Override
    public void onConversationClick(Conversation conversation) {
        // Needs showShareMenuBottomMenu to have bound the custom view and set optionRecyclerView
        // first.
        View viewContent = shareDialog.getCustomView();
        optionRecyclerView.setVisibility(View.GONE);
        LinearLayout shareSend = viewContent.findViewById(R.id.ll_share_conversation);
        shareSend.setVisibility(View.VISIBLE);
        ImageView share_img = viewContent.findViewById(R.id.iv_share_img);
        TextView share_send = viewContent.findViewById(R.id.tv_share_send);
        EditText share_message = viewContent.findViewById(R.id.et_share_message);
        // When the message box loses focus the keyboard is hidden for its window.
        share_message.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        Glide.with(requireContext()).load(mGameDetail.icon).apply(GlideUtil.getRoundedCorners(30))
                .into(share_img);
        share_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // launchShareContent always returns true, and the snackbar below is shown in any
                // case.
                launchShareContent(conversation, share_message.getText().toString());
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(share_message.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                shareDialog.dismiss();
                Snackbar snackbar = Snackbar.make(mTagContainer, "分享成功", Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        });


    }

    /**
     * Rebinds the reused share dialog each time: a horizontal list of conversations and a row of
     * actions numbered for onOptionClick as 3 system share, 0 copy, 1 report and 2 game settings,
     * the last only for an admin on a local game.
     */
    private void showShareMenuBottomMenu() {
        shareDialog.setCustomView(new OnBindView<BottomDialog>(R.layout.layout_detail_share_bottom_option) {
            @Override
            public void onBind(BottomDialog dialog, View rootView) {
                RecyclerView csdkRecyclerView = rootView.findViewById(R.id.rv_csdk_conversation);
                LinearLayoutManager llManagerCSDK = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
                csdkRecyclerView.setLayoutManager(llManagerCSDK);
                csdkRecyclerView.setHasFixedSize(true);
                // A Caller is created and registered with CSDK each time the sheet binds, and the
                // conversation list is read from it.
                Caller<Api> caller = new Caller<>(Api.class);
                CSDK.getInstance().setDebug(caller);
                // The conversation list is read once per bind, so it reflects conversations at the
                // moment the sheet opens.
                List<Conversation> cslist = caller.getCall().getConversationManager().getConversations();

                AppConversationAdapter conversationAdapter = new AppConversationAdapter(cslist, requireContext());

                conversationAdapter.setOnConversationClick(GameDetailFragment.this);
                csdkRecyclerView.setAdapter(conversationAdapter);

                // The entrance animation runs once per bind: the pre-draw listener removes itself
                // before animating, and each visible item fades in 100 ms after the one before, so
                // the third starts at 200 ms and ends at 500 ms.
                csdkRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        csdkRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);


                        // 逐个移动和显示每个 item
                        for (int i = 0; i < csdkRecyclerView.getChildCount(); i++) {
                            View item = csdkRecyclerView.getChildAt(i);
                            item.setAlpha(0f);

                            item.animate()
                                    .translationY(0f)
                                    .alpha(1f)
                                    .setDuration(300)
                                    .setStartDelay(i * 100); // 设置每个 item 延迟动画的时间
                        }

                        return true;
                    }
                });

                optionRecyclerView = rootView.findViewById(R.id.rv_game_option);
                LinearLayoutManager llManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
                optionRecyclerView.setLayoutManager(llManager);
                optionRecyclerView.setHasFixedSize(true);
                // Options are added in the order shown; their action numbers, not their positions,
                // are what onOptionClick receives.
                List<GameOption> optionList = new ArrayList<>();
                GameOption optionShare = new GameOption();
                optionShare.setTitle("系统分享");
                optionShare.setIcon(R.drawable.ic_link);
                optionShare.setAction(3);
                optionList.add(optionShare);
                GameOption optionCopy = new GameOption();
                optionCopy.setTitle("复制链接");
                optionCopy.setIcon(R.drawable.ic_link);
                optionCopy.setAction(0);
                optionList.add(optionCopy);

                GameOption optionReport = new GameOption();
                optionReport.setTitle("举报游戏");
                optionReport.setIcon(R.drawable.ic_report);
                optionReport.setAction(1);
                optionList.add(optionReport);
                // The settings option needs both isSupper and isLocal.
                if (isSupper && isLocal) {
                    GameOption optionSetting = new GameOption();
                    optionSetting.setTitle("游戏设置");
                    optionSetting.setIcon(R.drawable.ic_set);
                    optionSetting.setAction(2);
                    optionList.add(optionSetting);
                }



                GameOptionAdapter gameOptionAdapter = new GameOptionAdapter(optionList, requireContext());
                gameOptionAdapter.setOptionClickListener(GameDetailFragment.this);
                optionRecyclerView.setAdapter(gameOptionAdapter);

                optionRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        optionRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);


                        // 逐个移动和显示每个 item
                        for (int i = 0; i < optionRecyclerView.getChildCount(); i++) {
                            View item = optionRecyclerView.getChildAt(i);
                            item.setAlpha(0f);

                            item.animate()
                                    .translationY(0f)
                                    .alpha(1f)
                                    .setDuration(300)
                                    .setStartDelay(i * 100); // 设置每个 item 延迟动画的时间
                        }

                        return true;
                    }
                });

            }
        });
        shareDialog.setAllowInterceptTouch(false).show();

    }

    /**
     * Handles the share-sheet action numbers; each case dismisses the sheet first.
     */
    @Override
    public void onOptionClick(int type) {
        switch (type) {
            // Copy puts share_desc on the clipboard and confirms with a toast.
            case 0:
                shareDialog.dismiss();
                Utils.copyTextToClipboard(requireContext(), mGameDetail.share_desc);
                Toast.makeText(requireContext(), R.string.copied, Toast.LENGTH_SHORT).show();
                break;
            // Report only shows the acknowledgement toast here.
            case 1:
                shareDialog.dismiss();
                Toast.makeText(requireContext(), "已提交举报，感谢您的反馈", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                shareDialog.dismiss();
                Intent intent = new Intent(requireContext(), WebActivity.class);
                intent.putExtra("url", mGameDetail.admin_url);
                intent.putExtra("is_hide", 1);
                intent.putExtra("game_id", mGameDetail.id);
                intent.putExtra("app", mGameDetail);
                startActivity(intent);
                break;
            // 系统分享
            case 3:
                // System share sends share_title as subject and share_desc as text through a
                // chooser, then marks the app as shared and sets Aria's maximum download speed
                // setting to 0.
                shareDialog.dismiss();
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_SEND);
                intent1.setType("text/plain");
                intent1.putExtra(Intent.EXTRA_SUBJECT, mGameDetail.share_title);
                intent1.putExtra(Intent.EXTRA_TEXT, mGameDetail.share_desc);
                // The chooser's title is also share_title.
                Intent chooserIntent = Intent.createChooser(intent1, mGameDetail.share_title);
                WaitDialog.dismiss();
                startActivity(chooserIntent);
                // The shared flag is stored on the Application object, not on this page.
                Application.getApplication().setShared(true);
                Aria.get(requireContext()).getDownloadConfig().setMaxSpeed(0);
                break;
        }
    }

    /**
     * Fetches every media slot for this game and shows an editor: tapping a slot highlights it
     * with a border and clears the previous one, and copies its url into the text box; submitting
     * posts the text under that slot's key and rebuilds the page's media strip from the response.
     */
    private void showEditMenuBottomMenu() {
        JsonObject ObjectForCheckInfo = new JsonObject();
        ObjectForCheckInfo.addProperty("game_id", gameId);

        ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
        LiveData<MediaList> getMediaUrlAll = postName.getMediaUrlAll(ObjectForCheckInfo);
        getMediaUrlAll.observe(requireActivity(), new Observer<MediaList>() {
            @Override
            public void onChanged(MediaList mediaList) {
                Debug.D("post response" + new Gson().toJson(mediaList));
                if (mediaList == null || Objects.requireNonNull(mediaList) == null)
                    return;
                BottomDialog.show(new OnBindView<BottomDialog>(R.layout.layout_detail_media_bottom_option) {
                    // Index of the selected slot; it starts at 0, so submitting without tapping
                    // writes to the first slot.
                    int mPosition = 0;
                    @Override
                    public void onBind(BottomDialog dialog, View rootView) {
                        appMediaEditRecyclerView = rootView.findViewById(R.id.rc_media_edit);
                        LinearLayoutManager llManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
                        appMediaEditRecyclerView.setLayoutManager(llManager);
                        appMediaEditRecyclerView.setHasFixedSize(true);
                        AppMediaEditAdapter appMediaEditAdapter = new AppMediaEditAdapter(mediaList.data, requireContext(), gameId);
                        // The previous selection's border is cleared before the new one gets a 10
                        // px border.
                        appMediaEditAdapter.setOnMediaClick((view, position) -> {
                            CircleImageView lastCheckView = appMediaEditAdapter.getLastClickView();
                            if (lastCheckView != null) {
                                // 之前选中的边框取消选中
                                lastCheckView.setBorderWidth(0);
                            }
                            mPosition = position;
                            // 选中的边框选中
                            CircleImageView iv = ((CircleImageView) view);
                            iv.setBorderWidth(10);
                            iv.setBorderColor(Color.parseColor("#ABABAB"));
                            // editReplyCommit is assigned below in the same bind, before any tap
                            // can arrive.
                            editReplyCommit.setText(mediaList.data.get(position).url);
                        });
                        appMediaEditRecyclerView.setAdapter(appMediaEditAdapter);
                        btnReplyCommit = rootView.findViewById(R.id.btn_reply_commit);
                        editReplyCommit = rootView.findViewById(R.id.edit_reply_commit);
                        btnReplyCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                JsonObject ObjectForPostMedia = new JsonObject();
                                ObjectForPostMedia.addProperty("game_id", gameId);
                                // The field name sent is the selected slot's key and its value the
                                // edited text.
                                ObjectForPostMedia.addProperty(mediaList.data.get(mPosition).key, editReplyCommit.getText().toString());
                                ApkService postName = ApiService.create("https://api.gamehub.example/", ApkService.class);
                                LiveData<MediaList> addMedia = postName.addMedia(ObjectForPostMedia);
                                addMedia.observe(requireActivity(), new Observer<MediaList>() {
                                    @Override
                                    public void onChanged(MediaList mediaList) {
                                        Debug.D("post response" + new Gson().toJson(mediaList));
                                        if (mediaList == null || Objects.requireNonNull(mediaList) == null)
                                            return;
                                        PopTip.show(mediaList.msg);

                                        // The strip gets a new adapter built from the response
                                        // list and wired back to onMediaClick and this game id.
                                        appMediaAdapter = new AppMediaAdapter(mediaList.data, requireContext());
                                        appMediaAdapter.setOnMediaClick(GameDetailFragment.this::onMediaClick);
                                        appMediaAdapter.setGameId(gameId);
                                        appMediaRecyclerView.setAdapter(appMediaAdapter);
                                    }
                                });
                            }
                        });
                        // Showing the keyboard is delayed 300 ms so the dialog's window can take
                        // focus first.
                        editReplyCommit.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showIME(editReplyCommit);
                            }
                        }, 300);


                    }
                }).setAllowInterceptTouch(false);
            }
        });


    }

    /**
     * Requests focus and asks the input method to show the keyboard for the given box; a null box
     * does nothing.
     */
    public void showIME(EditText editText) {
        if (editText == null) return;
        editText.requestFocus();
        // Focusable in touch mode is set after requestFocus in this method.
        editText.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Sends a link-share message to the conversation's session with the game's name, sub_name, id,
     * share_url and icon; the "url" field carries the typed message when non-empty, otherwise
     * share_desc. It always returns true.
     */
    public boolean launchShareContent(Conversation conversation, String share_message) {
        Caller<Api> caller = new Caller<>(Api.class);
        CSDK.getInstance().setDebug(caller);
        caller.getCall().send(
                new Struct(new Json())
                        .setType("linkshare")
                        .setTitle(mGameDetail.name)
                        .setData(new Json()
                                .putSafe("content", mGameDetail.sub_name)
                                .putSafe("url", TextUtils.isEmpty(share_message) ? mGameDetail.share_desc : share_message)
                                .putSafe("id", mGameDetail.id)
                                .putSafe("siteName", mGameDetail.share_url)
                                .putSafe("avatarUrl", mGameDetail.icon)
                        ), conversation.getSession()
        );
        // The result does not depend on the send, since true is returned unconditionally.
        return true;
    }

    /**
     * Maps source type numbers to labels: 1, 3, 4, 5, 6 and 9 have labels and anything else,
     * including 0, returns null; loadData hides the source line for 0 before calling this.
     */
    public String getApkFromStr(int type) {
        String msg = null;
        if (type == 3) {
            msg = "官网";
        } else if (type == 4) {
            msg = "玩家上传";

        } else if (type == 6) {
            msg = "游戏商店";

        } else if (type == 5) {
            msg = "应用商店";

        } else if (type == 1) {
            msg = "谷歌";

        } else if (type == 9) {
            msg = "One Store";

        }
        return msg;
    }

    /**
     * Answers a web session from a bundled asset page instead of the network: connecting opens the
     * asset and returns 0, or -1 when the context is gone or the asset cannot be opened, and the
     * response always reports 200, no headers and a constant eTag string.
     */
    private static class OfflinePkgSessionConnection extends SonicSessionConnection {

        /**
         * Held weakly so a pending session does not keep the page's context alive.
         */
        private final WeakReference<Context> context;

        public OfflinePkgSessionConnection(Context context, SonicSession session, Intent intent) {
            super(session, intent);
            this.context = new WeakReference<>(context);
        }

        /**
         * Any failure opening the asset is printed and falls through to -1.
         */
        @Override
        protected int internalConnect() {
            Context ctx = context.get();
            if (ctx != null) {
                try {
                    InputStream is = ctx.getAssets().open("sonic-demo-index.html");
                    // responseStream is the field inherited from SonicSessionConnection, which
                    // internalGetResponseStream and disconnect read.
                    responseStream = new BufferedInputStream(is);
                    return 0;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // -1 is returned both when the context has been collected and when opening the asset
            // failed.
            return -1;
        }

        @Override
        protected BufferedInputStream internalGetResponseStream() {
            return responseStream;
        }

        /**
         * Closes the asset stream only if connecting opened it; close errors are printed.
         */
        @Override
        public void disconnect() {
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Always 200, whatever happened while connecting.
         */
        @Override
        public int getResponseCode() {
            return 200;
        }

        @Override
        public Map<String, List<String>> getResponseHeaderFields() {
            return new HashMap<>(0);
        }

        @Override
        public String getResponseHeaderField(String key) {
            return "";
        }

        /**
         * A fixed eTag string, so every response from this connection reports the same eTag.
         */
        @Override
        protected String internalGetCustomHeadFieldEtag() {
            return "eTag";
        }
    }
}
