/*
 * Shows one square post with its HTML body, image grid, optional linked game card, like and unlike
 * counters, and a two-level comment list that can be paged, liked and replied to. The post payload
 * arrives through the constructor or the "comment" argument; onCreate restores it, and
 * onCreateView calls initView, which builds the comment list, requests the post detail and
 * flattens the first comments. Comments live as a tree in datas (groups with child lists) and are
 * flattened into data, the list the adapter renders, by dataSort. Every change (like, new comment,
 * next page) edits datas first, then rebuilds data and notifies the adapter. Text entry goes
 * through an InputTextMsgDialog whose send callback calls addComment with the clicked item and its
 * adapter position.
 */
package com.ixmerex.apksure.ui.activities;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.AppScreenshotsAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.CategoryComment;
import com.ixmerex.apksure.api.CategoryDetail;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.api.GooglePendApk;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.Share;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.commentdialog.bean.CommentMoreBean;
import com.ixmerex.apksure.commentdialog.bean.FirstLevelBean;
import com.ixmerex.apksure.commentdialog.bean.SecondLevelBean;
import com.ixmerex.apksure.commentdialog.dialog.InputTextMsgDialog;
import com.ixmerex.apksure.commentdialog.multi.CommentDialogMutiAdapter;
import com.ixmerex.apksure.commentdialog.util.RecyclerViewUtil;
import com.ixmerex.apksure.databinding.ActivitySquareCommentDetailBinding;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.editor.utils.RichUtils;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.common.utils.DrawableUtils;
import com.ixmerex.apksure.ui.fragments.DownloadProgressButton;
import com.ixmerex.apksure.ui.view.EvaluateView;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.ui.view.pictureselector.FullyGridLayoutManager;
import com.ixmerex.apksure.ui.view.pictureselector.GlideEngine;
import com.ixmerex.apksure.ui.view.pictureselector.adapter.GridImageShowAdapter;
import com.ixmerex.apksure.ui.view.usercommentview.StaggeredRecycleViewAdapter;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.Utils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.misaza.analytics.android.sdk.DataAPI;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.PlaceholderParameter;

import retrofit2.Response;

/**
 * Registered as the adapter's load-more listener in showSheetDialog, so scrolling to the list end
 * calls onLoadMore; onClick switches on the clicked view's id.
 */
public class SquareCommentDetailFragment extends Fragment implements com.chad.library.adapter.base.listener.OnLoadMoreListener, View.OnClickListener {
    /**
     * Result code, not request code, that onActivityResult checks to send an addCategory request
     * with the returned tag and game id.
     */
    public static int ADD_TAG = 10001;
    /**
     * Post payload: set by the one-argument constructor, or parsed in onCreate from the "comment"
     * argument JSON. initView reads data.id from it and initData reads data.comment, so it must be
     * non-null with non-null data before onCreateView runs.
     */
    CategoryComment mCommentDetail;
    /**
     * Replaced by a new Apk on every isInstalled call.
     */
    Apk apkTmp;
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Top of the tapped item view; the list scrolls down by it when the input dialog opens and
     * back by its negative when the dialog's dismiss callback fires.
     */
    private int offsetY;//软键盘的高度
    private CommentDialogMutiAdapter bottomSheetAdapter;
    /**
     * Flat list handed to the adapter; dataSort fills it with group beans followed by their child
     * beans.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * Tree of first-level comments, each with its own child list; dataSort rebuilds data from it.
     */
    private List<FirstLevelBean> datas = new ArrayList<>();
    private float slideOffset = 0;
    private RecyclerView rv_dialog_lists;
    private RecyclerViewUtil mRecyclerViewUtil;
    /**
     * onLoadMore stops paging once datas holds at least this many groups.
     */
    private long totalCount = 0;
    /**
     * Set by addComment to the clicked bean's positionCount plus one, and used as the scroll
     * target after a reply arrives.
     */
    private int positionCount = 0;
    private BottomSheetDialog rankSheetDialog;
    /**
     * Post id sent as "id" or "category_id" in detail, comment and paging requests; copied from
     * mCommentDetail in initView and replaced in onChipAdd.
     */
    private int categoryId = -1;
    private LayoutInflater mInflater;
    private TagFlowLayout mAppCategory;
    private TagFlowLayout mAppCategoryCustom;
    ImageView iv_app_image;
    TextView tv_app_name;
    TextView tv_app_desc;
    TextView tv_date;
    private RecyclerView appNeedRecyclerView;
    private RecyclerView appScreenshotsRecyclerView;
    private GridLayout function_grid;
    /**
     * Lock shared by the share worker thread and the observer that waits for it to finish loading
     * the image.
     */
    final Object object = new Object();

    ImageView mIconView;
    TextView mAppName;
    TagFlowLayout mGameTag;
    TextView mCurrentVersion;
    TextView mPubTimeMouth;
    TextView mPubTimeYear;
    TextView mGameSize;
    TextView mGameSizeUni;
    TextView mDownloadCount;
    ImageView iVAreaFlag;
    TextView mRequestVersionButton;
    TextView tvAppDeveloper;
    TextView tvAppTag;
    TextView mPubTime;
    TextView section_title_pre;
    /**
     * Loaded from preferences in initView.
     */
    List<String> updatingList;
    DownloadProgressButton downloadBtn;
    ApkSurePreferences preferences;
    Toolbar mToolbar;
    private StaggeredRecycleViewAdapter mRecyclerViewAdapter;
    private int mCount = 1;


    /**
     * Returns the listener that onActivityResult forwards every result to.
     */
    public OnActicityResultListener getOnActicityResultListener() {
        return onActicityResultListener;
    }

    /**
     * Any result reaching onActivityResult is passed to this listener before the ADD_TAG check
     * runs.
     */
    public void setOnActicityResultListener(OnActicityResultListener onActicityResultListener) {
        this.onActicityResultListener = onActicityResultListener;
    }

    /**
     * Sent with the share-config request and as "game_id" to the admin screen.
     */
    int gameId;

    private OnActicityResultListener onActicityResultListener;

    LinearLayout mAboutGame;
    LinearLayout mTagContainer;

    ActivitySquareCommentDetailBinding binding;

    private GridImageShowAdapter mAdapter;

    /**
     * Formats the post creation time shown in tv_tag_create_time as year.month.day.
     */
    private SimpleDateFormat mInstallOrUpdateDateSdfAll = new SimpleDateFormat("yyyy.MM.dd",
                                                                               Locale.getDefault());

    private View rootView;

    BottomSheetDialog rankDialog;

    EditText mTagEdit;

    /**
     * Request code used when opening the usage-access settings screen from showRecoderDialog.
     */
    private static final int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 100;

    private long mTaskId = -1L;

    List<DownloadGroupEntity> temps;

    /**
     * Runs after onCreate, so mCommentDetail is already restored when initView reads it. Admin
     * status and the title text are read before initView so they are in place when the views are
     * set up.
     */
    @Override
    public View onCreateView(@NonNull
                                     LayoutInflater inflater, @Nullable
                                     ViewGroup container,
                             @Nullable
                                     Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_square_comment_detail,
                                          container, false);
        rootView = binding.getRoot();
        // Starts the StatService session; onCreate and onDestroy report page start and end.
        StatService.start(requireContext());
        Application application = Application.getApplication();
        // With no logged-in user, isSupper keeps its default false.
        if (application.getUserInfo() != null) {
            isSupper = application.getUserInfo().isAdmin();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to an empty string; the detail observer only shows it when non-empty and
            // the post is tied to a game.
            titleText = bundle.getString("title_text", "");

        }
        apkTmp = new Apk();
        initView(rootView);

