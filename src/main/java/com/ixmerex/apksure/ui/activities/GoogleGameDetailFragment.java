/*
 * Shows one store entry fetched by package name, publishing area or numeric id, and lets the user
 * either download it or submit it for collection. initView wires the views and sends the detail
 * request; its observer fills the header, size, dates, icon and screenshots, then picks a button
 * mode from isLocal. Download mode builds a DownloadApp and passes it to download(), which starts
 * an Aria group download or falls back to TaskService. Collection mode first reads the user's info
 * and, if no phone is bound, opens a phone verification dialog whose countdown is a TimeCount held
 * in the shared time field. cloudApkFile and mGameDetail are set by the detail response and later
 * read by every button handler.
 */
package com.ixmerex.apksure.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.AppScreenshotsAdapter;
import com.ixmerex.apksure.adapters.DownloadPackagesAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.api.GooglePendApk;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.apk.ApkInstallDialog;
import com.ixmerex.apksure.clicker.OnDoubleClickListener;
import com.ixmerex.apksure.download.ApkDownloadTaskSaver;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.download.Data;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.fragments.DownloadProgressButton;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.FileSize;
import com.ixmerex.apksure.utils.ImageDownloader;
import com.ixmerex.apksure.utils.ImageDownloaderTask;
import com.ixmerex.apksure.utils.MiuiUtils;
import com.ixmerex.apksure.utils.Utils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Response;

/**
 * Aria is registered in onCreateView and unregistered in onDestroyView, so download callbacks are
 * bound to the view's lifetime.
 */
public class GoogleGameDetailFragment extends Fragment {
    View rootView;

    LinearLayout mTagContainer;

