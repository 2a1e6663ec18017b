/*
 * Shows one user-created category post, with its author header, image grid and like/unlike counts,
 * above a two-level comment thread in a RecyclerView. The post arrives as a CategoryComment and is
 * also stored as JSON in the arguments, so onCreate can rebuild it after the system recreates the
 * fragment. onCreateView wires the views, requests the category detail for the header, and turns
 * the embedded comments into FirstLevelBean and SecondLevelBean objects kept in datas. dataSort
 * flattens datas into data, the list the CommentDialogMutiAdapter shows, so every comment change
 * edits datas first, then re-sorts and notifies the adapter. Likes, new comments and replies are
 * sent through LiveData requests observed on the host activity, and text is typed into an
 * InputTextMsgDialog that is rebuilt each time it opens.
 */
package com.ixmerex.apksure.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.fragments.DownloadProgressButton;
import com.ixmerex.apksure.ui.view.EvaluateView;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.ui.view.pictureselector.FullyGridLayoutManager;
import com.ixmerex.apksure.ui.view.pictureselector.GlideEngine;
import com.ixmerex.apksure.ui.view.pictureselector.adapter.GridImageShowAdapter;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.Utils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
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

import retrofit2.Response;

/**
 * Acts as the load-more listener of the comment adapter and as the click handler for the admin and
 * share icons, which it routes by view id.
 */
public class CommentDetailFragment extends Fragment implements com.chad.library.adapter.base.listener.OnLoadMoreListener, View.OnClickListener {
    /**
     * Monitor shared by the share handler and its image-download thread: the thread sets a done
     * flag and notifies under this lock, and the handler waits on the same lock until the flag is
     * true.
     */
    final Object object = new Object();
    /**
     * Result code that onActivityResult treats as "a tag was added". It is compared with
     * resultCode, not requestCode, so the returning activity must set this exact value as its
     * result.
     */
    public static int ADD_TAG = 10001;
    Apk apkTmp;
    Button btnGetcode;
    LinearLayout mAboutGame;
    LinearLayout mTagContainer;
    Bitmap iconBitmap;
    Bitmap shareImg;
    CloudApkFile cloudApkFile;
    AsyncTask myImageTask;
    ImageView IvDetailShare;
    ImageView IvGameCollector;
    ImageView IvAdminSetting;
    Button add_chip;
    /**
     * Sent as the game_id extra to the admin screen and as the id for the share-config request;
     * initView only logs it.
     */
    int gameId;
    TextView mAppName;
    TextView mGameSize;
    DownloadProgressButton downloadBtn;
    RelativeLayout downCountBadge;
    TextView mPubTime;
    CategoryComment mCommentDetail;
    ImageView mIconView;
    TextView mGameSizeUni;
    private TagFlowLayout mAppCategoryCustom;
    private LayoutInflater mInflater;
    TextView google_addr;
    TagFlowLayout mGameTag;
    EditText mTagEdit;
    TextView tvAppTag;
    TextView tvAppDeveloper;
    TextView mCurrentVersion;
    TextView mPubTimeMouth;
    TextView mPubTimeYear;
    ImageView iVAreaFlag;
    TextView section_title_pre;
    /**
     * Snapshot of download group tasks, page 1 with up to 100 entries, read once in initView.
     */
    List<DownloadGroupEntity> temps;
    TextView tv_app_desc;
    TextView mDownloadCount;
    EvaluateView cv_comment;
    MaterialButton mAdminEditBt;
    List<String> updatingList;
    private static final int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 100;
    ApkSurePreferences preferences;
    TextView mRequestVersionButton;
    private InputTextMsgDialog inputTextMsgDialog;

    private long mTaskId = -1;
    /**
     * Flattened rows given to the adapter: each first-level comment followed by its replies, or a
     * single type-4 placeholder when there are no comments. dataSort rebuilds it from datas.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * First-level comments in display order. Every edit changes this list before dataSort
     * regenerates data, and a FirstLevelBean's stored position is its index here.
     */
    private List<FirstLevelBean> datas = new ArrayList<>();
    private CommentDialogMutiAdapter bottomSheetAdapter;

    private BottomSheetDialog rankSheetDialog;
    private RecyclerViewUtil mRecyclerViewUtil;
    private RecyclerView appScreenshotsRecyclerView;
    private float slideOffset = 0;
    /**
     * Upper bound used by onLoadMore: another page is requested only while datas holds fewer
     * comments than this. It starts at 0.
     */
    private long totalCount = 0;
    /**
     * Set by addComment to the replied-to row's positionCount plus one and read again by its
     * delayed scroll, so it must keep that value until the response arrives. dataSort uses a local
     * variable of the same name, not this field.
     */
    private int positionCount = 0;
    /**
     * -1 until initView copies the post id into it; onChipAdd can switch it. Used as the id for
     * the detail, comment, load-more and post requests.
     */
    private int categoryId = -1;
    /**
     * Top of the row last scrolled into view for a reply; the input dialog's dismiss callback
     * scrolls back by its negative. It keeps its previous value when a dialog opens without a row.
     */
    private int offsetY;
    /**
     * True only when a user is logged in and that user reports admin rights.
     */
    boolean isSupper = false;


    Toolbar mToolbar;

