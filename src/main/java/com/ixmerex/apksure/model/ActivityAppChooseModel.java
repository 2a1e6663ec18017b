/*
 * Shows a list of installed apps, lets the user pick one and starts an upload task for it. On
 * attach it sets up a pull-to-refresh layout: a refresh sends the local app list to the server,
 * stores the returned collection list and reloads apps through PackageLoader on a single-thread
 * executor, dropping filtered packages and most system apps before posting each one to the
 * adapter. A choose tap first lets the host activity veto, then fetches user info: a user with no
 * phone gets a verification dialog with a 60-second resend countdown, and a user with one goes to
 * uploadPackage. uploadPackage checks permissions and already-queued uploads, then on a worker
 * thread opens the manage center and starts a TaskService task. The time and btnGetcode fields are
 * shared between the dialog handlers and the TimeCount timer.
 */
package com.ixmerex.apksure.model;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.InstalledPackageAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.apk.PackageLoader;
import com.ixmerex.apksure.bean.LocalApp;
import com.ixmerex.apksure.download.Utils;
import com.ixmerex.apksure.google.GoogleApkUpload;
import com.ixmerex.apksure.im.OnAppChooseInterrupt;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.OnViewTap;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ActivityAppChooseModel extends Model implements OnViewTap {
    /**
     * Shared resend countdown. uploadCheck replaces it, the get-code click creates it if absent,
     * and cancelCountDownTimer sets it back to null.
     */
    TimeCount time;
    /**
     * Send-code button of the most recently shown dialog. TimeCount writes its label, color and
     * clickability, so it must be assigned before the timer ticks or finishes.
     */
    Button btnGetcode;
    private final InstalledPackageAdapter mAdapter = new InstalledPackageAdapter();
    private final PackageLoader mLoader = new PackageLoader();
    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Request code sent with NECESSARY_PERMISSIONS when uploadPackage finds any of them not
     * granted.
     */
    private final int mPermissionRequestCode = 2304;
    /**
     * Checked before each upload. If any entry is not granted, the upload stops and a permission
     * request is made instead.
     */
    public final static String[] NECESSARY_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
    };
    /**
     * Passed as the third argument of PackageLoader.load, so setAll only affects loads started
     * after it is called.
     */
    private boolean isAll = false;
    private String mSelectType;
    private Spinner spinner;
    List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    /**
     * Package names never shown. The constructor fills the list and each attach appends the host's
     * own package; contains still matches if a name appears twice.
     */
    private final List<String> mFilterPackage = new ArrayList<>();

    public void setAll(boolean all) {
        isAll = all;
    }

    /**
     * Only builds the filter list; views and listeners are wired later in onRootAttached.
     */
    public ActivityAppChooseModel() {
        // Packages that are never offered in the choose list
        mFilterPackage.add("com.hpbr.bosszhipin");
        mFilterPackage.add("com.daimajia.gold");
        mFilterPackage.add("com.tmri.app.main");
        mFilterPackage.add("com.huawei.hnreader");
        mFilterPackage.add("com.nbcuni.nbc");
        mFilterPackage.add("com.broadlink.SmartHonyar");
        mFilterPackage.add("cn.com.open.mooc");
        mFilterPackage.add("jp.naver.line.android");
        mFilterPackage.add("com.tencent.androidqqmail");
        mFilterPackage.add("com.jingyao.easybike");
        mFilterPackage.add("com.icbc.im");
        mFilterPackage.add("cmb.pb");
        mFilterPackage.add("cn.gov.tax.its");
        mFilterPackage.add("com.luojilab.player");
        mFilterPackage.add("com.nuts.extremspeedup");
        mFilterPackage.add("com.tencent.mm");
        mFilterPackage.add("com.sankuai.meituan.takeoutnew");
        mFilterPackage.add("com.chinamworld.bocmbci");
        mFilterPackage.add("com.umetrip.android.msky.app");
        mFilterPackage.add("com.tencent.research.drop");
        mFilterPackage.add("com.futurefleet.dongguantongbus.ui.dg");
        mFilterPackage.add("com.tencent.token");
        mFilterPackage.add("com.ehai");
        mFilterPackage.add("com.icbc");
        mFilterPackage.add("com.ted.android");
        mFilterPackage.add("com.theonepiano.smartpiano");
        mFilterPackage.add("cn.com.spdb.mobilebank.per");
        mFilterPackage.add("com.ichinait.gbpassenger");
        mFilterPackage.add("com.ylzinfo.chinahrss");
        mFilterPackage.add("com.popiano.hanon");
        mFilterPackage.add("com.tencent.qqlite");
        mFilterPackage.add("com.tencent.qqlive");
        mFilterPackage.add("com.ilegendsoft.mercury");
        mFilterPackage.add("com.tencent.edu");
        mFilterPackage.add("com.perfdog.app");
        mFilterPackage.add("com.tencent.wework");
        mFilterPackage.add("com.ibimuyu.lockscreen");
        mFilterPackage.add("com.twitter.android");
        mFilterPackage.add("com.example.rentalcarapp");
        mFilterPackage.add("net.csdn.csdnplus");
        mFilterPackage.add("com.chinarainbow.tft");
        mFilterPackage.add("com.synology.DSfile");
        mFilterPackage.add("cn.com.cmbc.newmbank");
        mFilterPackage.add("com.huawei.remoteassistant");
        mFilterPackage.add("com.jianshu.haruki");
        mFilterPackage.add("com.mockingbot");
        mFilterPackage.add("com.kugou.android");
        mFilterPackage.add("org.videolan.vlc");
        mFilterPackage.add("com.songqin.sqjy");
        mFilterPackage.add("com.facebook.katana");
        mFilterPackage.add("com.thirtydegreesray.openhub");
        mFilterPackage.add("com.tgelec.aqsh");
        mFilterPackage.add("com.mobike.mobikeapp");
        mFilterPackage.add("com.jingdong.app.mall");
        mFilterPackage.add("com.autonavi.minimap");
        mFilterPackage.add("com.cignacmb.hmsapp");
        mFilterPackage.add("com.cto51.student");
        mFilterPackage.add("com.pa.health");
        mFilterPackage.add("zxzs.ppgj");
        mFilterPackage.add("com.tianyancha.skyeye");
        mFilterPackage.add("com.baidu.bce");
        mFilterPackage.add("com.kekeclient_");
        mFilterPackage.add("com.alibaba.aliyun");
        mFilterPackage.add("com.baidu.netdisk");
        mFilterPackage.add("com.taobao.taobao");
        mFilterPackage.add("com.cmbchina.ccd.pluto.cmbActivity");
        mFilterPackage.add("in.zhaoj.shadowsocksrr");
        mFilterPackage.add("com.xiaomi.hm.health");
        mFilterPackage.add("com.ct.client");
        mFilterPackage.add("com.qihoo.srouter.n300");
        mFilterPackage.add("tv.danmaku.bili");
        mFilterPackage.add("com.eg.android.AlipayGphone");
        mFilterPackage.add("cn.wps.moffice_eng");
        mFilterPackage.add("com.taobao.trip");


    }

    @Override
    protected void onRootAttached(View root) {
        Context context = root != null ? root.getContext() : null;
        String pkgName = context != null ? context.getPackageName() : null;
        // Adds the running app's own package so the app never lists itself. With a null root there
        // is no context, and this step is skipped.
        if (pkgName != null) {
            List<String> filter = mFilterPackage;
            if (filter != null) {
                filter.add(pkgName);
            }
        }
        RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Application.getApplication().getMyCollectAppList();
                // Each local app becomes an object with package_name, version_num, version and
                // name, which is the form the server check receives.
                List<LocalApp> list = Application.getApplication().initData();
                JsonObject object1 = new JsonObject();
                ArrayList<Object> strings = new ArrayList<>();
                for (LocalApp localApp : list) {
                    JsonObject object = new JsonObject();
                    object.addProperty("package_name", localApp.getPackageName());
                    object.addProperty("version_num", localApp.getVersion());
                    object.addProperty("version", localApp.getVersionName());
                    object.addProperty("name", localApp.getAppName());
                    strings.add(object);
                }
                // The list is sent as one string property, not a JSON array: ArrayList.toString
                // joins the objects' text, so two apps give "[{...}, {...}]".
                object1.addProperty("list", strings.toString());
                object1.addProperty("type", 2);

                // The result is observed with getContext() cast to LifecycleOwner, so the model
                // must sit in a context that is a lifecycle owner or the cast throws.
                ApiService.create("https://api.appstore.example/", ApkService.class)
                        .checkLocalOnServerLive(object1)
                        .observe((LifecycleOwner) getContext(), new Observer<GPlayApk>() {
                            @Override
                            public void onChanged(GPlayApk response) {
                                // Only a reply with data replaces the collected list. Any reply
                                // clears the adapter, reloads and closes the refresh header.
                                if (response != null && Objects.requireNonNull(response).data != null) {
                                    Application.getApplication().setMyCollectAppList(response.data.list);
                                }
                                // Clears the adapter so the reload starts from an empty list, then
                                // rebuilds it from installed packages.
                                mAdapter.removeAll();
                                loadApps();
                                // Closes the refresh header after a 1000 ms delay, whatever the
                                // reply was.
                                refreshlayout.finishRefresh(1000);
                            }
                        });

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // There is no paging, so load-more only closes the footer after 1000 ms.
                refreshlayout.finishLoadMore(1000);
            }
        });

        // With no cached collection list, autoRefresh runs the onRefresh handler above, which
        // fetches it and then loads apps. Otherwise apps are listed straight away.
        if (Application.getApplication().getMyCollectAppList() == null
                || Application.getApplication().getMyCollectAppList().size() == 0) {
            refreshLayout.autoRefresh();
        } else {
            loadApps();
        }


    }

    /**
     * Hands the package scan to PackageLoader on mExecutor and returns whatever load returns;
     * false only when the loader or adapter is missing. Results arrive one package at a time
     * through the callback below.
     */
    private boolean loadApps() {
        PackageLoader loader = this.mLoader;
        InstalledPackageAdapter adapter = this.mAdapter;
        List<String> filter = this.mFilterPackage;
        if (loader == null || adapter == null) {
            return false;
        }
        return loader.load(mExecutor, getPackageManager(), isAll, (PackageLoader.OnPackageLoad) meta -> {
            // A package with no meta or no name is skipped rather than shown.
            if (meta == null || meta.packageName == null) {
                return;
            }
            if (filter != null && filter.contains(meta.packageName)) {
                return;
            }
            // System apps are dropped, except com.android.vending, which stays pickable; choosing
            // it later starts a GoogleApkUpload task instead of the normal one.
            if (!meta.packageName.equals("com.android.vending") && meta.isSystemApp) {
                return;
            }
            // Each surviving package reaches the adapter through post with zero delay, so the
            // adapter is changed from the view's posted runnable rather than inside the loader
            // callback.
            post(() -> adapter.replace(meta, true), 0);
        });
    }

    /**
     * Returns true when the tap is handled. The back icon closes the screen, and a choose tap
     * whose target is a PackageMeta goes on to the upload checks; every other id returns false.
     */
    @Override
    public boolean onViewTap(View host, int pos, int id, long x, long y, Object target) {
        if (id == R.id.activityAppStatus_back_IV) {
            finishActivity();
            return true;
        } else if ((id == R.id.itemApp_choose_tv) && target != null && target instanceof PackageMeta) {
            PackageMeta meta = (PackageMeta) target;
            Activity activity = getActivity();
            // A host activity that implements OnAppChooseInterrupt can take the chosen package
            // itself: returning true closes the screen with no upload.
            if (activity != null && activity instanceof OnAppChooseInterrupt) {
                if (((OnAppChooseInterrupt) activity).onAppChooseInterrupt(meta)) {
                    Debug.D("App choose operation has been interrupted.");
                    finishActivity();
                    return true;
                }
            }
            // Always true once the check is sent, because uploadCheck answers before the server
            // replies.
            return uploadCheck(meta);
        }
        return false;
    }

    /**
     * Asks the server for the current user's info and decides asynchronously: a missing reply or
     * missing data does nothing, an empty phone opens the verification dialog, and a set phone
     * goes straight to uploadPackage.
     */
    private boolean uploadCheck(PackageMeta packageMeta) {
        JsonObject object = new JsonObject();
        object.addProperty("a", "a");
        ApiService.create("https://api.appstore.example/", ApkService.class)
                .getUserInfo(object)
                .observe((LifecycleOwner) getContext(), new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo response) {
                        Debug.D("post response" + new Gson().toJson(response));

                        if (response == null || Objects.requireNonNull(response).data == null) {
                        } else {
                            if (TextUtils.isEmpty(response.data.phone)) {
                                // Any running countdown is cancelled first, so an old timer cannot
                                // keep driving btnGetcode; the new one waits for the get-code
                                // click to start.
                                if (time != null) {
                                    time.cancelCountDownTimer();
                                }
                                time = new TimeCount(60000, 1000);//构造CountDownTimer对象
                                showVerifyNumberDialog(" 需要认证手机号后才能上传游戏", packageMeta, (LifecycleOwner) getContext());
                            } else {
                                uploadPackage(packageMeta);
                            }
                        }

                    }
                });
        return true;
    }


    /**
     * Returns false when permissions are missing or the package is already queued, otherwise true
     * once the worker thread has started; the upload outcome itself is not reported back.
     */
    private boolean uploadPackage(PackageMeta meta) {
        if (isNotGrantedPermissions(NECESSARY_PERMISSIONS) > 0) {
            Debug.D("Exist necessary permission not granted to upload package.");
            requestPermission(mPermissionRequestCode, NECESSARY_PERMISSIONS);
            return false;
        }
        // Package names of uploads already recorded in preferences, used to refuse a duplicate
        // task for the same package.
        List<String> uploadingApks = new ApkSurePreferences(getContext())
                .getUploadingApk(null, "Before delete upload task ");
        if (uploadingApks != null && uploadingApks.contains(meta.packageName)) {
            // The toast is posted to the main looper, so it shows on the UI thread whichever
            // thread called uploadPackage.
            new Handler(Looper.getMainLooper()).post(
                    () -> {
                        Toast.makeText(getContext(), "上传任务已经存在了", Toast.LENGTH_SHORT).show();
                    }
            );

            return false;
        }

        // Package manager lookups and starting the task run on a new thread rather than the
        // caller's.
        new Thread(() -> {

            // Any exception here, such as a package that is no longer installed, is caught. The
            // worker then returns without opening the manage center or starting the task.
            try {
                PackageManager manager = getContext() != null ? getContext().getPackageManager() : null;
                ApplicationInfo packageInfo = manager.getApplicationInfo(meta.packageName, 0);
                PackageInfo info = manager.getPackageInfo(meta.packageName, 0);
                String name = "";
                String version = "";
                long version_code = 0;
                if (info != null && packageInfo != null) {
                    CharSequence sequence = packageInfo.loadLabel(manager);
                    if (sequence != null) {
                        name = sequence.toString();
                    }
                    version = info.versionName;
                    // API 28 (P) and later give the full long version code; older releases fall
                    // back to the int versionCode, which widens to long.
                    version_code = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                            info.getLongVersionCode() : info.versionCode;

                } else {
                    Debug.W("Fail upload apk while package info or application info invalid.");
                }

                // The store package starts a GoogleApkUpload task and returns here, so the manage
                // center is not opened and meta is not started as a task.
                if (meta.packageName.equals("com.android.vending")) {
                    TaskService.start(getContext(), new GoogleApkUpload());
                    return;
                } else {
                    JsonObject object = new JsonObject();
                    object.addProperty("package_name", meta.packageName);
                    object.addProperty("version_num", version_code);
                    object.addProperty("name", name);
                    object.addProperty("version", version);
                }

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // meta was already dereferenced above, so here it is non-null. The manage center opens
            // with index 1 before the task for meta starts.
            if (meta != null) {
                Intent intent = new Intent(getActivity(), ManageCenterActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                TaskService.start(getContext(), meta);
            }
        }).start();
        return true;
    }

    /**
     * Builds a full-screen, non-cancelable dialog: back and outside touches do nothing, so only
     * the close button, a successful bind or a -6 reply dismiss it.
     */
    private void showVerifyNumberDialog(String title, PackageMeta packageMeta, LifecycleOwner owner) {
        View parentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_phone_number, null, false);
        Dialog dialogAdjust = new Dialog(getContext(), R.style.view_pager_trans_dialog_fragment);
        dialogAdjust.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAdjust.setContentView(parentView);
        dialogAdjust.setCancelable(false);
        dialogAdjust.setCanceledOnTouchOutside(false);

        EditText etPhoneNumber = (EditText) parentView.findViewById(R.id.et_phone_number_dialog);
        EditText etVerifyNumber = (EditText) parentView.findViewById(R.id.et_verify_dialog);
        TextView hint = (TextView) parentView.findViewById(R.id.dialog_title_hint);
        ImageView btnClose = (ImageView) parentView.findViewById(R.id.btn_cancel_high_opion);
        Button btnBind = (Button) parentView.findViewById(R.id.button_bind_phone);
        // Stored in the shared field so TimeCount updates this dialog's button.
        btnGetcode = (Button) parentView.findViewById(R.id.button_send_dialog);

        if (!TextUtils.isEmpty(title)) {
            hint.setText(title);
        }
        // The timer starts before the phone field is checked. An empty field cancels it at once,
        // and cancelCountDownTimer resets the button and nulls time, so the next click builds a
        // fresh timer.
        btnGetcode.setOnClickListener(v -> {
                    if (time == null) {
                        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
                    }
                    time.start();
                    if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                        Toast.makeText(getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                        if (time != null) {
                            time.cancelCountDownTimer();
                        }
                        return;
                    }
                    JsonObject object = new JsonObject();
                    object.addProperty("phone", etPhoneNumber.getText().toString());
                    ApiService.create("https://api.appstore.example/", ApkService.class)
                            .sendSms(object)
                            .observe(owner, new Observer<Reply>() {
                                @Override
                                public void onChanged(Reply response) {

                                    Debug.D("post response" + new Gson().toJson(response));

                                    // A reply without data is ignored. Otherwise the server
                                    // message is shown, and any code other than 0 stops the
                                    // countdown so the user can resend right away.
                                    if (response == null || Objects.requireNonNull(response).getData() == null) {
                                    } else {
                                        Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                                        if (response.getCode() != 0 && time != null) {
                                            time.cancelCountDownTimer();
                                        }
                                    }
                                }
                            });

                }
        );

        // Both the phone and the code must be non-empty before the bind request is sent; each
        // missing field shows its own toast.
        btnBind.setOnClickListener(view -> {
            if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                Toast.makeText(getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(etVerifyNumber.getText().toString())) {
                Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }

            JsonObject object = new JsonObject();

            object.addProperty("phone", etPhoneNumber.getText().toString());
            object.addProperty("code", etVerifyNumber.getText().toString());
            ApiService.create("https://api.appstore.example/", ApkService.class)
                    .bindPhone(object)
                    .observe(owner, reply -> {
                        Debug.D("post response" + new Gson().toJson(reply));
                        if (reply == null || Objects.requireNonNull(reply).getData() == null) {
                        } else {
                            Toast.makeText(getContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                            // On code 0 the dialog closes and the same package is retried through
                            // uploadPackage, which now skips the phone step on the next check. On
                            // -6 the phone and code go to Utils.showBindAccountMenu and the dialog
                            // closes. Any other code stops the countdown.
                            if (reply.getCode() == 0) {
                                dialogAdjust.dismiss();
                                uploadPackage(packageMeta);
                            } else if (reply.getCode() == -6) {
                                Utils.showBindAccountMenu(getContext(), owner, etPhoneNumber.getText().toString(), etVerifyNumber.getText().toString());
                                dialogAdjust.dismiss();
                            } else {
                                if (time != null) {
                                    time.cancelCountDownTimer();
                                }
                            }
                        }

                    });
        });


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAdjust.dismiss();
            }
        });
        dialogAdjust.show();
        // The layout is set after show() and stretches the dialog window to match the parent in
        // both directions.
        dialogAdjust.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Created with 60000 ms and a 1000 ms interval, so it ticks about once a second. The label
     * uses integer division, for example 59500 ms gives 59.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the send button to its clickable green state; cancelCountDownTimer also
            // calls this by hand.
            btnGetcode.setText("重新获取验证码");
            btnGetcode.setClickable(true);
            btnGetcode.setBackgroundColor(Color.parseColor("#4EB84A"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays grey and unclickable for the whole countdown, which blocks repeated
            // SMS requests.
            btnGetcode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnGetcode.setClickable(false);
            btnGetcode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        /**
         * Works on the outer time field, not necessarily this instance. It cancels that timer,
         * calls onFinish itself because cancel alone does not, and clears the field; it does
         * nothing when time is already null.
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
     * Returns the same adapter that loadApps and the refresh handler fill, for the list view to
     * bind to.
     */
    public InstalledPackageAdapter getAdapter() {
        return mAdapter;
    }


}