        return rootView;
    }

    String titleText;
    TextView titleTextView;
    RelativeLayout ll_app_info;

    /**
     * Restores the post payload from arguments when the fragment was created through the
     * no-argument constructor; requireArguments throws if there are no arguments at all.
     */
    @Override
    public void onCreate(@Nullable
                                 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips parsing when the one-argument constructor already set the payload.
        if (mCommentDetail == null) {
            mCommentDetail = new Gson().fromJson(requireArguments().getString("comment"), CategoryComment.class);
        }
        // Without this, onCreateOptionsMenu would not be called and menu_header_detail would not
        // be inflated.
        setHasOptionsMenu(true);
        // Paired with the onPageEnd call in onDestroy under the same page name.
        StatService.onPageStart(requireContext(), "评论详情Fragment");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_header_detail, menu);

        super.onCreateOptionsMenu(menu, inflater);

    }


    /**
     * Configures the WebView and loads the post body held in categoryData.name. The name field is
     * rewritten in place: a style block is prepended and local image paths are turned into file
     * URLs, so callers see the changed string afterwards.
     */
    public void initWebView(CategoryDetail.CategoryData categoryData) {
        WebSettings settings = binding.webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript is switched on only for posts whose is_supper_add equals 1; any other value
        // leaves the WebView default.
        if (categoryData.is_supper_add == 1) {
            binding.webView.getSettings().setJavaScriptEnabled(true);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The webViewClient field cancels loads that hit a certificate error.
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(new WebChromeClient());


        // Prepends the style rules: 16px body text, images stretched to full width with small
        // vertical margins, and reduced list indentation, ahead of the body markup.
        categoryData.name = "</Div>" +
                "<head>" +
                "<style>" +
                "body{font-size:16px}" +
                "</style>" +
                "<style>" +
                "img{ width:100% !important;margin-top:0.4em;margin-bottom:0.4em}" +
                "</style>" +
                "<style>" +
                "ul{ padding-left: 1em;margin-top:0em}" +
                "</style>" +
                "<style>" +
                "ol{ padding-left: 1.2em;margin-top:0em}" +
                "</style>" +
                "</head>" +
                "" + categoryData.name;
        // Collects the src values of the img tags in the combined HTML.
        ArrayList<String> imgList = RichUtils.returnImageUrlsFromHtml(categoryData.name);

        if (imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                if (!imgList.get(i).contains("http")) {
                    String url = "file://" + imgList.get(i);
                    categoryData.name = categoryData.name.replace(imgList.get(i), url);
                }
            }
        }
        // No base URL is given, so the page loads with the default blank base and images must be
        // absolute or file URLs.
        binding.webView.loadDataWithBaseURL(null, categoryData.name, "text/html", "utf-8", null);
    }

    /**
     * Placeholder overlay shown over the header views while the detail request is pending.
     */
    private Broccoli mBroccoli;

    /**
     * Created with the looper of the thread that constructs the fragment; showPlaceholders posts
     * the removal task on it.
     */
    private Handler mHandler = new Handler();

    /**
     * Builds grey oval placeholders over the game image, avatar, user name, source label and game
     * card, all driven by one shared pulsing animation, then shows them; the task removes them
     * after two seconds.
     */
    private void initPlaceholders() {
        @ColorInt
        int defColor = Color.parseColor(
                "#DDDDDD");

        mBroccoli = new Broccoli();
        // Scales only the width, from 30% to full size, over 600 ms, reversing forever so the
        // placeholders pulse.
        Animation animator = new ScaleAnimation(0.3f, 1.0f, 1.0f, 1.0f);
        animator.setDuration(600);
        animator.setRepeatMode(Animation.REVERSE);
        animator.setRepeatCount(Animation.INFINITE);
        mBroccoli.addPlaceholders(
                new PlaceholderParameter.Builder()
                        .setView(iv_app_image)
                        .setAnimation(animator)
                        .setDrawable(
                                DrawableUtils.createOvalDrawable(
                                        defColor))
                        .build(),
                new PlaceholderParameter.Builder()
                        .setView(userIcon)
                        .setAnimation(animator)
                        .setDrawable(
                                DrawableUtils.createOvalDrawable(
                                        defColor))
                        .build(),
                new PlaceholderParameter.Builder()
                        .setView(userName)
                        .setAnimation(animator)
                        .setDrawable(
                                DrawableUtils.createOvalDrawable(
                                        defColor))
                        .build(),
                new PlaceholderParameter.Builder()
                        .setView(titleTextView)
                        .setAnimation(animator)
                        .setDrawable(
                                DrawableUtils.createOvalDrawable(
                                        defColor))
                        .build(),

                new PlaceholderParameter.Builder()
                        .setView(ll_app_info)
                        .setAnimation(animator)
                        .setDrawable(
                                DrawableUtils.createOvalDrawable(
                                        defColor))
                        .build()
        );
        showPlaceholders();
    }

    /**
     * Removing pending callbacks first means repeated calls restart the two-second timer instead
     * of queuing several removals.
     */
    private void showPlaceholders() {
        mBroccoli.show();
        mHandler.removeCallbacks(task);
        mHandler.postDelayed(task, 2000);
    }

    /**
     * Dispatches on the clicked view id: the admin icon opens the admin screen, and the share icon
     * starts the share flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the admin detail screen for gameId, passed as "game_id".
            case R.id.iv_admin_setting: {
                Intent intent = new Intent(requireContext(),AdminGameDetailActivity.class);
                intent.putExtra("game_id",gameId);
                Debug.D("game_id"+gameId);
                startActivity(intent);
                break;
            }
            // Fetches the share config; on code 0 a worker thread loads the share image into
            // shareImg while the observer waits on object, then a chooser is opened with the title
            // and description, the application is flagged as shared, and the Aria download speed
            // setting is changed.
            case R.id.iv_detail_share: {// 分享

                ApiService.create("https://api.service.example/", ApkService.class)
                        .getShareConfig(gameId)
                        .observe(requireActivity(), shareResponse -> {
                            if (shareResponse != null) {
                                if (shareResponse.code == 0) {
                                    Share.Data data = shareResponse.data;
                                    // A one-element array lets the lambda set the flag, since
                                    // captured locals must be effectively final.
                                    final boolean[] done = {false};
                                    new Thread(() -> {
                                        URL url = Utils.stringToURL(data.img);
                                        HttpURLConnection conn = null;
                                        try {
                                            conn = (HttpURLConnection) url.openConnection();
                                            conn.connect();
                                            InputStream in = conn.getInputStream();
                                            // The decoded image is kept in shareImg; the text
                                            // intent below carries only the title and description.
                                            shareImg = BitmapFactory.decodeStream(new BufferedInputStream(in));
                                        } catch (IOException | RuntimeException e) {
                                            e.printStackTrace();
                                        }
                                        // Setting the flag and notifying under the same lock as
                                        // the wait loop means a worker that finishes first is seen
                                        // through the flag, and the observer does not wait for a
                                        // notify that has already happened.
                                        synchronized (object) {
                                            //唤醒操作
                                            done[0] = true;
                                            object.notify();
                                        }
                                    }).start();
                                    try {
                                        synchronized (object) {
                                            Debug.D("wait");
                                            // The loop re-checks the flag so a spurious wakeup
                                            // does not end the wait early.
                                            while (!done[0]) {
                                                object.wait();
                                            }
                                            Debug.D("wait end");
                                            WaitDialog.dismiss();
                                            Intent sendIntent = new Intent();
                                            sendIntent.setAction(Intent.ACTION_SEND);
                                            sendIntent.setType("text/plain");
                                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, data.title);
                                            sendIntent.putExtra(Intent.EXTRA_TEXT, data.desc );
                                            sendIntent = Intent.createChooser(sendIntent, data.title);
                                            WaitDialog.dismiss();
                                            startActivity(sendIntent);
                                            Application.getApplication().setShared(true);
                                            Aria.get(requireContext())
                                                    .getDownloadConfig()
                                                    .setMaxSpeed(0);
                                        }
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        });
                break;

            }
        }
    }

    /**
     * Binds the header views, sets up the image grid, then calls showSheetDialog, initPlaceholders
     * and initData in that order; initData needs bottomSheetAdapter, which showSheetDialog
     * creates.
     */
    public void initView(View view) {
        // Throws if mCommentDetail or its data is null, so the payload must be in place before the
        // view is built.
        categoryId = mCommentDetail.data.id;
        Debug.D("game_idacate"+gameId+" "+categoryId);
        mTagContainer = view.findViewById(R.id.tag_container);
        // Stays hidden until the post detail response arrives and the observer shows it.
        mTagContainer.setVisibility(View.GONE);

        mAboutGame = view.findViewById(R.id.about_game);

        mInflater = LayoutInflater.from(requireContext());
        mAppCategoryCustom =
                (TagFlowLayout) view.findViewById(R.id.id_flowlayout_custom);
        add_chip = view.findViewById(R.id.chip_add);

        //GAME detail initView
        mIconView = view.findViewById(R.id.iv_app_icon);
        mAppName = view.findViewById(R.id.tv_app_name);
        mGameTag = view.findViewById(R.id.tv_game_tag);
        mCurrentVersion = view.findViewById(R.id.current_version_tv);
        mPubTimeMouth = view.findViewById(R.id.tv_badge_mouth);
        mPubTimeYear = view.findViewById(R.id.tv_badge_year);
        mGameSize = view.findViewById(R.id.tv_game_size);
        mGameSizeUni = view.findViewById(R.id.tv_app_size_uni);
        mDownloadCount = view.findViewById(R.id.tv_download_count);
        iVAreaFlag = view.findViewById(R.id.iv_area_flag);
        mRequestVersionButton = view.findViewById(R.id.button_current_version);
        tvAppDeveloper = view.findViewById(R.id.tv_app_developer);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        preferences = new ApkSurePreferences(requireContext());
        updatingList = preferences.getUpdateApk(null, null);
        downCountBadge=view.findViewById(R.id.badge_downloads12);
        //toolbar
        mToolbar = view.findViewById(R.id.toolbar);
        cv_comment=view.findViewById(R.id.cv_comment);
        // Back navigation reports RESULT_OK to the host activity and finishes it.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();

            }
        });
        downloadBtn = view.findViewById(R.id.button_install);

        // Keeps the first page of Aria group download tasks, up to 100 entries.
        temps = Aria.download(requireContext()).getGroupTaskList(1, 100);
        RecyclerView screenshotsRecyclerView = view.findViewById(R.id.rv_app_screenshots);
        // Single-column vertical grid with 8dp spacing between images.
        screenshotsRecyclerView.setLayoutManager(new
                                                         FullyGridLayoutManager(getContext(), 1,
                                                                                RecyclerView.VERTICAL,
                                                                                false));
        screenshotsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1,
                                                                               ScreenUtils.dip2px(
                                                                                       getContext(),
                                                                                       8),
                                                                               false));

        mAdapter = new GridImageShowAdapter(getContext());
        // Tapping an image opens the full-screen preview at that position with downloading
        // disabled; nothing happens while the list is empty.
        mAdapter.setOnItemClickListener(new GridImageShowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                List<LocalMedia> selectList = mAdapter.getData();
                if (selectList.size() > 0) {

                    // 图片预览
                    PictureSelector.create(SquareCommentDetailFragment.this)
                            .setPictureStyle(
                                    new PictureParameterStyle())
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList);
                }
            }
        });

        mAdapter.setSelectMax(9);
        screenshotsRecyclerView.setAdapter(mAdapter);

        showSheetDialog(view);

        initPlaceholders();

        initData(mCommentDetail);

    }

    /**
     * Polls the download status with a blocking Retrofit call, so it has to run off the main
     * thread. A response whose code string parses to 0 is returned; any other code makes it wait
     * 10 seconds and call itself again, and an IOException ends the polling with null.
     */
    public GooglePendApk doCheckDownloadStatus(int apkId) {
        Debug.D("checkCheckDownloadStatus");
        try {
            Response<GooglePendApk> response = ApiService.create("https://api.service.example/", ApkService.class)
                    .checkDownloadStatus(apkId)
                    .execute();
            if (Integer.parseInt(response.body().code) == 0) {
                return response.body();
            }
            // 未就绪时 10 秒后重新查询
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return doCheckDownloadStatus(apkId);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Ends the StatService page started in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "评论详情Fragment");
    }

    /**
     * Lays out the screenshot URLs in a horizontal list backed by AppScreenshotsAdapter.
     */
    private void loadScreenshotsDataAndSetAdapter(ArrayList<String> screenshots) {
        appScreenshotsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(),
                                                                    LinearLayoutManager.HORIZONTAL,
                                                                    false);
        appScreenshotsRecyclerView.setLayoutManager(layoutManager);
        appScreenshotsRecyclerView.setAdapter(new AppScreenshotsAdapter(screenshots, requireContext()));
    }

    /**
     * Shows a dialog whose add button opens UserCreateCommentActivity and whose close button
     * dismisses it; width is three quarters of the screen, e.g. 1080 px gives 1080 / 4 * 3 = 810
     * px.
     */
    private void showDialog() {
        View v = LayoutInflater.from(requireContext()).inflate(R.layout.add_chip_dialog, null,
                                                               false);
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(v).create();
        ImageButton button_close = v.findViewById(R.id.btn_cancel_high_opion);
        Button buttonAddNewTag = v.findViewById(R.id.button_add_new_tag);
        buttonAddNewTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireContext(), UserCreateCommentActivity.class);
                requireContext().startActivity(intent);
            }
        });
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(((getScreenWidth(requireActivity()) / 4) * 3),
                                     WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Turns the server comments into FirstLevelBean groups with SecondLevelBean children, appends
     * them to datas, rebuilds data from the start and gives it to the adapter. A null payload,
     * data or comment list returns early, leaving both lists and the adapter as they were.
     */
    private void initData(CategoryComment commentDetail) {
        if (commentDetail == null || Objects.requireNonNull(commentDetail).data == null) return;
        List<CategoryComment.CommentData> comment = commentDetail.data.comment;
        if (comment == null) return;
        int commentSize = comment.size();
        for (int i = 0; i < commentSize; i++) {
            FirstLevelBean firstLevelBean = new FirstLevelBean();
            firstLevelBean.setContent(comment.get(i).content);
            // Server times are in seconds and the beans take milliseconds, e.g. 60 becomes 60000.
            firstLevelBean.setCreateTime(comment.get(i).created_at * 1000L);
            firstLevelBean.setHeadImg(comment.get(i).avatar);
            firstLevelBean.setId(comment.get(i).id+"");
            firstLevelBean.setIsLike(comment.get(i).have_like);//是否被点赞
            firstLevelBean.setLikeCount(comment.get(i).like_count);
            firstLevelBean.setUserName(comment.get(i).username);
            firstLevelBean.setDuration(comment.get(i).duration);
            firstLevelBean.setUserId(""+comment.get(i).uid);

            // Each group records the number of groups in this batch as its total.
            firstLevelBean.setTotalCount(commentSize);
            List<CategoryComment.CommentData> childComments = comment.get(i).child_comment;
            List<SecondLevelBean> childFeatrueBeans = new ArrayList<>();
            // child_comment is read without a null check, so each server comment must carry a
            // list, possibly empty.
            for (int j = 0; j < childComments.size(); j++) {
                SecondLevelBean secondLevelBean = new SecondLevelBean();
                secondLevelBean.setContent(childComments.get(j).content);
                secondLevelBean.setCreateTime(childComments.get(j).created_at * 1000L);
                secondLevelBean.setHeadImg(childComments.get(j).avatar);
                secondLevelBean.setId(""+childComments.get(j).id);
                secondLevelBean.setIsLike(childComments.get(j).have_like);
                secondLevelBean.setLikeCount(childComments.get(j).like_count);
                secondLevelBean.setUserName(childComments.get(j).username);
                secondLevelBean.setUserId(childComments.get(j).uid+"");

                // Every child loaded here is marked as a reply, addressed to to_username.
                int majorType = 1;
                secondLevelBean.setIsReply(majorType);
                secondLevelBean.setReplyUserName(childComments.get(j).to_username);
                secondLevelBean.setTotalCount(childComments.size());
                secondLevelBean.setDuration(childComments.get(j).duration);
                childFeatrueBeans.add(secondLevelBean);
                // The same list is set on each pass; a group with no children never gets a list
                // set, which dataSort treats as no children.
                firstLevelBean.setSecondLevelBeans(childFeatrueBeans);
            }
            datas.add(firstLevelBean);
        }
        // Position 0 makes dataSort clear data and rebuild it from every group.
        dataSort(0);
        bottomSheetAdapter.setNewData(data);
    }

    /**
     * Flattens datas into data from group index position onward: 0 or less clears data first, a
     * larger value appends only groups from that index. count starts at data.size(), grows by 2
     * per group and by its child count, and is stamped on the group and its children. E.g. group A
     * with 2 children and group B with none, from 0: A gets 4, its children 4, B gets 6, data =
     * [A, a0, a1, B]. With no groups at all a single type-4 item is added and data is not cleared.
     */
    private void dataSort(int position) {
        if (datas.isEmpty()) {
            data.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 4;
                }
            });
            return;
        }
        int count = 0;
        if (position <= 0) {
            data.clear();//对其重新填充
        }
        count = data.size();

        int groupsCount = datas.size();
        int secondCount = 0;
        FirstLevelBean firstLevelBean = null;
        SecondLevelBean secondLevelBean = null;
        for (int i = 0; i < groupsCount; i++) {
            if (i < position) continue;
            firstLevelBean = datas.get(i);
            if (firstLevelBean == null) continue;
            // Each group learns its index in datas, which like and reply handlers use to find it
            // again.
            firstLevelBean.setPosition(i);
            count += 2;

            List<SecondLevelBean> features = firstLevelBean.getSecondLevelBeans();

            if (features == null || features.isEmpty()) {
                firstLevelBean.setPositionCount(count);
                data.add(firstLevelBean);
                continue;
            }

            secondCount = features.size();
            count = count + secondCount;
            firstLevelBean.setPositionCount(count);
            data.add(firstLevelBean);

            for (int j = 0; j < secondCount; j++) {
                secondLevelBean = features.get(j);
                // Children record their index in the group and the group index, so a like can
                // write them back into datas.
                secondLevelBean.setChildPosition(j);
                secondLevelBean.setPosition(i);
                secondLevelBean.setPositionCount(count);

                data.add(secondLevelBean);
            }

            if (secondCount <= 0) {
                CommentMoreBean commentMoreBean = new CommentMoreBean();
                commentMoreBean.setPosition(i);
                commentMoreBean.setPositionCount(count);
                commentMoreBean.setTotalCount(firstLevelBean.getTotalCount());
                data.add(commentMoreBean);

            }
        }
    }


    /**
     * Refreshes the adapter and resets slideOffset; the view argument is not read.
     */
    public void show(View view) {
        bottomSheetAdapter.notifyDataSetChanged();
        slideOffset = 0;
    }

    /**
     * Countdown for the verification-code button: each tick greys it out, blocks clicks and shows
     * the seconds left; the finish callback restores text, clickability and green colour.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //    millisUntilFinished    参数又称为剩余时长
            btnGetcode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnGetcode.setClickable(false);
            // Integer division floors the remainder, e.g. 59999 ms shows 59.
            btnGetcode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
            //          为按钮赋值
        }

        @Override
        public void onFinish() {
            btnGetcode.setText("重新获取验证码");
            btnGetcode.setClickable(true);
            btnGetcode.setBackgroundColor(Color.parseColor("#4EB84A"));
        }

        /**
         * Stops the fragment's current timer; onFinish is called by hand because cancel does not
         * fire it, and the field is cleared so the next click creates a fresh timer.
         */
        public void cancelCountDownTimer() {
            if (time != null) {
                time.cancel();
                time.onFinish();
                time = null;
            }
        }
    }


    /**
     * Returns null for a null context, otherwise the resource string formatted with the given
     * arguments.
     */
    protected final String getText(Context context, int resId, Object... formatArgs) {
        if (context == null) return null;
        return context.getString(resId, formatArgs);

    }

    /**
     * Sets up the comment list shown in the page: the add icon and the comment bar open the input
     * dialog for a new top-level comment, the adapter is created over data, and the post detail is
     * requested. The observer fills the author row, source label, game card, title, body, images
     * and like counters.
     */
    private void showSheetDialog(View view) {
        ImageView addComment = view.findViewById(R.id.iv_add_comment);
        rv_dialog_lists = view.findViewById(R.id.dialog_bottomsheet_rv_lists);
        RelativeLayout rlComment = view.findViewById(R.id.rl_comment);

        addComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position -1 sends addComment down its top-level branch.
                initInputTextMsgDialog(null, false, null, -1);
            }
        });
        rlComment.setOnClickListener(v -> {
            initInputTextMsgDialog(null, false, null, -1);
        });
        // The adapter is given the data list itself, so dataSort's changes show after a notify.
        bottomSheetAdapter = new CommentDialogMutiAdapter(data);
        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Turns off item animations so full rebuilds redraw without animated changes.
        closeDefaultAnimator(rv_dialog_lists);
        bottomSheetAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        rv_dialog_lists.setAdapter(bottomSheetAdapter);
        initListener();
        // The request body is {"id": categoryId}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", categoryId);
        ApiService.create("https://api.service.example/", ApkService.class)
                .getCategoryDetail(jsonObject)
                .observe(requireActivity(), new Observer<CategoryDetail>() {

                    @Override
                    public void onChanged(CategoryDetail g) {
                        Debug.D("post response" + new Gson().toJson(g));
                        // A null response or data leaves the page as it was, with the tag
                        // container still hidden.
                        if (g == null || Objects.requireNonNull(g).data == null) return;
                        mTagContainer.setVisibility(View.VISIBLE);
                        CategoryDetail.CategoryData categoryData = g.data.category;
                        if (categoryData == null) return;
                        TextView mPlayTime = view.findViewById(R.id.tv_play_duration);
                        // The play-time row appears only when duration_time is positive; the
                        // displayed text comes from the separate duration field.
                        if (categoryData.duration_time > 0) {
                            mPlayTime.setVisibility(View.VISIBLE);
                            mPlayTime.setText("已玩: " + categoryData.duration);
                        }
                        userName = view.findViewById(R.id.tv_user_name);
                        userName.setText(categoryData.username);
                        TextView createdTime = view.findViewById(R.id.tv_tag_create_time);
                        createdTime.setText(mInstallOrUpdateDateSdfAll.format(categoryData.created_at * 1000));
                        userIcon = view.findViewById(R.id.iv_header);
                        // Loads the author avatar with corner radius 60 and default_avatar while
                        // it loads.
                        Glide.with(userIcon)
                                .load(categoryData.avatar)
                                .apply(GlideUtil.getRoundedCorners(60))
                                .placeholder(R.drawable.default_avatar)
                                .into(userIcon);
                        // Tapping the avatar opens the author's user center with their uid.
                        userIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(requireContext(),UserCenterActivity.class);
                                intent.putExtra("uid",categoryData.uid);
                                startActivity(intent);
                            }
                        });
                        titleTextView = view.findViewById(R.id.tv_come);
                        ll_app_info = view.findViewById(R.id.container_recommend);
                        // A downloader_game_id of 0 marks a standalone topic: the source label and
                        // game card are hidden, the toolbar title is set and a topic-detail event
                        // is tracked. Any other id tracks a comment-detail event and shows
                        // titleText if non-empty.
                        if (categoryData.downloader_game_id == 0) {
                            titleTextView.setVisibility(View.GONE);
                            ll_app_info.setVisibility(View.GONE);
                            mToolbar.setTitle("帖子详情");
                            DataAPI.sharedInstance(requireContext()).track("SquareTopicDetail", "", "topic_detail", categoryData.id);
                        } else {
                            DataAPI.sharedInstance(requireContext()).track("SquareCommentDetail", "", "comment_detail", categoryData.id);
                            if (!TextUtils.isEmpty(titleText)) {
                                titleTextView.setText(titleText);
                            }
                        }

                        // The game card is shown whenever game data is present, even after the
                        // branch above hid it; tapping it opens the game detail screen for
                        // downloader_game_id.
                        if (g.data.game != null) {
                            ll_app_info = view.findViewById(R.id.container_recommend);
                            ll_app_info.setVisibility(View.VISIBLE);
                            ll_app_info.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(requireContext(), GameDetailActivity.class);
                                    intent.putExtra("game_id", g.data.category.downloader_game_id);
                                    startActivity(intent);
                                }
                            });
                            tv_date = view.findViewById(R.id.tv_date);
                            mAppCategory = (TagFlowLayout) rootView.findViewById(R.id.id_flowlayout);
                            iv_app_image = rootView.findViewById(R.id.iv_app_image);
                            tv_app_name = rootView.findViewById(R.id.tv_app_name);
                            tv_date.setText(new SimpleDateFormat("yyyy.MM.dd",
                                                                 Locale.getDefault()).format(
                                    g.data.category.created_at * 1000));
                            Glide.with(iv_app_image).load(g.data.game.icon).into(iv_app_image);
                            tv_app_name.setText(g.data.game.name);
                            List<String> categoryString = new ArrayList<>();
                            if (g.data.game.tag_list != null) {
                                // Each tag name becomes a 9sp text chip inflated from
                                // tag_item_download; with a null tag_list the flow layout gets no
                                // adapter.
                                for (int i = 0; i < g.data.game.tag_list.size(); i++) {
                                    categoryString.add(g.data.game.tag_list.get(i).name);
                                }

                                mAppCategory.setAdapter(new TagAdapter<String>(categoryString) {


                                    @Override
                                    public View getView(FlowLayout parent, int position, String o) {
                                        TextView tv = (TextView) getLayoutInflater().inflate(
                                                R.layout.tag_item_download,
                                                mAppCategory, false);
                                        tv.setTextSize(9);
                                        tv.setText(o);
                                        return tv;
                                    }
                                });
                            }
                        }
                        // An empty title hides the title view instead of showing a blank line.
                        if (!TextUtils.isEmpty(categoryData.title)) {
                            binding.collectionTitle.setText(categoryData.title);
                        } else {
                            binding.collectionTitle.setVisibility(View.GONE);
                        }
                        // Called after the fields above are read, because it rewrites
                        // categoryData.name in place.
                        initWebView(categoryData);

                        bottomSheetAdapter.notifyDataSetChanged();
                        slideOffset = 0;
                        List<LocalMedia> images = new ArrayList<>();
                        // categoryData.img is iterated without a null check, so the response must
                        // include the list; each path becomes a LocalMedia item in the grid.
                        for (String item : categoryData.img) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(item);
                            images.add(localMedia);
                        }
                        mAdapter.setList(images);
                        mAdapter.notifyDataSetChanged();
                        // Any non-zero is_like or is_unlike shows that side as checked, alongside
                        // the two counts.
                        cv_comment.initChecked(categoryData.is_like==0?false:true,categoryData.is_unlike==0?false:true,categoryData.like_count,categoryData.unlike_count);
                        // isPraise true sends a like request and false sends an unlike; both pass
                        // the device id, and isTread is not read.
                        cv_comment.setOnEvaluateClickListener((isPraise, isTread) -> {
                            if (isPraise) {
                                ApiService.create("https://api.service.example/", ApkService.class)
                                        .likeCategory(categoryData.id, getAndroidId())
                                        .observe(requireActivity(), new Observer<Reply>() {
                                            @Override
                                            public void onChanged(Reply reply) {
                                                if (reply.getCode() == 0) {

                                                    // reply.getData() arrives as a Gson LinkedTreeMap,
                                                    // whose untyped numbers parse as doubles, so "count"
                                                    // is read as text, parsed and rounded, e.g. 12.0
                                                    // displays as 12.
                                                    cv_comment.cbPraise.setText(String.format("%d", (int)Math.round(Double.valueOf(((LinkedTreeMap) reply.getData()).get("count").toString()))));
                                                    Toast.makeText(requireActivity(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }else{
                                ApiService.create("https://api.service.example/", ApkService.class)
                                        .unLikeCategory(categoryData.id, getAndroidId())
                                        .observe(requireActivity(), new Observer<Reply>() {
                                            @Override
                                            public void onChanged(Reply reply) {
                                                if (reply.getCode() == 0) {
                                                    // Same parsing as the like branch, written into the
                                                    // tread counter.
                                                    cv_comment.cbTread.setText(String.format("%d", (int)Math.round(Double.valueOf(((LinkedTreeMap) reply.getData()).get("count").toString()))));
                                                    Toast.makeText(requireActivity(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                        });
                    }
                });

    }

    ImageView userIcon;
    TextView userName;

    /**
     * Routes child-view clicks by the item type stored in the view tag: 1 for groups, 2 for
     * children, 4 for the empty item. rl_group opens a reply dialog and ll_like sends a like. The
     * scroll listener is attached only if onChipAdd has already created mRecyclerViewUtil.
     */
    private void initListener() {
        bottomSheetAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter must tag clickable children with an Integer type; the cast fails for
                // any other tag.
                int type = (int) view.getTag();
                switch (type) {
                    case 1: // 一级评论
                        if (view.getId() == R.id.rl_group) {
                            //回复评论
                            initInputTextMsgDialog((View) view.getParent(), true,
                                                   bottomSheetAdapter.getData().get(position),
                                                   position);
                        } else if (view.getId() == R.id.ll_like) {
                            //点赞评论
                            JsonObject jsonObject1 = new JsonObject();
                            // The group's string id is sent as the like target.
                            jsonObject1.addProperty("id", ((FirstLevelBean) bottomSheetAdapter.getData().get(position)).getId());
                            Debug.D("post response" + new Gson().toJson(jsonObject1));
                            ApiService.create("https://api.service.example/", ApkService.class)
                                    .likeCategoryComment(jsonObject1)
                                    .observe(requireActivity(), new Observer<Reply>() {

                                        @Override
                                        public void onChanged(Reply g) {
                                            Debug.D("post response" + new Gson().toJson(g));
                                            // A null reply, null data or non-zero code leaves the
                                            // local counts unchanged.
                                            if (g == null || Objects.requireNonNull(g).getData() == null)
                                                return;
                                            if (g.getCode() != 0) return;
                                            FirstLevelBean firstLevelBean = (FirstLevelBean) bottomSheetAdapter.getData()
                                                    .get(position);
                                            // Toggles after the server accepts: a group with
                                            // isLike 0 and 5 likes becomes 6 with isLike 1, and
                                            // pressing again brings it back to 5 and 0.
                                            firstLevelBean.setLikeCount(firstLevelBean.getLikeCount() + (firstLevelBean.getIsLike() == 0 ? 1 : -1));
                                            firstLevelBean.setIsLike(firstLevelBean.getIsLike()!=0?0:1);
                                            // The bean is the same instance held in datas; writing
                                            // it back at its group index keeps the two lists
                                            // aligned before the full rebuild.
                                            datas.set(firstLevelBean.getPosition(), firstLevelBean);
                                            dataSort(0);
                                            bottomSheetAdapter.notifyDataSetChanged();
                                        }
                                    });

                        }
                        break;
                    case 2: // 二级评论
                        if (view.getId() == R.id.rl_group) { //回复评论
                            initInputTextMsgDialog(view, true,
                                                   bottomSheetAdapter.getData().get(position),
                                                   position);
                        } else if (view.getId() == R.id.ll_like) {
                            //点赞评论
                            SecondLevelBean secondLevelBean = (SecondLevelBean) bottomSheetAdapter.getData().get(position);
                            JsonObject jsonObject2 = new JsonObject();
                            jsonObject2.addProperty("id", secondLevelBean.getId());
                            Debug.D("post response" + new Gson().toJson(jsonObject2));

                            ApiService.create("https://api.service.example/", ApkService.class)
                                    .likeCategoryComment(jsonObject2)
                                    .observe(requireActivity(), new Observer<Reply>() {

                                        @Override
                                        public void onChanged(Reply g) {
                                            Debug.D("post response" + new Gson().toJson(g));
                                            if (g == null || Objects.requireNonNull(g).getData() == null)
                                                return;
                                            if (g.getCode() != 0) return;
                                            // Same toggle for a child comment: count up and isLike
                                            // 1 when it was 0, otherwise count down and isLike 0.
                                            secondLevelBean.setLikeCount(secondLevelBean.getLikeCount() + (secondLevelBean.getIsLike() == 0 ? 1 : -1));
                                            secondLevelBean.setIsLike(secondLevelBean.getIsLike()!=0?0:1);
                                            // Uses the group and child indices stamped by dataSort
                                            // to put the bean back; no rebuild is needed because
                                            // the adapter shows the same instance.
                                            datas.get(secondLevelBean.getPosition())
                                                    .getSecondLevelBeans()
                                                    .set(secondLevelBean.getChildPosition(),
                                                         secondLevelBean);
                                            bottomSheetAdapter.notifyDataSetChanged();
                                        }
                                    });
                        }
                        break;
                    case 4: // 空数据
                        // Tapping the empty item only clears datas; no request is sent here.
                        initRefresh();
                        break;

                }
            }
        });

        if (mRecyclerViewUtil != null) {
            mRecyclerViewUtil.initScrollListener(rv_dialog_lists);
        }
    }

    /**
     * Clears the group tree; data and the adapter are left untouched.
     */
    private void initRefresh() {
        datas.clear();
    }


    /**
     * 初始化评论弹窗
     */
    private void initInputTextMsgDialog(View view, final boolean isReply,
                                        final MultiItemEntity bean, final int position) {
        // dismissInputDialog always leaves the field null, so a new dialog is built on each call
        // and its send callback captures this call's isReply, bean and position.
        dismissInputDialog();
        if (view != null) {
            // Scrolls the tapped item up by its own top so it stays visible above the input
            // dialog.
            offsetY = view.getTop();
            scrollLocation(offsetY);
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(requireContext(),
                                                        R.style.dialog_center,
                                                        SquareCommentDetailFragment.this);
            inputTextMsgDialog.setmOnTextSendListener(
                    new InputTextMsgDialog.OnTextSendListener() {
                        @Override
                        public void onTextSend(String msg) {
                            addComment(isReply, bean, position, msg);
                        }

                        @Override
                        public void dismiss() {
                            // Undoes the earlier scroll when the dialog closes.
                            scrollLocation(-offsetY);
                        }
                    });

        }
        showInputTextMsgDialog();
    }


    /**
     * With a non-negative position the message is posted as a reply whose pid is the clicked
     * bean's id, and the returned comment is appended as a child of that bean's group. Otherwise
     * it is posted as a new top-level comment and inserted first. Both paths rebuild data with
     * dataSort(0) and then scroll.
     */
    private void addComment(final boolean isReply, final MultiItemEntity bean, final int position,
                            String msg) {
        //在未改变整体数据源之前去改变postion，这样做的结果就是导致position不确定随着数据源的改变而改变，要注意！所以根据position取到的bean，是不可信赖的。除非id没有改变
        if (position >= 0) {
            int pos = 0;
            int id = 0;

            SecondLevelBean secondLevelBean = new SecondLevelBean();
            if (bean instanceof FirstLevelBean) {
                FirstLevelBean firstLevelBean = (FirstLevelBean) bean;
                // Targets the row just after the group's block, e.g. a group with positionCount 4
                // gives 5.
                positionCount = firstLevelBean.getPositionCount() + 1;
                pos = firstLevelBean.getPosition();
                // Bean ids hold the server's numeric ids as strings, so they parse back to int for
                // the pid field.
                id = Integer.parseInt(firstLevelBean.getId());
            } else if (bean instanceof SecondLevelBean) {
                secondLevelBean = (SecondLevelBean) bean;
                positionCount = secondLevelBean.getPositionCount() + 1;
                pos = secondLevelBean.getPosition();
                id = Integer.parseInt(secondLevelBean.getId());
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("category_id", categoryId);
            jsonObject.addProperty("pid", id);


            jsonObject.addProperty("content", msg);
            // Copied to an effectively final local so the observer can read the group index.
            int finalPos = pos;
            ApiService.create("https://api.service.example/", ApkService.class)
                    .addCategoryComment(jsonObject)
                    .observe(requireActivity(), new Observer<UserInfo>() {

                        @Override
                        public void onChanged(UserInfo g) {
                            Debug.D("post response" + new Gson().toJson(g));
                            if (g == null) return;

                            SecondLevelBean secondLevelBean = new SecondLevelBean();
                            secondLevelBean.setReplyUserName(g.data.to_username);
                            secondLevelBean.setIsReply(isReply ? 1 : 0);

                            secondLevelBean.setContent(g.data.content);
                            secondLevelBean.setHeadImg(g.data.avatar);
                            secondLevelBean.setCreateTime(System.currentTimeMillis());
                            secondLevelBean.setIsLike(0);
                            secondLevelBean.setUserName(g.data.username);
                            secondLevelBean.setId(g.data.id+"");
                            // The next dataSort overwrites this with the group index, so the value
                            // set here only lasts until the rebuild.
                            secondLevelBean.setPosition(positionCount);
                            secondLevelBean.setDuration(g.data.duration);
                            List<SecondLevelBean> features = null;
                            features = datas.get(finalPos).getSecondLevelBeans();
                            // A group without a child list gets a new one holding the reply;
                            // otherwise the reply is appended at the end of its list.
                            if (features == null || features.size() == 0) {
                                features = new ArrayList<>();
                                features.add(secondLevelBean);
                                datas.get(finalPos).setSecondLevelBeans(features);

                            } else {
                                datas.get(finalPos)
                                        .getSecondLevelBeans()
                                        .add(secondLevelBean);
                            }
                            dataSort(0);
                            bottomSheetAdapter.notifyDataSetChanged();
                            // After 100 ms the list scrolls to the reply row. If positionCount
                            // reaches the last index it scrolls to the last item with
                            // Integer.MIN_VALUE, the layout manager's no-offset value; otherwise
                            // it uses the list height as the offset. E.g. with 6 rows and
                            // positionCount 5, 5 >= 5 selects row 5.
                            rv_dialog_lists.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((LinearLayoutManager) rv_dialog_lists.getLayoutManager()).scrollToPositionWithOffset(positionCount >= data.size() - 1 ?
                                                                                                                                  data.size() - 1 : positionCount,
                                                                                                                          positionCount >= data.size() - 1 ?
                                                                                                                                  Integer.MIN_VALUE : rv_dialog_lists.getHeight());//借助偏移量置顶（length随着滚动减小）
                                }
                            }, 100);
                        }
                    });
        } else {
            //往前面插入、新增一级评论
            JsonObject jsonObject = new JsonObject();
            // No pid is sent here, unlike the reply branch above.
            jsonObject.addProperty("category_id", categoryId);

            jsonObject.addProperty("content", msg);

            Debug.D("post response" + new Gson().toJson(jsonObject));

            ApiService.create("https://api.service.example/", ApkService.class)
                    .addCategoryComment(jsonObject)
                    .observe(requireActivity(), new Observer<UserInfo>() {

                        @Override
                        public void onChanged(UserInfo g) {
                            Debug.D("post response" + new Gson().toJson(g));
                            if (g == null) return;
                            // Only a zero code inserts the comment; other codes leave the list
                            // unchanged.
                            if (g.code == 0) {
                                FirstLevelBean firstLevelBean = new FirstLevelBean();
                                firstLevelBean.setUserName(g.data.username);
                                firstLevelBean.setId(g.data.id + "");
                                firstLevelBean.setHeadImg(g.data.avatar);
                                firstLevelBean.setCreateTime(System.currentTimeMillis());
                                firstLevelBean.setContent(g.data.content);
                                firstLevelBean.setLikeCount(0);

                                firstLevelBean.setDuration(g.data.duration);
                                firstLevelBean.setSecondLevelBeans(new ArrayList<SecondLevelBean>());
                                // Inserting at the front shifts every group index by one, which
                                // the following dataSort(0) stamps again.
                                datas.add(0, firstLevelBean);
                                dataSort(0);
                                bottomSheetAdapter.notifyDataSetChanged();
                                // Jumps to the top so the new comment is in view.
                                rv_dialog_lists.scrollToPosition(0);
                            }
                        }
                    });

        }
    }

    /**
     * Dismisses a visible dialog, cancels it and drops the reference, so initInputTextMsgDialog
     * always builds a fresh one.
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    /**
     * @return 获取屏幕高度
     */
    private int getWindowHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Ends paging once datas holds at least totalCount groups, e.g. 0 groups against a total of 0
     * ends at once. Otherwise it asks for comments of the same post, appends them as new groups
     * and flattens only the new groups onto data.
     */
    @Override
    public void onLoadMore() {
        if (datas.size() >= totalCount) {
            bottomSheetAdapter.getLoadMoreModule().loadMoreEnd(false);
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", categoryId);
        ApiService.create("https://api.service.example/", ApkService.class)
                .getCategoryComment(jsonObject)
                .observe(requireActivity(), new Observer<CategoryComment>() {

                    @Override
                    public void onChanged(CategoryComment g) {
                        Debug.D("post response" + new Gson().toJson(g));
                        // Marks the load as complete so the module can try again on the next
                        // scroll.
                        if (g == null || Objects.requireNonNull(g).data == null) {
                            bottomSheetAdapter.getLoadMoreModule().loadMoreComplete();
                            return;
                        }
                        List<CategoryComment.CommentData> comment = g.data.comment;
                        Debug.D("post response" + comment.size());
                        int commentSize = comment.size();
                        // Group count before appending; dataSort(start) skips the groups already
                        // flattened and continues counting from data.size(). E.g. 3 existing
                        // groups and 2 new ones give dataSort(3).
                        int start = datas.size();
                        for (int i = 0; i < commentSize; i++) {
                            FirstLevelBean firstLevelBean = new FirstLevelBean();
                            firstLevelBean.setContent(comment.get(i).content);
                            firstLevelBean.setCreateTime(comment.get(i).created_at * 1000L);
                            firstLevelBean.setHeadImg(comment.get(i).avatar);
                            firstLevelBean.setId("" + comment.get(i).id);
                            firstLevelBean.setIsLike(comment.get(i).have_like);
                            firstLevelBean.setLikeCount(comment.get(i).like_count);
                            firstLevelBean.setUserName(comment.get(i).username);

                            // Total is the index plus the batch size, e.g. a batch of 2 gives 2
                            // and 3.
                            firstLevelBean.setTotalCount(i + commentSize);
                            List<CategoryComment.CommentData> childComments = comment.get(i).child_comment;
                            List<SecondLevelBean> childFeatrueBeans = new ArrayList<>();
                            for (int j = 0; j < childComments.size(); j++) {
                                SecondLevelBean secondLevelBean = new SecondLevelBean();
                                secondLevelBean.setContent(childComments.get(j).content);
                                secondLevelBean.setCreateTime(childComments.get(j).created_at * 1000L);
                                secondLevelBean.setHeadImg(childComments.get(j).avatar);
                                secondLevelBean.setId(childComments.get(j).id + "");
                                secondLevelBean.setIsLike(childComments.get(j).have_like);
                                secondLevelBean.setLikeCount(childComments.get(j).like_count);
                                secondLevelBean.setUserName(childComments.get(j).username);
                                //0回复  1、回复某人
                                int majorType = 1;
                                secondLevelBean.setIsReply(majorType);
                                secondLevelBean.setReplyUserName(childComments.get(j).to_username);
                                // Children copy their group's total.
                                secondLevelBean.setTotalCount(firstLevelBean.getTotalCount());

                                childFeatrueBeans.add(secondLevelBean);
                                firstLevelBean.setSecondLevelBeans(childFeatrueBeans);
                            }
                            datas.add(firstLevelBean);
                        }
                        dataSort(start);
                        bottomSheetAdapter.notifyDataSetChanged();
                        bottomSheetAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                });
    }

    /**
     * 滑动到指定位置
     */
    public void scrollLocation(int scrollinit) {
        // Scrolls vertically by the given pixels, with positive values moving down; any exception,
        // such as from a list not yet set up, is only logged.
        try {
            rv_dialog_lists.smoothScrollBy(0, scrollinit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Zeroes all item animation durations and turns off change animations, so full rebuilds redraw
     * in place; the list must have its default SimpleItemAnimator for the cast to work.
     */
    public void closeDefaultAnimator(RecyclerView rv) {
        if (rv == null) return;
        rv.getItemAnimator().setAddDuration(0);
        rv.getItemAnimator().setChangeDuration(0);
        rv.getItemAnimator().setMoveDuration(0);
        rv.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * True when the file's app is installed according to Apk, or when its package is
     * com.android.vending and a launch intent exists for it; a null file gives false.
     */
    public boolean isInstalled(CloudApkFile mCloudApk) {
        apkTmp = new Apk();
        return mCloudApk != null && ((apkTmp.isInstalled(requireContext(),
                                                         mCloudApk)) ||(
                mCloudApk.getPackageName()!=null&&mCloudApk.getPackageName().equals("com.android.vending")&&(apkTmp.getInstalledPackageLaunchIntent(requireContext(),mCloudApk.getPackageName())!=null))

        );
    }

    /**
     * Checks the usage-stats app-op for this app's uid; only MODE_ALLOWED counts, so a default or
     * ignored mode returns false.
     */
    private boolean hasPermission() {
        AppOpsManager appOps = (AppOpsManager) requireActivity().getSystemService(
                Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                                         android.os.Process.myUid(),
                                         requireActivity().getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }


    /**
     * Shows a short toast and then the dialog that leads to the usage-access settings.
     */
    private void requestPermission() {
        Toast.makeText(requireContext(), "需要授权", Toast.LENGTH_SHORT).show();
        showRecoderDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Switches categoryId to the category at position in gameDetail, creates the scroll helper,
     * empties both lists and rebuilds them from the stored payload. position must be a valid index
     * into gameDetail's category list.
     */
    public void onChipAdd(int position, View feedChip, float[] mTempPt, GameDetail gameDetail) {
        int[] location = new int[2];
        feedChip.getLocationOnScreen(location);

        mRecyclerViewUtil = new RecyclerViewUtil();
        categoryId = gameDetail.data.category.get(position).id;
        datas.clear();
        data.clear();
        initData(mCommentDetail);
        this.dataSort(0);

    }

    /**
     * Confirm opens the usage-access settings for a result under request code 100, and close only
     * dismisses; width is five sixths of the screen, e.g. 1080 px gives 180 * 5 = 900 px.
     */
    private void showRecoderDialog() {
        View v = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_enable_record,
                                                               null,
                                                               false);
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(v).create();


        TextView tvConfirm = v.findViewById(R.id.button_confirm);
        ImageView button_close = v.findViewById(R.id.btn_cancel_high_opion);

        tvConfirm.setOnClickListener(v1 -> {
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            startActivityForResult(intent, MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS);
        });

        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(((getScreenWidth(requireActivity()) / 6) * 5),
                                     WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Screen height in pixels from the context's display metrics.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;

    }

    /**
     * Screen width in pixels, used to size the dialogs.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;

    }

    Button add_chip;
    /**
     * Holds the image loaded during the share flow.
     */
    Bitmap shareImg;

    /**
     * Every result is forwarded to the listener first. A result code equal to ADD_TAG then sends
     * addCategory with the returned tag and game id (0 when missing); that branch reads extras
     * from data, so it must be non-null, and the response is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (onActicityResultListener != null) {
            onActicityResultListener.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == SquareCommentDetailFragment.ADD_TAG) {
            String tag = data.getStringExtra("tag");
            int id = data.getIntExtra("game_id", 0);
            ApiService.create("https://api.service.example/", ApkService.class)
                    .addCategory(id, tag, 5, null, null)
                    .observe(requireActivity(), new Observer<GameDetail>() {


                        @Override
                        public void onChanged(GameDetail g) {

                            Debug.D("" + g);
                        }
                    });

        }

    }

    /**
     * Lets a host receive the results delivered to this fragment.
     */
    public interface OnActicityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }


    /**
     * Shows a full-screen dialog that the back key and outside touches cannot close, only its
     * close button. Each send click starts the countdown first; an empty phone field then cancels
     * it with a toast, and otherwise an SMS request is sent whose non-zero code also cancels it.
     */
    private void showVerifyNumberDialog(String title) {
        View v = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_phone_number, null,
                                                               false);
        Dialog dialog = new Dialog(requireContext(), R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        dialog.setCancelable(false);//点击外部不可dismiss
        dialog.setCanceledOnTouchOutside(false);


        EditText etPhone = v.findViewById(R.id.et_phone_number_dialog);
        EditText etVerify = v.findViewById(R.id.et_verify_dialog);
        TextView dialog_title_hint = v.findViewById(R.id.dialog_title_hint);
        ImageView button_close = v.findViewById(R.id.btn_cancel_high_opion);
        Button buttonBindPhoneNumber = v.findViewById(R.id.button_bind_phone);
        btnGetcode = v.findViewById(R.id.button_send_dialog);
        if (!TextUtils.isEmpty(title)) {
            dialog_title_hint.setText(title);
        }
        // The timer is created once and reused until cancelCountDownTimer clears it.
        btnGetcode.setOnClickListener(view -> {
            if (time == null) {
                //          总共60秒，每秒跳一次
                time = new TimeCount(60 * 1000, 1000);
            }
            time.start();
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                if (time != null) {
                    time.cancelCountDownTimer();
                }
            } else {

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone", etPhone.getText().toString());
                ApiService.create("https://api.service.example/", ApkService.class)
                        .sendSms(jsonObject)
                        .observe(requireActivity(), new Observer<Reply>() {

                            @Override
                            public void onChanged(Reply g) {

                                Debug.D("post response" + new Gson().toJson(g));
                                // With a null reply or data no toast appears and the countdown
                                // keeps running.
                                if (g == null || Objects.requireNonNull(g).getData() == null) return;
                                Toast.makeText(requireContext(), g.getMsg(), Toast.LENGTH_SHORT)
                                        .show();
                                if (g.getCode() != 0 && time != null) time.cancelCountDownTimer();
                            }
                        });
            }
        });
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                     WindowManager.LayoutParams.MATCH_PARENT);
    }

    Button btnGetcode;
    TimeCount time;

    /**
     * Reads the device's ANDROID_ID value, which the like and unlike requests send along with the
     * post id.
     */
    public String getAndroidId() {
        return Settings.System.getString(requireContext().getContentResolver(),
                                         Settings.Secure.ANDROID_ID);
    }

    public void enqueueDownloads(String str, int tag) {

    }

    /**
     * Removes every placeholder; showPlaceholders schedules it two seconds after showing them.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            mBroccoli.removeAllPlaceholders();
        }
    };


    /**
     * Used when the system recreates the fragment; onCreate then restores the payload from the
     * "comment" argument.
     */
    public SquareCommentDetailFragment() {
    }

    /**
     * Keeps the payload and also stores it as JSON in the arguments, so onCreate can rebuild it
     * after recreation.
     */
    public SquareCommentDetailFragment(CategoryComment commentBeanList) {
        mCommentDetail = commentBeanList;
        Bundle args = new Bundle();
        args.putString("comment", new Gson().toJson(commentBeanList));
        setArguments(args);
    }

    /**
     * Client for the post body: a certificate error cancels that load, and both URL override
     * methods leave the decision to the default client.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                       SslError sslError) {
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            request.getUrl().toString();
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    RelativeLayout downCountBadge;
    EvaluateView cv_comment;
    /**
     * True when the logged-in user is an admin; set in onCreateView.
     */
    boolean isSupper = false;
}