    /**
     * Polls the download-status endpoint for id until the body's code parses to 0, then returns
     * that body. Any other code sleeps and calls itself again, so each retry adds a stack frame,
     * and because execute() is synchronous the calling thread is blocked for every request and
     * wait. An IOException returns null; a null body or a non-numeric code throws instead.
     */
    public GooglePendApk doCheckDownloadStatus(int id) {
        Debug.D("checkCheckDownloadStatus");
        try {
            Response<GooglePendApk> androidAppDetailResponse = ApiService.create("https://api.store.example/", ApkService.class).checkDownloadStatus(id).execute();
            if (Integer.parseInt(androidAppDetailResponse.body().code) == 0) {
                return androidAppDetailResponse.body();
            } else {
                try {
                    // 10 * 1000 = 10000 ms between polls.
                    Thread.sleep(10 * 1000);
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
     * Countdown for the SMS button. It is created on the first click and set back to null by
     * cancelCountDownTimer, so the next click builds a fresh one.
     */
    TimeCount time;

    private GridLayout function_grid;
    private GridImageShowAdapter mAdapter;

    /**
     * Receives every result delivered to this fragment's onActivityResult, before the ADD_TAG
     * handling runs.
     */
    public interface OnActicityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public OnActicityResultListener getOnActicityResultListener() {
        return onActicityResultListener;
    }

    public void setOnActicityResultListener(OnActicityResultListener onActicityResultListener) {
        this.onActicityResultListener = onActicityResultListener;
    }

    private OnActicityResultListener onActicityResultListener;

    private View rootView;
    private RecyclerView rv_dialog_lists;

    /**
     * Constructor the system uses when it recreates the fragment; the post is then read back from
     * the arguments in onCreate.
     */
    public CommentDetailFragment() {
    }

    /**
     * Keeps the post in the field and also serialises it under "comment", so the no-argument path
     * can restore the same object after recreation.
     */
    public CommentDetailFragment(CategoryComment comment) {
        mCommentDetail = comment;
        Bundle args = new Bundle();
        args.putString("comment", new Gson().toJson(comment));
        setArguments(args);
    }

    /**
     * Year, month.day and full-date formatters. created_at values are in seconds, so callers
     * multiply by 1000 before formatting; for example 5 s becomes 5000 ms.
     */
    final private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy", Locale.getDefault());
    final private SimpleDateFormat mInstallOrUpdateDateSdfMouth = new SimpleDateFormat("MM.dd", Locale.getDefault());
    final private SimpleDateFormat mInstallOrUpdateDateSdfAll = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_comment_detail, container, false);
        StatService.start(requireContext());
        Application application = Application.getApplication();
        // A null user info means nobody is logged in, and isSupper stays false.
        if (application.getUserInfo() != null) {
            isSupper = application.getUserInfo().isAdmin();
        }
        apkTmp = new Apk();
        // initView reads mCommentDetail, which is already set because onCreate runs before
        // onCreateView.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null only after recreation through the no-argument constructor; the JSON written by the
        // other constructor is then parsed back. requireArguments throws if no arguments were ever
        // set.
        if (mCommentDetail == null) {
            mCommentDetail = new Gson().fromJson(requireArguments().getString("comment"), CategoryComment.class);
        }
        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
        StatService.onPageStart(requireContext(), "评论详情Fragment");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_header_detail, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onClick(View v) {
        // The admin icon opens the admin detail screen; the share icon fetches share data and
        // opens a share chooser. Other ids do nothing.
        switch (v.getId()) {
            case R.id.iv_admin_setting:
                Intent intent = new Intent(requireContext(), AdminGameDetailActivity.class);
                intent.putExtra("game_id", gameId);
                Debug.D("game_id" + gameId);
                startActivity(intent);
                break;
            case R.id.iv_detail_share:

                // Requests the share title, description and image URL for gameId. The observer is
                // bound to the host activity, and only a non-null response with code 0 continues.
                ApiService.create("https://api.store.example/", ApkService.class).getShareConfig(gameId).observe(requireActivity(), share -> {
                    if (share != null) {
                        if (share.code == 0) {
                            Share.Data shareGame = share.data;


                            // One-element array so the lambda can write the flag; it is read and
                            // written only while holding object.
                            final boolean[] done = {false};
                            // Downloads and decodes the share image into shareImg. An IO or
                            // runtime failure is printed and shareImg keeps its old value, but the
                            // flag is still set, so the waiting side is released in every case.
                            Thread thread = new Thread(() -> {
                                URL url = Utils.stringToURL(shareGame.img);
                                try {
                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                    connection.connect();
                                    InputStream is = connection.getInputStream();
                                    BufferedInputStream bis = new BufferedInputStream(is);
                                    shareImg = BitmapFactory.decodeStream(bis);
                                } catch (IOException | RuntimeException e) {
                                    e.printStackTrace();
                                }
                                synchronized (object) {
                                    done[0] = true;
                                    object.notify();
                                }
                            });//这个匿名线程只实现了下载图片功能
                            thread.start();
                            try {
                                synchronized (object) {
                                    Debug.D("wait");
                                    // The loop checks the flag again after each wake-up, so a
                                    // wake-up before the thread is done goes back to waiting. If
                                    // the thread finished before this point the flag is already
                                    // true and wait is skipped.
                                    while (!done[0]) {
                                        object.wait();
                                    }
                                    Debug.D("wait end");
                                    WaitDialog.dismiss();
                                    // The share intent carries only the title as subject and the
                                    // description as text; the downloaded bitmap is not attached
                                    // to it.
                                    Intent intent1 = new Intent();
                                    intent1.setAction(Intent.ACTION_SEND);
                                    intent1.setType("text/plain");

                                    intent1.putExtra(Intent.EXTRA_SUBJECT, shareGame.title);
                                    intent1.putExtra(Intent.EXTRA_TEXT, shareGame.desc);

                                    Intent chooserIntent = Intent.createChooser(intent1, shareGame.title);

                                    WaitDialog.dismiss();
                                    startActivity(chooserIntent);
                                    // The app is marked as shared right after the chooser starts,
                                    // whether or not the user completes a share.
                                    Application.getApplication().setShared(true);

                                    Aria.get(requireContext()).getDownloadConfig().setMaxSpeed(0);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                });


                break;
            default:
                break;
        }
    }


    /**
     * Binds the header views, sets up the image grid, then the comment list, then fills it.
     * showSheetDialog must run before initData, because initData calls setNewData on the adapter
     * that showSheetDialog creates.
     */
    public void initView(View headerView) {
        // Requires mCommentDetail.data to be non-null. categoryId is copied here before
        // showSheetDialog uses it for the detail request.
        categoryId = mCommentDetail.data.id;
        Debug.D("game_idacate" + gameId + " " + categoryId);


        mTagContainer = headerView.findViewById(R.id.tag_container);
        mAboutGame = headerView.findViewById(R.id.about_game);
        mInflater = LayoutInflater.from(requireContext());

        mAppCategoryCustom = headerView.findViewById(R.id.id_flowlayout_custom);

        add_chip = headerView.findViewById(R.id.chip_add);
        mIconView = headerView.findViewById(com.ixmerex.apksure.R.id.iv_app_icon);
        mAppName = headerView.findViewById(com.ixmerex.apksure.R.id.tv_app_name);
        mGameTag = headerView.findViewById(com.ixmerex.apksure.R.id.tv_game_tag);
        mCurrentVersion = headerView.findViewById(com.ixmerex.apksure.R.id.current_version_tv);
        mPubTimeMouth = headerView.findViewById(com.ixmerex.apksure.R.id.tv_badge_mouth);
        mPubTimeYear = headerView.findViewById(com.ixmerex.apksure.R.id.tv_badge_year);
        mGameSize = headerView.findViewById(com.ixmerex.apksure.R.id.tv_game_size);
        mGameSizeUni = headerView.findViewById(com.ixmerex.apksure.R.id.tv_app_size_uni);
        mDownloadCount = headerView.findViewById(com.ixmerex.apksure.R.id.tv_download_count);
        iVAreaFlag = headerView.findViewById(com.ixmerex.apksure.R.id.iv_area_flag);
        mRequestVersionButton = headerView.findViewById(R.id.button_current_version);

        tvAppDeveloper = headerView.findViewById(R.id.tv_app_developer);
        tv_app_desc = headerView.findViewById(com.ixmerex.apksure.R.id.tv_app_desc);
        preferences = new ApkSurePreferences(requireContext());
        updatingList = preferences.getUpdateApk(null, null);
        downCountBadge = headerView.findViewById(R.id.badge_downloads12);
        mToolbar = headerView.findViewById(R.id.toolbar);
        cv_comment = headerView.findViewById(R.id.cv_comment);
        // Back navigation finishes the host activity with RESULT_OK.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            }
        });
        downloadBtn = headerView.findViewById(R.id.button_install);
        temps = Aria.download(requireContext()).getGroupTaskList(1, 100);

        RecyclerView mRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_app_screenshots);
        // Four-column grid with 8 dp spacing, converted to pixels for the decoration.
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        int spacing = ScreenUtils.dip2px(getContext(), 8);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, spacing, false));
        mAdapter = new GridImageShowAdapter(getContext());
        // Tapping an image opens a full-screen preview of all grid images, starting at the tapped
        // index, with downloading turned off. Nothing happens while the grid is empty.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> data = mAdapter.getData();
            if (data.size() > 0) {
                PictureSelector.create(CommentDetailFragment.this).setPictureStyle(new PictureParameterStyle()).isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, data);
            }
        });
        //动态设置最大长度
        mAdapter.setSelectMax(9);