    private TagFlowLayout mAppCategoryCustom;
    Button add_chip;
    ImageView mIconView;
    TextView mAppName;
    TextView mCreateTime;
    TextView mCreateTimeYear;
    TextView mCountry;
    TextView mPkgSize;
    TextView mGameSizeUni;
    TextView mPubTime;
    TextView mCurrentVersion;
    MaterialTextView mRequestVersionButton;
    private RecyclerView appScreenshotsRecyclerView;
    DownloadProgressButton downloadBtn;
    List<DownloadGroupEntity> temps;
    AsyncTask myImageTask;
    ImageView iVAreaFlag;
    TextView google_addr;
    MaterialButton mAdminBanBt;
    MaterialButton mAdminEditBt;
    /**
     * Last detail response; the collection handlers read its developer and split URLs, so they
     * only work after the fetch has arrived.
     */
    GameDetail mGameDetail;
    /**
     * Built from the detail response and shared by the download, collection and phone binding
     * paths.
     */
    CloudApkFile cloudApkFile;
    ApkSurePreferences preferences;
    Apk apkTmp;
    Bitmap shareImg;
    Bitmap iconBitmap;
    /**
     * Countdown for the SMS code button; cancelCountDownTimer sets it back to null, so each code
     * that reads it checks for null first.
     */
    TimeCount time;
    /**
     * Assigned each time the verification dialog is built; TimeCount writes to whichever button
     * was assigned last.
     */
    Button btnGetcode;
    LinearLayout mGameTag;
    /**
     * Only Boolean.TRUE selects download mode; null or false both select collection mode.
     */
    Boolean isLocal;
    List<HashMap<String,Integer>> customTagList = new ArrayList<>();
    /**
     * Compared against the result code, not the request code, in onActivityResult.
     */
    static public int ADD_TAG = 10001;
    /**
     * Full date for the year badge and the update time; the month badge uses the shorter "MM.dd"
     * pattern below.
     */
    private SimpleDateFormat mInstallOrUpdateDateSdfAll = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    private SimpleDateFormat mInstallOrUpdateDateSdfMouth = new SimpleDateFormat("MM.dd", Locale.getDefault());
    List<String> updatingList;
    String packageName;
    String pubArea;
    /**
     * Zero means no id, so the request leaves it out.
     */
    int iosId;
    /**
     * Stays -1 until download() creates an Aria group task, then holds that task's id.
     */
    private long mTaskId = -1;
    final Object object = new Object();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are inflated and bound before the request in initView, because its observer writes
        // straight into them.
        rootView = inflater.inflate(R.layout.activity_game, container, false);
        StatService.start(requireContext());
        Aria.download(this).register();
        apkTmp = new Apk();
        initView(rootView);
        return rootView;
    }

    /**
     * Looks up every view, then builds the detail request from packageName, pubArea and iosId,
     * adding each only when it is non-empty or non-zero. The response is observed on the host
     * activity, so the callback runs on the main thread and can touch views directly.
     */
    public void initView(View view){
        mTagContainer = view.findViewById(R.id.tag_container);
        // Kept invisible until a valid detail arrives, so empty tags are never shown.
        mTagContainer.setVisibility(View.INVISIBLE);
        mAppCategoryCustom = view.findViewById(R.id.id_flowlayout_custom);
        add_chip = view.findViewById(R.id.chip_add);
        mIconView = view.findViewById(R.id.iv_app_icon);
        mAppName = (TextView) view.findViewById(R.id.tv_app_name);
        mCreateTime = (TextView) view.findViewById(R.id.tv_badge_mouth);
        mCreateTimeYear = (TextView) view.findViewById(R.id.tv_badge_year);
        mCountry = (TextView) view.findViewById(R.id.tv_country);
        // Runs before the fetch, so it uses whatever pubArea holds now; an unknown code gives null
        // text through getData.
        mCountry.setText(pubArea == null ? null : getData(pubArea));
        mPkgSize = (TextView) view.findViewById(R.id.tv_game_size);
        mGameSizeUni = (TextView) view.findViewById(R.id.tv_app_size_uni);
        mPubTime = (TextView) view.findViewById(R.id.tv_pub_time);

        if (mGameTag != null) mGameTag.setVisibility(View.INVISIBLE);

        mCurrentVersion = (TextView) view.findViewById(R.id.current_version_tv);

        mRequestVersionButton = (MaterialTextView) view.findViewById(R.id.button_current_version);
        preferences = new ApkSurePreferences(requireContext());
        // Both arguments are null here; the list is loaded once when the view is built.
        updatingList = preferences.getUpdateApk(null, null);
        iVAreaFlag = (ImageView) view.findViewById(R.id.iv_area_flag);
        ((ImageView)view.findViewById(R.id.card_back)).setOnClickListener(v -> requireActivity().finish());

        ((RelativeLayout)view.findViewById(R.id.badge_downloads_main)).setVisibility(View.GONE);
        ((RelativeLayout)view.findViewById(R.id.badge_downloads12)).setVisibility(View.GONE);

        appScreenshotsRecyclerView = (RecyclerView) view.findViewById(R.id.rv_app_screenshots);
        // A horizontal list, so screenshots scroll sideways.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        appScreenshotsRecyclerView.setLayoutManager(layoutManager);
        appScreenshotsRecyclerView.setHasFixedSize(true);

        downloadBtn = (DownloadProgressButton) view.findViewById(R.id.button_install);

        temps = Aria.download(this).getGroupTaskList(1, 100);

        JsonObject obj = new JsonObject();
        // Each key is added only when its value is present, so the server gets only the filters
        // that were supplied.
        if(!TextUtils.isEmpty(packageName)) {
            obj.addProperty("package_name", packageName);
        }
        if(!TextUtils.isEmpty(pubArea)) {
            obj.addProperty("pub_area", pubArea);
        }
        if(iosId != 0) {
            obj.addProperty("ios_id", iosId);
        }
        Debug.D("getApkDetail "+obj.toString());

        ApiService.create("https://api.store-backend.example/", ApkService.class).getGoogleApkDetail(obj).observe(requireActivity(), new Observer<GameDetail>() {
            @Override
            public void onChanged(GameDetail gameDetail) {
                Debug.D("getApkDetail success");

                // A null response or missing data leaves the screen as it was, with the tag
                // container still hidden.
                if(gameDetail != null && Objects.requireNonNull(gameDetail).data != null && gameDetail.data != null){
                    // Local entries open GameDetailActivity by id and finish the host, but the
                    // rest of this block still runs on the views being torn down.
                    if(gameDetail.data.is_local){
                        Intent intent = new Intent(requireContext(), GameDetailActivity.class);
                        intent.putExtra("game_id",gameDetail.data.id);
                        requireContext().startActivity(intent);
                        requireActivity().finish();
                    }
                    mGameDetail = gameDetail;
                    cloudApkFile = CloudApkFile.buildByGameDetail(gameDetail.data);
                    mTagContainer.setVisibility(View.VISIBLE);
                    mAppName.setText(gameDetail.data.name);
                    // pub_at is in seconds; times 1000 gives milliseconds for Date, so
                    // 1,600,000,000 becomes 1,600,000,000,000.
                    mCreateTime.setText(mInstallOrUpdateDateSdfMouth.format(new Date(gameDetail.data.pub_at * 1000L)));
                    mCreateTimeYear.setText(mInstallOrUpdateDateSdfAll.format(new Date(gameDetail.data.pub_at * 1000L)));
                    // The formatted size is split so the last character is the unit and the rest
                    // is the number; a string such as "12.5M" gives "12.5" and "M". The formatted
                    // string must not be empty.
                    String str = FileSize.format(gameDetail.data.size);
                    String mGameSize = str.substring(0, str.length()-1);
                    String mGameSizeUnit = str.substring(str.length()-1, str.length());
                    mPkgSize.setText(mGameSize);
                    mGameSizeUni.setText(mGameSizeUnit);
                    mPubTime.setText(mInstallOrUpdateDateSdfAll.format(new Date(gameDetail.data.updated_at * 1000L)));
                    mCurrentVersion.setText(gameDetail.data.version);
                    Glide.with(iVAreaFlag).load(gameDetail.data.pub_area_icon).into(iVAreaFlag);

                    if (!TextUtils.isEmpty(gameDetail.data.icon)) {
                        // The icon loads through ImageDownloaderTask and the bitmap is kept in
                        // iconBitmap; Glide only draws it if the context is still usable, since
                        // the callback can come after the activity has gone.
                        myImageTask = new ImageDownloaderTask(new ImageDownloader(){

                            @Override
                            public void onLoadSuccess(Bitmap iconBitmap) {
                                GoogleGameDetailFragment.this.iconBitmap = iconBitmap;
                                if (!isValidContextForGlide(getContext())) {
                                    return;
                                }
                                Glide.with(requireActivity()).load(iconBitmap).into(mIconView);
                            }
                        });
                        myImageTask.execute(Utils.stringToURL(gameDetail.data.icon));
                    }


                    // A double tap copies the Play Store details URL for the package to the
                    // clipboard and shows a toast.
                    if (google_addr != null) google_addr.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
                        @Override
                        public void onDoubleClick() {
                            ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            //创建剪贴板，并存入数据
                            Uri u = Uri.parse("https://play.google.com/store/apps/details?id="+gameDetail.data.package_name);
                            ClipData clipData = ClipData.newPlainText(null,u+"");
                            //存放到剪贴板上
                            clipboardManager.setPrimaryClip(clipData);
                            Toast.makeText(requireContext(), "已复制链接到粘贴板",Toast.LENGTH_SHORT).show();
                        }
                    }));

                    // Screenshots are copied into a new ArrayList and the adapter is only set when
                    // at least one exists.
                    if(gameDetail.data.img != null && gameDetail.data.img.size() != 0) {
                        ArrayList<String> screenshots = new ArrayList<String>(gameDetail.data.img);
                        loadScreenshotsDataAndSetAdapter(screenshots);
                    }

                    // The mode is chosen once per response: download for local entries, collection
                    // otherwise.
                    if(Boolean.TRUE.equals(GoogleGameDetailFragment.this.isLocal)){
                        downloadBtn.setFinishText("下载");
                        downloadBtn.setCurrentText("下载");

                        downloadBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                downloadBtn.setFinishText("下载中");
                                downloadBtn.setCurrentText("下载中");
                                // packageMeta builds a new PackageMeta on every call from
                                // cloudApkFile. The id and version number must be numeric strings
                                // or parsing throws, and split URLs come from mGameDetail.
                                DownloadApp o = new DownloadApp() {

                                    @Override
                                    public PackageMeta packageMeta() {
                                        return new PackageMeta.Builder(cloudApkFile.getPackageName())
                                                .setLabel(cloudApkFile.getName())
                                                .setHasSplits(false)
                                                .setIsSystemApp(false)
                                                .setId(Integer.parseInt(cloudApkFile.getId()))
                                                .setVersionCode(Long.parseLong(cloudApkFile.getVersionNum()))
                                                .setVersionName(cloudApkFile.getVersionName())
                                                .setIconUrl(cloudApkFile.getIconUrl())
                                                .setApkUrl(cloudApkFile.getmMainApkUrl())
                                                .setObbUrl(null)
                                                .setSplitsUrl(mGameDetail.data.splits_url)
                                                .setSize(cloudApkFile.getPackageSize())
                                                .setName(cloudApkFile.getName())
                                                .build();
                                    }
                                };
                                download(o);
                            }
                        });
                    }else{
                        downloadBtn.setFinishText("收录");
                        downloadBtn.setCurrentText("收录");

                        downloadBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The user info request carries one fixed property; only the phone
                                // in the reply is used.
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("a","a");
                                ApiService.create("https://api.store-backend.example/", ApkService.class)
                                        .getUserInfo(jsonObject).observe(requireActivity(), new Observer<UserInfo>() {
                                    @Override
                                    public void onChanged(UserInfo userInfo) {
                                        Debug.D("post response" + new Gson().toJson(userInfo));
                                        if(userInfo != null && Objects.requireNonNull(userInfo).data != null){
                                            // With no bound phone, any running countdown is
                                            // cancelled and a fresh 60-second timer with 1-second
                                            // ticks is made before the verification dialog opens.
                                            if(TextUtils.isEmpty(userInfo.data.phone)){
                                                if(time != null) {
                                                    time.cancel();
                                                }
                                                time = new TimeCount(60000, 1000);
                                                showVerifyNumberDialog(" 需要认证手机号后才能收录游戏");
                                            }else{
                                                // With a phone bound, area, id and developer are
                                                // copied onto cloudApkFile before the collection
                                                // task starts, so the task gets all three.
                                                downloadBtn.setFinishText("收录中");
                                                downloadBtn.setCurrentText("收录中");
                                                cloudApkFile.setArea(pubArea);
                                                cloudApkFile.setIosId(iosId);

                                                cloudApkFile.setDeveloper(mGameDetail.data.developer);
                                                System.out.println("jfaiejfaijefijaijefiae");
                                                TaskService.start(requireContext(), cloudApkFile);
                                            }

                                        }
                                    }
                                });

                            }
                        });

                    }
                    if (temps != null && temps.size() == 0) {

                    }
                }
            }
        });
    }


    /**
     * Returns false for a null context or for an Activity that is destroyed or finishing; any
     * other context, including a non-Activity one, counts as valid.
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

    /**
     * On the tag result, the tag text and game id (default 0) from the returned intent are sent to
     * addCategory; the reply is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == ADD_TAG){
            String result = data.getStringExtra("tag");
            int id = data.getIntExtra("game_id", 0);
            ApiService.create("https://api.store-backend.example/", ApkService.class).addCategory(id,result,5,null,null).observe(requireActivity(), new Observer<GameDetail>() {
                @Override
                public void onChanged(GameDetail gameDetail) {
                    Debug.D(gameDetail+"");
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        Aria.download(this).unRegister();
        super.onDestroyView();
    }


    /**
     * Formats the string resource with the given arguments, or returns null when there is no
     * context.
     */
    protected final String getText(final Context context, final int stringResourceId, final Object... parameters) {
        if (null != context) {
            final String text = context.getString(stringResourceId, parameters);
            return text;
        }
        return null;
    }


    private void goToUrl(String url) {
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Blocking poll: execute() runs the call on the calling thread, so it must not run on the main
     * thread. A code of 0 returns the body. Any other code waits 10 seconds and calls itself
     * again, so each retry adds a stack frame. An IOException ends the polling with null.
     */
    public GooglePendApk doCheckDownloadStatus(int taskId) {
        Debug.D("checkCheckDownloadStatus");

        try {
            Response<GooglePendApk> response = ApiService.create("https://api.store-backend.example/", ApkService.class).checkDownloadStatus(taskId).execute();
            // The code arrives as a string and is parsed to an int, so it must be numeric.
            int code = Integer.parseInt(response.body().code);
            if(code == 0) {
                return response.body();
            }else {
                try {
                    Thread.sleep(10 * 1000);
                } catch(InterruptedException ex){
                    ex.printStackTrace();
                }

                return doCheckDownloadStatus(taskId);
            }
        } catch(IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Sets a fresh horizontal layout manager before the adapter, so this also works if the list
     * was reset after initView.
     */
    private void loadScreenshotsDataAndSetAdapter(ArrayList<String> screenshotsUrls) {
        appScreenshotsRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        appScreenshotsRecyclerView.setLayoutManager(layoutManager);
        AppScreenshotsAdapter appScreenshotsAdapter = new AppScreenshotsAdapter(screenshotsUrls, requireContext());
        appScreenshotsRecyclerView.setAdapter(appScreenshotsAdapter);
    }

    /**
     * Delegates straight to doCheckDownloadStatus, with the same blocking and retry behaviour.
     */
    public GooglePendApk checkDownloadStatus(int taskId) {
        return doCheckDownloadStatus(taskId);
    }

    /**
     * Both size helpers read the current display metrics in pixels.
     */
    public static int getScreenHeight(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A null main APK URL sends the request to TaskService through setDownPkg. Otherwise the main
     * URL and each split URL become one Aria group, saved under the package's directory and
     * aliased by package name. Both paths record the task in preferences, and on MIUI without the
     * fix an alert is shown.
     */
    public void download(DownloadApp cloudApkFile) {
        Toast.makeText(requireContext(), cloudApkFile.packageMeta().name + " 下载任务已添加", Toast.LENGTH_LONG).show();
        if(cloudApkFile.packageMeta().apkUrl == null) {
            setDownPkg(cloudApkFile);
        } else {
            // The main APK is always the first entry, so it matches the file names built by
            // Data.getFilePaths from the same list.
            List<String> temps = new ArrayList<>();
            temps.add(cloudApkFile.packageMeta().apkUrl);
            if(cloudApkFile.packageMeta().splitsUrl != null) {
                for (GPlayApk.SplitsBean split : cloudApkFile.packageMeta().splitsUrl) {
                    temps.add(split.url);
                }
            }
            Debug.D("DownloadPackagesAdapter temps size " + temps + " " + cloudApkFile.packageMeta().packageName + " " + Data.getFilePaths(temps));
            // The size is marked unknown and path clashes are ignored, so the group starts without
            // size headers and overwrites files already in the directory.
            mTaskId = Aria.download(requireContext()).loadGroup(temps)
                    .setDirPath(Data.getSaveDir(cloudApkFile.packageMeta().packageName))
                    .setSubFileName(Data.getFilePaths(temps))
                    .unknownSize()
                    .ignoreFilePathOccupy()
                    .setGroupAlias(cloudApkFile.packageMeta().packageName)
                    .create();
            DownloadPackagesAdapter.reportDownloadCount(cloudApkFile.packageMeta().id, 0);
            StatService.onEvent(requireContext(), "DownloadPackagesAdapter", "Add task from DownloadPackagesAdapter, it was basic task " + cloudApkFile.packageMeta().packageName + " " + temps.size(), 1);
            Log.d("DownloadPackagesAdapter", "taskId = " + mTaskId);
        }
        new ApkDownloadTaskSaver().save(preferences, cloudApkFile, "While task execute.");
        if(MiuiUtils.isMiui() && !MiuiUtils.isFixedMiui()) {
            com.ixmerex.apksure.download.Utils.MiuiAlert(requireContext(), false);
        }
    }

    /**
     * On MIUI without the fix, installation stops if the alert returns false. A non-null
     * installing file blocks a second install. The callback acts only on status -2001:
     * customStatus -10000 shows the success text, -10011 the cancelled text, and anything else the
     * failure text.
     */
    public void install(CloudApkFile cloudApkFile) {
        if(MiuiUtils.isMiui() && !MiuiUtils.isFixedMiui()) {
            if(!com.ixmerex.apksure.download.Utils.MiuiAlert(requireContext(), false)) {
                return;
            }
        }
            ApkInstallDialog mApkInstallDialog = new ApkInstallDialog();
            if(mApkInstallDialog.getInstallingFile() != null) {
                Toast.makeText(requireContext(), R.string.alreadyInstalling, Toast.LENGTH_SHORT).show();
                return;
            }
            mApkInstallDialog.install(requireContext(), null, Data.getFilePath(cloudApkFile.getMainApk(), cloudApkFile.getPackageName()), cloudApkFile.getPackageName(), (status, customStatus, message, task, object) -> {
                    if (status == -2001) {
                        final boolean result = customStatus == -10000;
                        // The message is built here, then posted to the main looper from a worker
                        // thread so the toast is shown on the UI thread.
                        Runnable r = () -> Toast.makeText(requireContext(), result ? getText(requireContext(), R.string.installSucceed) : (customStatus == -10011 ? getText(requireContext(), R.string.canceled) : getText(requireContext(), R.string.whichFailed, getText(requireContext(), R.string.install))), Toast.LENGTH_SHORT).show();
                        new Thread() {
                            @Override
                            public void run() {
                                new Handler(Looper.getMainLooper()).post(r);
                            }
                        }.start();
                        // After success the package leaves the updating list and the button
                        // changes to launching the app, with a toast if no launch intent exists.
                        if (result) {
                            final ApkSurePreferences preferences = new ApkSurePreferences(requireContext());
                            new ApkDownloadTaskSaver().deteleUpdatingApk(preferences, cloudApkFile.getPackageName(), "After removed task from service ");
                            downloadBtn.setCurrentText("打开");
                            downloadBtn.setFinishText("打开");
                            downloadBtn.setOnClickListener(v -> {
                                final Intent intent = apkTmp.getInstalledPackageLaunchIntent(requireContext(), cloudApkFile.getPackageName());
                                if (intent != null) {
                                    requireContext().startActivity(intent);
                                } else {
                                    Toast.makeText(requireContext(), R.string.notSupportOpen, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
            }, "false");
    }

    /**
     * Wraps the DownloadApp in a CloudApkFile and hands it to TaskService.
     */
    public void setDownPkg(DownloadApp cloudApkFile){
        downloadApk(CloudApkFile.buildByDownloadApp(cloudApkFile));
    }

    /**
     * Always returns true; the result says nothing about whether the task started.
     */
    private boolean downloadApk(CloudApkFile cloudApkFile) {
        TaskService.start(requireContext(), cloudApkFile);
        return true;
    }

    /**
     * Replaces apkTmp with a new Apk. A null file gives false. Otherwise it is installed if Apk
     * reports it, or if the package is com.android.vending and has a launch intent.
     */
    public boolean isInstalled(CloudApkFile cloudApkFile) {
        apkTmp = new Apk();
        if (cloudApkFile != null && (apkTmp.isInstalled(requireContext(), cloudApkFile) || cloudApkFile.getPackageName() != null && cloudApkFile.getPackageName().equals("com.android.vending") && apkTmp.getInstalledPackageLaunchIntent(requireContext(), cloudApkFile.getPackageName()) != null)) {
            return true;
        }
        return false;
    }

    public void enqueueDownloads(String packageName, int combineCount) {
    }

    /**
     * Builds a full-screen dialog that cannot be dismissed by back or an outside touch; only the
     * close icon or a successful bind closes it. type becomes the hint title when non-empty.
     */
    private void showVerifyNumberDialog(String type){
        final View layout = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_phone_number, null, false);

        final Dialog dialog = new Dialog(requireContext(), R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        EditText et_phone_number_dialog = layout.findViewById(R.id.et_phone_number_dialog);
        EditText et_verify_dialog = layout.findViewById(R.id.et_verify_dialog);
        TextView dialog_title_hint = layout.findViewById(R.id.dialog_title_hint);
        ImageView iv_cancel = layout.findViewById(R.id.btn_cancel_high_opion);
        Button button_bind_phone = layout.findViewById(R.id.button_bind_phone);
        btnGetcode = layout.findViewById(R.id.button_send_dialog);
        if(!TextUtils.isEmpty(type)){
            dialog_title_hint.setText(type);
        }

        // The countdown starts before the number is checked, so an empty number starts it and then
        // cancels it straight away, which restores the button.
        btnGetcode.setOnClickListener(v -> {
            if(time == null) {
                time = new TimeCount(60000, 1000);
            }

            time.start();
            if(TextUtils.isEmpty(et_phone_number_dialog.getText().toString())) {
                Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                if(time != null) {
                    time.cancelCountDownTimer();
                }
                return;
            }
            JsonObject temp = new JsonObject();
            temp.addProperty("phone", et_phone_number_dialog.getText().toString());
            ApiService.create("https://api.store-backend.example/", ApkService.class).sendSms(temp).observe(requireActivity(), new Observer<Reply>() {
                @Override
                public void onChanged(Reply reply) {
                    Debug.D("post response" + new Gson().toJson(reply));
                    // A reply without data is ignored with no toast. With data, the message is
                    // shown and a non-zero code cancels the countdown so the user can ask again.
                    if(reply != null && Objects.requireNonNull(reply).getData() != null){
                        Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                        if(reply.getCode() != 0) {
                            if(time != null) {
                                time.cancelCountDownTimer();
                            }
                        }
                    }
                }
            });
        });

        // Both fields must be filled before binding. A reply with code 0 starts the collection
        // task with the same fields as the direct path and closes the dialog. Any other code stops
        // the countdown.
        button_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(TextUtils.isEmpty(et_phone_number_dialog.getText().toString())) {
                    Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(et_verify_dialog.getText().toString())) {
                    Toast.makeText(requireContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                JsonObject temp = new JsonObject();
                temp.addProperty("phone", et_phone_number_dialog.getText().toString());
                temp.addProperty("code", et_verify_dialog.getText().toString());
                ApiService.create("https://api.store-backend.example/", ApkService.class).bindPhone(temp).observe(requireActivity(), new Observer<Reply>() {
                    @Override
                    public void onChanged(Reply reply) {
                        Debug.D("post response" + new Gson().toJson(reply));
                        if(reply != null && Objects.requireNonNull(reply).getData() != null){
                            Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                            if(reply.getCode() == 0) {
                                downloadBtn.setFinishText("收录中");
                                downloadBtn.setCurrentText("收录中");
                                cloudApkFile.setArea(pubArea);
                                cloudApkFile.setIosId(iosId);

                                cloudApkFile.setDeveloper(mGameDetail.data.developer);
                                TaskService.start(requireContext(), cloudApkFile);
                                dialog.dismiss();

                            }else{
                                if(time != null) {
                                    time.cancelCountDownTimer();
                                }
                            }
                        }
                    }
                });
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        // The layout is set after show() so the window fills the screen.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * With 60000 ms and a 1000 ms interval, each tick greys and disables the code button and shows
     * whole seconds left: 59400 ms left shows "(59)".
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetcode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnGetcode.setClickable(false);//设置不能点击

            btnGetcode.setText("("+millisUntilFinished / 1000 +") 秒后可重新发送");//设置倒计时时间

        }

        @Override

        public void onFinish() {
            btnGetcode.setText("重新获取验证码");
            btnGetcode.setClickable(true);//重新获得点击
            btnGetcode.setBackgroundColor(Color.parseColor("#4EB84A"));

        }

        /**
         * Acts on the outer time field, not on this instance: it cancels it, runs onFinish to
         * restore the button and clears the field so the next click makes a new timer.
         */
        public void cancelCountDownTimer() {
            if(time != null) {
                time.cancel();
                time.onFinish();
                time = null;
            }
        }
    }

    /**
     * Maps each of seven area codes to a Chinese display name; any other code returns null. A null
     * argument would throw in the switch, which is why the caller checks for null first.
     */
    private String getData(String country) {
            String text = null;
            switch (country) {
                case "rok":
                    text = "韩国";
                    break;
                case "jp":
                    text = "日本";
                    break;
                case "sg":
                    text = "新加坡";
                    break;
                case "ph":
                    text = "菲律宾";
                    break;
                case "tha":
                    text = "泰国";
                    break;
                case "en":
                    text = "美国";
                    break;
                case "tw":
                    text = "中国台湾";
                    break;
            }
            return text;
        }
}