        mRecyclerView.setAdapter(mAdapter);

        showSheetDialog(headerView);

        initData(mCommentDetail);
    }

    /**
     * Formats a string resource with arguments, but returns null instead of throwing when context
     * is null, unlike requireContext.
     */
    @Nullable
    protected final String getText(Context context, int id, Object... formatArgs) {
        if (context != null) {
            return context.getString(id, formatArgs);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "评论详情Fragment");
    }

    /**
     * Shows imageUrls as a horizontal strip. appScreenshotsRecyclerView must be assigned
     * beforehand, because this method neither finds nor creates it.
     */
    private void loadScreenshotsDataAndSetAdapter(ArrayList<String> imageUrls) {
        appScreenshotsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        appScreenshotsRecyclerView.setLayoutManager(layoutManager);
        AppScreenshotsAdapter screenshotsAdapter = new AppScreenshotsAdapter(imageUrls, requireContext());
        appScreenshotsRecyclerView.setAdapter(screenshotsAdapter);
    }

    /**
     * Small dialog with an add button that opens UserCreateCommentActivity and a close icon. The
     * add button does not dismiss the dialog.
     */
    private void showDialog() {
        final View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.add_chip_dialog, null, false);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(requireContext()).setView(dialogView).create();
        ImageButton iv_dialog_close = dialogView.findViewById(R.id.btn_cancel_high_opion);
        Button add_tag = dialogView.findViewById(R.id.button_add_new_tag);
        add_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireContext(), UserCreateCommentActivity.class);
                requireContext().startActivity(intent);

            }
        });
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Width is three quarters of the screen width, divided first: 1080 px gives 1080 / 4 =
        // 270, then 270 * 3 = 810; 1081 px also gives 810.
        dialog.getWindow().setLayout(getScreenWidth(requireActivity()) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //获取屏幕的高度
    public static int getScreenHeight(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    //初始化数据
    private void initData(@Nullable CategoryComment response) {
        if (response == null || response.data == null) {
            return;
        }

        List<CategoryComment.CommentData> commentList = response.data.comment;
        if (commentList == null) return;
        final int responseSize = commentList.size();
        for (int i = 0; i < responseSize; i++) {
            FirstLevelBean bean = new FirstLevelBean();
            bean.setContent(commentList.get(i).content);
            // Server time is in seconds; times 1000 gives milliseconds.
            bean.setCreateTime(commentList.get(i).created_at * 1000L);
            bean.setHeadImg(commentList.get(i).avatar);
            bean.setId("" + commentList.get(i).id);
            bean.setIsLike(commentList.get(i).have_like);
            bean.setLikeCount(commentList.get(i).like_count);
            bean.setUserName(commentList.get(i).username);
            bean.setDuration(commentList.get(i).duration);
            bean.setUserId("" + commentList.get(i).uid);
            // Every first-level bean gets the number of comments in this response as its total.
            bean.setTotalCount(responseSize);
            // Read without a null check, so each comment must carry a reply list, even an empty
            // one.
            List<CategoryComment.CommentData> child_comment = commentList.get(i).child_comment;
            List<SecondLevelBean> secondLevelBeans = new ArrayList<>();
            for (int j = 0; j < child_comment.size(); j++) {
                SecondLevelBean secondLevelBean = new SecondLevelBean();
                secondLevelBean.setContent(child_comment.get(j).content);
                secondLevelBean.setCreateTime(child_comment.get(j).created_at * 1000L);
                secondLevelBean.setHeadImg(child_comment.get(j).avatar);
                secondLevelBean.setId("" + child_comment.get(j).id);
                secondLevelBean.setIsLike(child_comment.get(j).have_like);
                secondLevelBean.setLikeCount(child_comment.get(j).like_count);
                secondLevelBean.setUserName(child_comment.get(j).username);
                secondLevelBean.setUserId("" + child_comment.get(j).uid);
                // Marks each child as a reply so its to_username is shown as the reply target.
                secondLevelBean.setIsReply(1);
                secondLevelBean.setReplyUserName(child_comment.get(j).to_username);
                secondLevelBean.setTotalCount(child_comment.size());
                secondLevelBean.setDuration(child_comment.get(j).duration);
                secondLevelBeans.add(secondLevelBean);
                // Reached only when there is at least one child, so a comment with no replies
                // keeps the bean's default list. dataSort treats a null list and an empty list the
                // same way.
                bean.setSecondLevelBeans(secondLevelBeans);
            }
            datas.add(bean);
        }
        // Position 0 clears data and rebuilds it from the first comment.
        dataSort(0);
        bottomSheetAdapter.setNewData(data);
    }

    /**
     * 处理数据源
     *
     * @param position 开始位置
     */
    private void dataSort(int position) {
        if (datas.isEmpty()) {
            //没有评论时添加类型为4的空条目
            MultiItemEntity multiItemEntity = new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 4;
                }
            };
            // data is not cleared on this path, so the placeholder is appended after any rows it
            // still holds.
            data.add(multiItemEntity);
            return;
        }
        if (position <= 0) {
            data.clear();
        }
        //总的数据（含二级回复）数量
        int positionCount = data.size();
        //一级列表数据大小
        int datasSize = datas.size();
        // The local positionCount starts at the current row count, so counts on an appended page
        // continue from the rows already in data.
        for (int i = 0; i < datasSize; i++) {
            // Comments before position are skipped because an earlier call has already put them in
            // data.
            if (i >= position) {
                //一级评论
                FirstLevelBean firstLevelBean = datas.get(i);
                if (firstLevelBean != null) {
                    // Index in datas; the like and reply handlers use it to find this comment
                    // again.
                    firstLevelBean.setPosition(i);
                    //总数据量+1
                    positionCount++;
                    //+1因为后续会添加底部View
                    positionCount++;
                    List<SecondLevelBean> secondLevelBeans = firstLevelBean.getSecondLevelBeans();
                    if (secondLevelBeans != null && !secondLevelBeans.isEmpty()) {
                        int size = secondLevelBeans.size();
                        // Adds one per reply, on top of the comment itself and its footer.
                        positionCount = positionCount + size;
                        firstLevelBean.setPositionCount(positionCount);
                        data.add(firstLevelBean);
                        //二级item
                        for (int j = 0; j < size; j++) {
                            SecondLevelBean secondLevelBean = secondLevelBeans.get(j);
                            // childPosition is the index in the parent's reply list and position
                            // is the parent's index, so a reply is found again with
                            // datas.get(position).getSecondLevelBeans().get(childPosition).
                            secondLevelBean.setChildPosition(j);
                            secondLevelBean.setPosition(i);
                            secondLevelBean.setPositionCount(positionCount);
                            data.add(secondLevelBean);
                        }
                        if (size <= 0) {
                            CommentMoreBean commentMoreBean = new CommentMoreBean();
                            commentMoreBean.setPosition(i);
                            commentMoreBean.setPositionCount(positionCount);
                            commentMoreBean.setTotalCount(firstLevelBean.getTotalCount());
                            data.add(commentMoreBean);
                        }
                    } else {
                        // A comment with a null or empty reply list is added alone, with no reply
                        // rows.
                        firstLevelBean.setPositionCount(positionCount);
                        data.add(firstLevelBean);
                    }
                }
            }
        }
    }

    /**
     * Redraws the list rows from data and resets slideOffset to 0.
     */
    public void show(@NonNull View targetView) {
        bottomSheetAdapter.notifyDataSetChanged();
        slideOffset = 0;
    }

    /**
     * Wires the comment list and both add-comment triggers, then requests the category detail that
     * fills the post header, image grid and like/unlike widget. The adapter is built over the same
     * data list that dataSort fills.
     */
    private void showSheetDialog(View targetView) {
        ImageView iv_add_comment = targetView.findViewById(R.id.iv_add_comment);
        rv_dialog_lists = targetView.findViewById(R.id.dialog_bottomsheet_rv_lists);
        RelativeLayout rl_comment = targetView.findViewById(R.id.rl_comment);

        iv_add_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null row, no reply, no target and position -1 make addComment take its top-level
                // branch.
                initInputTextMsgDialog(null, false, null, -1);
            }
        });
        rl_comment.setOnClickListener(v -> initInputTextMsgDialog(null, false, null, -1));
        bottomSheetAdapter = new CommentDialogMutiAdapter(data);
        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(requireContext()));
        //解决RecyclerView底部闪烁
        closeDefaultAnimator(rv_dialog_lists);
        // The adapter's load-more module calls this fragment's onLoadMore when the list reaches
        // its end.
        bottomSheetAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        rv_dialog_lists.setAdapter(bottomSheetAdapter);
        // 初始化相关监听事件
        initListener();

        JsonObject params = new JsonObject();
        params.addProperty("id", categoryId);
        // The observer runs on the host activity's lifecycle. A null response, data or category
        // leaves the header as it is.
        ApiService.create("https://api.store.example/", ApkService.class).getCategoryDetail(params).observe(requireActivity(), new Observer<CategoryDetail>() {
            @Override
            public void onChanged(CategoryDetail response) {
                Debug.D("post response" + new Gson().toJson(response));
                if (response == null || response.data == null) {
                    return;
                }
                CategoryDetail.CategoryData categoryData = response.data.category;
                if (categoryData == null) return;

                TextView tv_play_duration = targetView.findViewById(R.id.tv_play_duration);
                // Play time is shown only when positive; otherwise visibility stays as the layout
                // defines it.
                if (categoryData.duration_time > 0) {
                    tv_play_duration.setVisibility(View.VISIBLE);
                    tv_play_duration.setText("已玩: " + categoryData.duration);
                }

                TextView tvUserName = targetView.findViewById(R.id.tv_user_name);
                tvUserName.setText(categoryData.username);
                TextView headerTime = targetView.findViewById(R.id.tv_tag_create_time);
                headerTime.setText(mInstallOrUpdateDateSdfAll.format(categoryData.created_at * 1000L));
                ImageView iv_header = targetView.findViewById(R.id.iv_header);
                // Rounded avatar with radius 60, showing the default avatar while loading or after
                // a failure.
                Glide.with(iv_header).load(categoryData.avatar).apply(GlideUtil.getRoundedCorners(60)).placeholder(R.drawable.default_avatar).into(iv_header);
                iv_header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(requireContext(), UserCenterActivity.class);
                        intent.putExtra("uid", categoryData.uid);
                        startActivity(intent);
                    }
                });
                TextView tvNumberDesc = targetView.findViewById(R.id.collection_desc);
                tvNumberDesc.setText(categoryData.name);
                bottomSheetAdapter.notifyDataSetChanged();
                slideOffset = 0;
                List<LocalMedia> list = new ArrayList<>();

                // img must be non-null. Each URL is wrapped as a LocalMedia path so the grid and
                // preview can show it, and the new list replaces the grid's contents.
                for (String url : categoryData.img) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(url);
                    list.add(media);
                }
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();


                // Non-zero flags mean the current device has already liked or unliked the post.
                cv_comment.initChecked(categoryData.is_like != 0, categoryData.is_unlike != 0, categoryData.like_count, categoryData.unlike_count);

                // Each click sends a like or unlike with the post id and the device ANDROID_ID. On
                // code 0 the count returned by the server replaces the label, and the server
                // message is shown.
                cv_comment.setOnEvaluateClickListener((isLike, isDislike) -> {
                    if (isLike) {
                        ApiService.create("https://api.store.example/", ApkService.class).likeCategory(categoryData.id, getAndroidId()).observe(requireActivity(), reply -> {
                            if (reply.getCode() == 0) {
                                LinkedTreeMap map = (LinkedTreeMap) reply.getData();
                                // Gson reads untyped JSON numbers as Double, so a count arrives
                                // like 12.0; it is rounded and printed as 12.
                                cv_comment.cbPraise.setText(String.format("%d", (int) Math.round(Double.valueOf(map.get("count").toString()))));
                                Toast.makeText(requireActivity(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        ApiService.create("https://api.store.example/", ApkService.class).unLikeCategory(categoryData.id, getAndroidId()).observe(requireActivity(), reply -> {
                            if (reply.getCode() == 0) {
                                LinkedTreeMap map = (LinkedTreeMap) reply.getData();
                                cv_comment.cbTread.setText(String.format("%d", (int) Math.round(Double.valueOf(map.get("count").toString()))));
                                Toast.makeText(requireActivity(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Routes clicks inside list rows by the clicked view's tag: 1 is a first-level comment, 2 a
     * reply, 4 the empty placeholder. Other tags do nothing.
     */
    private void initListener() {
        bottomSheetAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The tag must be an Integer: a null tag throws NullPointerException on unboxing,
                // and another type throws ClassCastException.
                switch ((int) view.getTag()) {
                    case 1:
                        //一级评论
                        if (view.getId() == R.id.rl_group) {
                            // The row's parent view is passed so the dialog scrolls by the top of
                            // the whole row.
                            initInputTextMsgDialog((View) view.getParent(), true, bottomSheetAdapter.getData().get(position), position);
                        } else if (view.getId() == R.id.ll_like) {
                            // Toggles the like on a first-level comment. Only on code 0 is local
                            // state flipped: isLike 0 with count 5 becomes isLike 1 with 6, and a
                            // second successful call gives 0 and 5 again.
                            JsonObject params = new JsonObject();
                            params.addProperty("id", ((FirstLevelBean) bottomSheetAdapter.getData().get(position)).getId()); //评论的id
                            Debug.D("post response" + new Gson().toJson(params));
                            ApiService.create("https://api.store.example/", ApkService.class).likeCategoryComment(params).observe(requireActivity(), new Observer<Reply>() {
                                @Override
                                public void onChanged(Reply response) {
                                    Debug.D("post response" + new Gson().toJson(response));
                                    // A response without data is ignored even when its code is 0.
                                    if (response == null || response.getData() == null) {
                                        return;
                                    }
                                    if (response.getCode() == 0) {
                                        //点赞成功后的操作

                                        FirstLevelBean itemData = (FirstLevelBean) bottomSheetAdapter.getData().get(position);
                                        itemData.setLikeCount((itemData.getLikeCount()) + ((itemData.getIsLike() == 0) ? 1 : -1));
                                        itemData.setIsLike(itemData.getIsLike() != 0 ? 0 : 1);
                                        // Writes the bean back at the datas index recorded by
                                        // dataSort, then rebuilds data from it.
                                        datas.set(itemData.getPosition(), itemData);
                                        dataSort(0);
                                        bottomSheetAdapter.notifyDataSetChanged();
                                    }
                                }

                            });
                        }
                        break;
                    case 4:
                        // Clears only datas; data and the adapter keep their rows until the next
                        // dataSort.
                        initRefresh();
                        break;
                    case 2:
                        if (view.getId() == R.id.rl_group) {
                            //进入这里说明是在二级评论里(可能是二级，也可能是二级下的二级评论回复)
                            initInputTextMsgDialog(view, true, bottomSheetAdapter.getData().get(position), position);
                        } else if (view.getId() == R.id.ll_like) {
                            // Read before the request is sent; the observer updates this same
                            // object.
                            SecondLevelBean itemData = (SecondLevelBean) bottomSheetAdapter.getData().get(position);
                            JsonObject params = new JsonObject();
                            params.addProperty("id", itemData.getId()); //评论的id
                            Debug.D("post response" + new Gson().toJson(params));
                            ApiService.create("https://api.store.example/", ApkService.class).likeCategoryComment(params).observe(requireActivity(), new Observer<Reply>() {
                                @Override
                                public void onChanged(Reply response) {
                                    Debug.D("post response" + new Gson().toJson(response));
                                    if (response == null || response.getData() == null) return;
                                    if (response.getCode() == 0) {
                                        //点赞成功后的操作
                                        itemData.setLikeCount((itemData.getLikeCount()) + ((itemData.getIsLike() == 0) ? 1 : -1));
                                        itemData.setIsLike(itemData.getIsLike() != 0 ? 0 : 1); //点赞的false/true
                                        // Writes the reply back through its parent index and child
                                        // index. dataSort is not needed because the number of rows
                                        // does not change.
                                        datas.get(itemData.getPosition()).getSecondLevelBeans().set(itemData.getChildPosition(), itemData);
                                        bottomSheetAdapter.notifyDataSetChanged();
                                    }
                                }

                            });

                        }
                }
            }
        });
        // A scroll listener is attached only when mRecyclerViewUtil exists, and onChipAdd is what
        // creates it.
        if (mRecyclerViewUtil != null)
            mRecyclerViewUtil.initScrollListener(rv_dialog_lists);

    }

    private void initRefresh() {
        datas.clear();
    }

    /**
     * 弹出输入框对话框
     *
     * @param layout 软键盘顶部布局
     * @param isReply 是否是回复
     * @param data 被回复的条目
     * @param position 回复的位置
     */
    private void initInputTextMsgDialog(View layout, final boolean isReply, final MultiItemEntity data, final int position) {
        dismissInputDialog();
        if (layout != null) {
            offsetY = layout.getTop();
            scrollLocation(offsetY);
        }

        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog<>(requireContext(), R.style.dialog_center, this);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String sendContent) {
                    //返回输入框中的内容和是否是回复
                    addComment(isReply, data, position, sendContent);
                }


                @Override
                public void dismiss() {
                    //滚回弹出前的位置
                    scrollLocation(-offsetY);
                }
            });
        }

        showInputTextMsgDialog();
    }

    /**
     * 添加评论或回复
     */
    private void addComment(final boolean isReply, final MultiItemEntity data, final int position, final String sendContent) {
        if (position >= 0) {

            final SecondLevelBean secondLevelBean = new SecondLevelBean();
            // pid stays 0 when data is neither bean type, and parentPosition then falls back to 0.
            int commentId = 0;
            int parentPosition;
            if (data instanceof FirstLevelBean) {
                FirstLevelBean itemData = (FirstLevelBean) data;
                // Example: a parent row with positionCount 6 gives 7, which the delayed scroll
                // later uses as its target row.
                positionCount = itemData.getPositionCount() + 1;
                parentPosition = itemData.getPosition();
                // Integer.parseInt throws NumberFormatException for a non-numeric id; the beans
                // built in this fragment hold ids made from ints.
                commentId = Integer.parseInt(itemData.getId());
            } else if (data instanceof SecondLevelBean) {
                SecondLevelBean itemData = (SecondLevelBean) data;
                positionCount = itemData.getPositionCount() + 1;
                parentPosition = itemData.getPosition();
                commentId = Integer.parseInt(itemData.getId());
            } else {
                parentPosition = 0;
            }
            final int finalParentPosition = parentPosition;
            JsonObject params = new JsonObject();
            params.addProperty("category_id", categoryId); //categoryId 是当前category的id
            params.addProperty("pid", commentId); //被回复评论的id
            params.addProperty("content", sendContent);

            ApiService.create("https://api.store.example/", ApkService.class).addCategoryComment(params).observe(requireActivity(), new Observer<UserInfo>() {
                @Override
                public void onChanged(UserInfo response) {
                    Debug.D("post response" + new Gson().toJson(response));
                    // Only a null response is filtered here; the code is not checked and
                    // response.data is read directly on this path.
                    if (response == null) {
                        return;
                    }
                    SecondLevelBean bean = new SecondLevelBean();
                    bean.setReplyUserName(response.data.to_username);
                    bean.setIsReply(isReply ? 1 : 0);
                    bean.setContent(response.data.content);
                    bean.setHeadImg(response.data.avatar);
                    bean.setCreateTime(System.currentTimeMillis());
                    bean.setIsLike(0);
                    bean.setUserName(response.data.username);
                    bean.setId("" + response.data.id);
                    // The next dataSort(0) overwrites this value with the parent's index, because
                    // dataSort sets every reply's position.
                    bean.setPosition(positionCount);
                    bean.setDuration(response.data.duration);
                    List<SecondLevelBean> secondLevelList = datas.get(finalParentPosition).getSecondLevelBeans();
                    // A parent with a null or empty reply list gets a new list; otherwise the
                    // reply is appended to the existing list in place.
                    if (secondLevelList == null || secondLevelList.size() == 0) {
                        secondLevelList = new ArrayList<>();
                        secondLevelList.add(bean);
                        datas.get(finalParentPosition).setSecondLevelBeans(secondLevelList);
                    } else {
                        datas.get(finalParentPosition).getSecondLevelBeans().add(bean);
                    }
                    dataSort(0);
                    bottomSheetAdapter.notifyDataSetChanged();
                    // The scroll runs 100 ms after the notify, so it targets the rebuilt rows.
                    rv_dialog_lists.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) rv_dialog_lists.getLayoutManager()).scrollToPositionWithOffset((positionCount >= CommentDetailFragment.this.data.size() - 1) ? CommentDetailFragment.this.data.size() - 1 : positionCount, (positionCount >= CommentDetailFragment.this.data.size() - 1) ? Integer.MIN_VALUE : rv_dialog_lists.getHeight());
                        }
                    }, 100);
                }

            });

        } else {
            JsonObject params = new JsonObject();
            params.addProperty("category_id", categoryId); //categoryId 是当前category的id
            params.addProperty("content", sendContent);
            Debug.D("post response" + new Gson().toJson(params));

            ApiService.create("https://api.store.example/", ApkService.class).addCategoryComment(params).observe(requireActivity(), new Observer<UserInfo>() {
                @Override
                public void onChanged(UserInfo response) {
                    Debug.D("post response" + new Gson().toJson(response));
                    if (response == null) {
                        return;
                    }
                    // Only code 0 adds a local bean; any other code leaves the list unchanged.
                    if (response.code == 0) {
                        FirstLevelBean secondLevelBean = new FirstLevelBean();
                        secondLevelBean.setUserName(response.data.username);
                        secondLevelBean.setId("" + response.data.id);
                        secondLevelBean.setHeadImg(response.data.avatar);
                        secondLevelBean.setCreateTime(System.currentTimeMillis());
                        secondLevelBean.setContent(response.data.content);
                        secondLevelBean.setLikeCount(0);
                        secondLevelBean.setDuration(response.data.duration);

                        // An empty reply list makes dataSort add the comment with no reply rows.
                        secondLevelBean.setSecondLevelBeans(new ArrayList<>());
                        // Inserted at the front. dataSort(0) then numbers every comment again, so
                        // all stored positions shift by one together.
                        datas.add(0, secondLevelBean);
                        dataSort(0);
                        bottomSheetAdapter.notifyDataSetChanged();
                        rv_dialog_lists.scrollToPosition(0);
                    }
                }
            });

        }
    }

    /**
     * 隐藏dialog并释放资源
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

    /**
     * 展示软键盘
     */
    private void showInputTextMsgDialog() {
        // The caller must have built inputTextMsgDialog first; a null field throws here.
        inputTextMsgDialog.show();
    }

    //获取window的高度
    private int getWindowHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onLoadMore() {

        if (datas.size() < totalCount) { //请求更多评论
            JsonObject params = new JsonObject();
            params.addProperty("id", categoryId);
            ApiService.create("https://api.store.example/", ApkService.class).getCategoryComment(params).observe(requireActivity(), new Observer<CategoryComment>() {
                @Override
                public void onChanged(CategoryComment response) {
                    Debug.D("post response" + new Gson().toJson(response));
                    if (response == null || response.data == null) {
                        bottomSheetAdapter.getLoadMoreModule().loadMoreComplete();
                        return;
                    }
                    List<CategoryComment.CommentData> commentList = response.data.comment;
                    // The comment list is read without a null check on this path.
                    Debug.D("post response" + commentList.size());

                    final int size = commentList.size();
                    // datas size before appending, so dataSort skips the comments that already
                    // have rows.
                    final int start = datas.size();
                    for (int i = 0; i < size; i++) {
                        FirstLevelBean bean = new FirstLevelBean();
                        bean.setContent(commentList.get(i).content);
                        bean.setCreateTime(commentList.get(i).created_at * 1000L);
                        bean.setHeadImg(commentList.get(i).avatar);
                        bean.setId("" + commentList.get(i).id);
                        bean.setIsLike(commentList.get(i).have_like);
                        bean.setLikeCount(commentList.get(i).like_count);
                        bean.setUserName(commentList.get(i).username);
                        // Example with a page of 3 comments: their totals become 3, 4 and 5.
                        bean.setTotalCount(i + size);
                        List<CategoryComment.CommentData> child_comment = commentList.get(i).child_comment;
                        List<SecondLevelBean> secondLevelBeans = new ArrayList<>();
                        for (int j = 0; j < child_comment.size(); j++) {
                            SecondLevelBean secondLevelBean = new SecondLevelBean();
                            secondLevelBean.setContent(child_comment.get(j).content);
                            secondLevelBean.setCreateTime(child_comment.get(j).created_at * 1000L);
                            secondLevelBean.setHeadImg(child_comment.get(j).avatar);
                            secondLevelBean.setId("" + child_comment.get(j).id);
                            secondLevelBean.setIsLike(child_comment.get(j).have_like);
                            secondLevelBean.setLikeCount(child_comment.get(j).like_count);
                            secondLevelBean.setUserName(child_comment.get(j).username);
                            secondLevelBean.setIsReply(1);
                            secondLevelBean.setReplyUserName(child_comment.get(j).to_username);
                            // Each reply copies its parent's total.
                            secondLevelBean.setTotalCount(bean.getTotalCount());
                            secondLevelBeans.add(secondLevelBean);
                            bean.setSecondLevelBeans(secondLevelBeans);
                        }
                        datas.add(bean);
                    }
                    dataSort(start);
                    bottomSheetAdapter.notifyDataSetChanged();
                    bottomSheetAdapter.getLoadMoreModule().loadMoreComplete();
                }

            });
        } else {
            bottomSheetAdapter.getLoadMoreModule().loadMoreEnd(false);
        }
    }


    /**
     * A positive length scrolls the content up and a negative one scrolls it back. Exceptions, for
     * example when the list has not been set up yet, are printed and ignored.
     */
    public void scrollLocation(int length) {
        try {
            rv_dialog_lists.smoothScrollBy(0, length);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * 解决RecyclerView底部闪烁问题
     *
     * @param rv 要关闭默认动画的列表
     */
    @SuppressWarnings("ConstantConditions")
    public void closeDefaultAnimator(@Nullable RecyclerView rv) {
        if (rv == null) return;
        rv.getItemAnimator().setAddDuration(0);
        rv.getItemAnimator().setChangeDuration(0);
        rv.getItemAnimator().setMoveDuration(0);
        rv.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * True when Apk reports the file as installed, or when the package is com.android.vending and
     * has a launch intent. A null file gives false. apkTmp is replaced on each call.
     */
    public boolean isInstalled(CloudApkFile file) {
        apkTmp = new Apk();
        return file != null && (apkTmp.isInstalled(requireContext(), file) ||
                (file.getPackageName() != null &&
                        file.getPackageName().equals("com.android.vending") &&
                        apkTmp.getInstalledPackageLaunchIntent(requireContext(), file.getPackageName()) != null));
    }

    /**
     * Checks only the usage-stats app op. MODE_DEFAULT, MODE_IGNORED and every other mode count as
     * not granted.
     */
    private boolean hasPermission() {
        AppOpsManager appOps = (AppOpsManager) requireActivity().getSystemService(Context.APP_OPS_SERVICE);
        int mode;
        mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), requireActivity().getPackageName());

        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Shows a short toast, then the explanation dialog whose confirm button opens the usage-access
     * settings.
     */
    private void requestPermission() {
        Toast.makeText(requireContext(), "需要授权", Toast.LENGTH_SHORT).show();
        showRecoderDialog();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Switches the list to the category at position in response: categoryId is updated, both lists
     * are cleared, and the rows are rebuilt from mCommentDetail. The new categoryId is what later
     * requests such as load-more and posting use. response.data.category must contain that index.
     */
    public void onChipAdd(int position, View view, float[] offset, GameDetail response) {
        view.getLocationOnScreen(new int[2]);
        // Creating this object lets the next initListener attach its scroll listener to the list.
        mRecyclerViewUtil = new RecyclerViewUtil();
        categoryId = response.data.category.get(position).id;
        datas.clear();
        data.clear();
        initData(mCommentDetail);
        dataSort(0);
    }

    /**
     * Confirm dismisses the dialog and opens usage-access settings with request code 100; the
     * result comes back through onActivityResult.
     */
    private void showRecoderDialog() {

        final View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_enable_record, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(dialogView).create();
        TextView tv_ok = dialogView.findViewById(R.id.button_confirm);
        tv_ok.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            startActivityForResult(intent, MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS);
        });
        ImageView iv_dialog_close = dialogView.findViewById(R.id.btn_cancel_high_opion);
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Width is five sixths of the screen width, divided first: 1080 / 6 = 180, then 180 * 5 =
        // 900.
        dialog.getWindow().setLayout(getScreenWidth(requireActivity()) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the listener first, whatever its codes.
        if (onActicityResultListener != null) {
            onActicityResultListener.onActivityResult(requestCode, resultCode, data);

        }
        // data must be non-null on this path, because the extras are read without a check.
        if (resultCode == ADD_TAG) {
            String tag = data.getStringExtra("tag");
            // This local shadows the field; it is 0 when the extra is missing. The addCategory
            // response is only logged.
            int categoryId = data.getIntExtra("game_id", 0);
            ApiService.create("https://api.store.example/", ApkService.class).addCategory(categoryId, tag, 5, null, null).observe(requireActivity(), new Observer<GameDetail>() {
                @Override
                public void onChanged(GameDetail response) {
                    Debug.D("" + response);

                }

            });
        }
    }

    /**
     * 弹出手机号验证对话框
     *
     * @param hint 标题提示
     */
    private void showVerifyNumberDialog(String hint) {
        // Full-screen dialog that ignores back and outside taps, so only the close icon dismisses
        // it.
        final View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_phone_number, null, false);
        Dialog dialog = new Dialog(requireContext(), R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText et_phone_number_dialog = dialogView.findViewById(R.id.et_phone_number_dialog);
        EditText et_verify_dialog = dialogView.findViewById(R.id.et_verify_dialog);
        TextView dialog_title_hint = dialogView.findViewById(R.id.dialog_title_hint);
        ImageView iv_dialog_close = dialogView.findViewById(R.id.btn_cancel_high_opion);
        Button btn_confirm = dialogView.findViewById(R.id.button_bind_phone);
        btnGetcode = dialogView.findViewById(R.id.button_send_dialog);
        if (!TextUtils.isEmpty(hint)) dialog_title_hint.setText(hint);

        // The countdown starts before the phone number is checked; an empty number or a non-zero
        // server code cancels it at once, which restores the button.
        btnGetcode.setOnClickListener(view -> {
            if (time == null) {
                // 60000 ms in 1000 ms steps, about 60 ticks.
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
            JsonObject params = new JsonObject();
            params.addProperty("phone", et_phone_number_dialog.getText().toString());

            ApiService.create("https://api.store.example/", ApkService.class).sendSms(params).observe(requireActivity(), response -> {
                Debug.D("post response" + new Gson().toJson(response));
                // A response without data shows no message, and the countdown keeps running.
                if (response == null || response.getData() == null) return;
                Toast.makeText(requireContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                if (response.getCode() != 0) {
                    if (time != null) {
                        time.cancelCountDownTimer();
                    }
                }
            });
        });
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Device identifier sent with post like and unlike requests.
     */
    public String getAndroidId() {
        return android.provider.Settings.System.getString(
                requireContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    public void enqueueDownloads(String url, int taskId) {

    }


    /**
     * Drives the SMS button through btnGetcode, the button of the most recently built dialog: each
     * tick disables it and shows the remaining seconds, and finishing enables it again.
     */
    class TimeCount extends CountDownTimer {
        /**
         * 参数 millisInFuture是总时长，countDownInterval是间隔时间
         *
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            btnGetcode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnGetcode.setClickable(false);
            // Integer division gives whole seconds: 59400 ms shows 59.
            btnGetcode.setText("(" + l / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            btnGetcode.setText("重新获取验证码");
            btnGetcode.setClickable(true);
            btnGetcode.setBackgroundColor(Color.parseColor("#4EB84A"));
        }

        /**
         * Acts on the fragment's time field, which may be a different instance from this one.
         * CountDownTimer.cancel does not call onFinish, so it is called directly to restore the
         * button, and nulling the field makes the next click create a new timer.
         */
        public void cancelCountDownTimer() {
            if (time != null) {
                time.cancel();
                time.onFinish();
                time = null;
            }
        }
    }
}
