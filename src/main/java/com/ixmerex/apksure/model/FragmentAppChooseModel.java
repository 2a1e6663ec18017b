/*
 * Lists the user's installed apps and lets them open one or pick one to upload. When the root view
 * attaches, a pull-to-refresh layout is set up. A refresh posts the local app list to the server,
 * stores the returned list in the application object, then rebuilds the static mAllAppList through
 * the package loader, sorts it newest install first and gives it to the adapter. Taps go through
 * onViewTap: picking an app asks the server for user info, and if no phone is bound it shows a
 * verification dialog with a resend countdown before uploadPackage queues the upload. The dialog
 * and the TimeCount inner class share the time and btnGetcode fields.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.InstalledPackageMineAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.apk.Apk;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FragmentAppChooseModel extends Model implements OnViewTap {

    /**
     * Checked at the start of uploadPackage; if any of these is not granted, permission is
     * requested with mPermissionRequestCode and the upload stops for that tap.
     */
    public static final String[] NECESSARY_PERMISSIONS = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };

    /**
     * Static, so every instance shares it and it outlives any one screen; each path in this class
     * that reloads clears it first, so a reload does not add duplicate entries.
     */
    private static ArrayList<PackageMeta> mAllAppList = new ArrayList<>();

    private final InstalledPackageMineAdapter mAdapter = new InstalledPackageMineAdapter();
    private final PackageLoader mLoader = new PackageLoader();
    private final int mPermissionRequestCode = 2304;
    private String mSelectType;
    private Spinner spinner;
    List<Map<String,Object>> data=new ArrayList<>();
    /**
     * Countdown for the resend-code button; created in uploadCheck or on the first send click, and
     * set back to null by cancelCountDownTimer so the next click builds a new one.
     */
    TimeCount time;
    /**
     * Reassigned each time the dialog is built, so TimeCount always updates the button of the most
     * recent dialog.
     */
    Button btnGetcode;

    public void filter(String keyword) {
        // The full loaded list is passed on every call, so each keyword is given the complete
        // source rather than the result of an earlier filter.
        getAdapter().filter(mAllAppList, keyword);
    }

    @Override
    protected void onRootAttached(View rootView) {
        // Context stays null when there is no root view; the header and footer below are then
        // built with a null context.
        Context context = rootView != null ? rootView.getContext() : null;
        RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(context);

        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Application.getApplication().getMyCollectAppList();

                // Each local app becomes one JSON object with package, version number and name,
                // app name, certificate MD5 and first install time.
                List<LocalApp> initData = Application.getApplication().initData();
                // 提交apk数据给服务器
                JsonObject jsonObject = new JsonObject();

                List<JsonObject> lists = new ArrayList<>();
                for (LocalApp localApp : initData) {
                    JsonObject jsonObjectA = new JsonObject();
                    jsonObjectA.addProperty("package_name", localApp.getPackageName());
                    jsonObjectA.addProperty("version_num", localApp.getVersion());
                    jsonObjectA.addProperty("version", localApp.getVersionName());
                    jsonObjectA.addProperty("name", localApp.getAppName());
                    jsonObjectA.addProperty("md5", localApp.getCertificateMD5());
                    jsonObjectA.addProperty("install_at", localApp.getFirstInstallTime());
                    lists.add(jsonObjectA);
                }
                // The list goes in as the string form of the Java list, not as a nested JSON
                // array; for example two apps give one string property holding "[{...},{...}]".
                jsonObject.addProperty("list", lists.toString());
                jsonObject.addProperty("type", 2);

                //本地列表发送给服务器
                ApiService.create("https://api.store.example/", ApkService.class)
                        .checkLocalOnServerLive(jsonObject)
                        .observe((LifecycleOwner) getContext(),
                                new Observer<GPlayApk>() {
                            @Override
                            public void onChanged(GPlayApk reply) {
                                // If the reply or its data is null, the list and adapter stay as
                                // they were and the refresh is finished as failed.
                                if (reply == null || Objects.requireNonNull(reply).data == null) {
                                    refreshlayout.finishRefresh(false);
                                    return;
                                }
                                Application.getApplication().setMyCollectAppList(reply.data.list);
                                //清空原来所有数据后，重新获取加载
                                mAllAppList.clear();
                                loadApps();
                                // The refresh header is closed after a 1000 ms delay, and only on
                                // the success path.
                                refreshlayout.finishRefresh(1000);
                            }
                        });
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more fetches nothing; it only closes the footer after one second.
                refreshlayout.finishLoadMore(1000);
            }
        });

        List<GPlayApk.GPlayApkBean> myCollectAppList = Application.getApplication().getMyCollectAppList();
        // With no collected list cached yet, autoRefresh runs the refresh listener above, so the
        // server call happens before the first load; otherwise local apps load at once.
        if (myCollectAppList == null || myCollectAppList.size() == 0) {
            refreshLayout.autoRefresh();
        } else {
            mAllAppList.clear();
            loadApps();
        }
    }

    /**
     * Returns true every time; if the loader or adapter were null nothing is added, but the sort
     * and adapter update are still posted.
     */
    private boolean loadApps() {
        PackageLoader loader = mLoader;
        InstalledPackageMineAdapter adapter = mAdapter;
        if (loader != null && adapter != null) {
            loader.load(null, getPackageManager(), true,
                    (PackageLoader.OnPackageLoad) meta -> {
                        // The Play Store package is tested first so it is kept even when it is
                        // flagged as a system app; every other system app is dropped, and null
                        // metas or names are skipped.
                        if(meta!=null && meta.packageName != null && meta.packageName.equals("com.android.vending")) {
                            mAllAppList.add(meta);
                        }else if(meta!=null && meta.packageName != null && !meta.isSystemApp){
                            //去除系统APP
                            mAllAppList.add(meta);
                        }
                    });
        }
        // Sorting and handing the list to the adapter are posted with zero delay instead of
        // running inline, so they run after load has returned.
        post(() -> {
            // Sorts by install time, newest first: with times 200 and 100, compare(item100,
            // item200) returns 1, so item200 comes first. Comparing instead of subtracting keeps
            // long differences from being cut to int.
            Collections.sort(mAllAppList, new Comparator<PackageMeta>() {
                @Override
                public int compare(PackageMeta m1, PackageMeta m2) {
                    if (m1.getInstallTime() < m2.getInstallTime()) {
                        return 1;
                    } else if (m1.getInstallTime() > m2.getInstallTime()) {
                        return (-1);
                    } else {
                        return 0;
                    }
                }
            });
            mAdapter.set(mAllAppList, true);
        }, 0);
        return true;
    }

    @Override
    public boolean onViewTap(View view, int group, int viewId, long data, long time, Object extra) {
        switch (viewId) {
            case R.id.activityAppStatus_back_IV:
                finishActivity();
                return true;
            case R.id.itemApp_choose_open:
                if (extra != null && extra instanceof PackageMeta) {
                    PackageMeta meta = (PackageMeta) extra;
                    Activity activity = getActivity();
                    Apk apk = new Apk();
                    Intent intent = apk.getInstalledPackageLaunchIntent(activity, meta.packageName);
                    // A null launch intent means there is nothing to launch, so a short toast is
                    // shown instead of starting an activity.
                    if(intent != null) {
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, R.string.notSupportOpen, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            case R.id.itemApp_choose_tv:
                if (extra != null && extra instanceof PackageMeta) {
                    PackageMeta meta = (PackageMeta) extra;
                    Activity activity = getActivity();
                    // If the hosting activity implements OnAppChooseInterrupt and returns true, it
                    // has taken the choice: the activity finishes and no upload check runs.
                    if(activity != null && activity instanceof OnAppChooseInterrupt &&
                            ((OnAppChooseInterrupt) activity).onAppChooseInterrupt(meta)) {
                        Debug.D("App choose operation has been interrupted.");
                        finishActivity();
                        return true;
                    }
                    return uploadCheck(meta);
                }
                return true;
        }
        return false;
    }

    /**
     * Returns true at once, before the server replies. The reply decides the path: a null reply or
     * data does nothing, an empty phone opens the verification dialog, and otherwise the upload
     * starts.
     */
    private boolean uploadCheck(final PackageMeta meta) {
        //检测是否需要手机认证--上传
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("a", "a");

        ApiService.create("https://api.store.example/", ApkService.class)
                .getUserInfo(jsonObject)
                .observe((LifecycleOwner) getContext(),
                        new Observer<UserInfo>() {
                            @Override
                            public void onChanged(UserInfo reply) {
                                Debug.D("post response" + new Gson().toJson(reply));
                                if (reply == null || Objects.requireNonNull(reply).data == null) {
                                    return;
                                }
                                if (TextUtils.isEmpty(reply.data.phone)) {
                                    // An earlier countdown is cancelled before a new one is made,
                                    // so two timers never drive the same button.
                                    if (time != null) {
                                        time.cancel();
                                    }
                                    // 60000 ms in steps of 1000 ms gives about sixty ticks before
                                    // onFinish re-enables the button.
                                    time = new TimeCount(60000, 1000);
                                    showVerifyNumberDialog(" 需要认证手机号后才能上传游戏", meta, (LifecycleOwner)getContext());
                                } else {
                                    uploadPackage(meta);
                                }
                            }
                        });
        return true;
    }

    /**
     * 上传游戏
     */
    private boolean uploadPackage(final PackageMeta meta) {
        // Returns false after asking for permissions; nothing in this method starts the upload
        // again, so the user has to choose the app once more.
        if (isNotGrantedPermissions(NECESSARY_PERMISSIONS) > 0) {
            Debug.D("Exist necessary permission not granted to upload package.");
            requestPermission(mPermissionRequestCode, NECESSARY_PERMISSIONS);
            return false;
        }
        // A package already in the stored list of uploads in progress is refused; the toast is
        // posted to the main looper so it shows on the UI thread whichever thread made this call.
        List<String> apkList = new ApkSurePreferences(getContext()).getUploadingApk(null,
                "Before delete upload task ");
        if (apkList != null && apkList.contains(meta.packageName)) {
            new Handler(Looper.getMainLooper())
                    .post(() -> {
                        Toast.makeText(getContext(), "上传任务已经存在了", Toast.LENGTH_SHORT).show();
                    });
            return false;
        }

        //开启一个线程处理文件属性，不堵塞主线程操作
        new Thread(() -> {
            PackageManager packageManager = null;
            try {
                if (null != getContext()) {
                    packageManager = getContext().getPackageManager();
                }
                // Any lookup failure here, such as a package that is no longer installed, is
                // caught and printed, and the code still goes on to the steps after the try block.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(meta.packageName, 0);
                PackageInfo packageInfo = packageManager.getPackageInfo(meta.packageName, 0);
                if (null == packageInfo || null == applicationInfo) {
                    Debug.W("Fail upload apk while package info or application info invalid.");
                }
                CharSequence charSequence = applicationInfo.loadLabel(packageManager);
                String name = charSequence != null ? charSequence.toString(): "";
                String versionName = packageInfo.versionName;
                long versionCode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ?
                        packageInfo.getLongVersionCode() : packageInfo.versionCode;
                // The Play Store goes to its own GoogleApkUpload task and returns, so it skips the
                // manage-center screen and the generic upload below.
                if(meta.packageName.equals("com.android.vending")) {
                    TaskService.start(getContext(), new GoogleApkUpload());
                    return;
                } else {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("package_name", meta.packageName);
                    jsonObject.addProperty("version_num", versionCode);
                    jsonObject.addProperty("name", name);
                    jsonObject.addProperty("version", versionName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For every other package, the manage center opens at index 1 and the upload task
            // starts with the chosen meta.
            if (null != meta) {
                Intent intent = new Intent(getActivity(), ManageCenterActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                // Upload
                TaskService.start(getContext(), meta);
            }
        }).start();
        return true;
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch; only the cancel icon, a bind
     * reply with code 0, or code -6 dismisses it.
     */
    private void showVerifyNumberDialog(String title, PackageMeta packageMeta,
                                        LifecycleOwner owner) {
        final Dialog uploadDialog;
        View uploadGameView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_phone_number, null, false);
        uploadDialog = new Dialog(getContext(), R.style.view_pager_trans_dialog_fragment);
        uploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        uploadDialog.setContentView(uploadGameView);
        uploadDialog.setCancelable(false);
        uploadDialog.setCanceledOnTouchOutside(false);

        EditText et_phone_num = uploadGameView.findViewById(R.id.et_phone_number_dialog);
        EditText et_verify = uploadGameView.findViewById(R.id.et_verify_dialog);
        TextView tv_tittle = uploadGameView.findViewById(R.id.dialog_title_hint);
        ImageView btnCancel = uploadGameView.findViewById(R.id.btn_cancel_high_opion);
        Button btnBindPhone = uploadGameView.findViewById(R.id.button_bind_phone);
        // Kept in a field rather than a local so TimeCount's callbacks can change its text, colour
        // and clickability.
        btnGetcode = uploadGameView.findViewById(R.id.button_send_dialog);
        if (!TextUtils.isEmpty(title)) {
            tv_tittle.setText(title);
        }

        //点击获取验证码逻辑
        btnGetcode.setOnClickListener(v -> {
            // The countdown starts before the phone check. An empty number then calls
            // cancelCountDownTimer, which resets the button and clears time, so the next click
            // starts fresh.
            if (null == time) {
                time = new TimeCount(60000, 1000);
            }
            time.start();
            if (TextUtils.isEmpty(et_phone_num.getText().toString())) {
                Toast.makeText(getContext(),"请输入手机号", Toast.LENGTH_SHORT).show();
                if (null != time) {
                    time.cancelCountDownTimer();
                }
                return;
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("phone", et_phone_num.getText().toString());
            ApiService.create("https://api.store.example/", ApkService.class)
                    .sendSms(jsonObject)
                    .observe(owner, new Observer<Reply>() {
                        @Override
                        public void onChanged(Reply reply) {
                            Debug.D("post response" + new Gson().toJson(reply));
                            if (reply == null || Objects.requireNonNull(reply).getData() == null) {
                                return;
                            }
                            Toast.makeText(getContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                            // A nonzero code means the code was not sent, so the countdown is
                            // stopped and the user can try again at once instead of waiting out
                            // the minute.
                            if (0 != reply.getCode()) {
                                if (null != time) {
                                    time.cancelCountDownTimer();
                                }
                            }
                        }
                    });
        });

        btnBindPhone.setOnClickListener(v -> {
            if (TextUtils.isEmpty(et_phone_num.getText().toString())) {
                Toast.makeText(getContext(),"请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(et_verify.getText().toString())) {
                Toast.makeText(getContext(),"请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("phone", et_phone_num.getText().toString());
            jsonObject.addProperty("code", et_verify.getText().toString());
            ApiService.create("https://api.store.example/", ApkService.class)
                    .bindPhone(jsonObject)
                    .observe(owner,
                            reply -> {
                                Debug.D("post response" + new Gson().toJson(reply));
                                if (reply == null || Objects.requireNonNull(reply).getData() == null) {
                                    return;
                                }
                                Toast.makeText(getContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                                // Code 0 closes the dialog and runs the upload again now that a
                                // phone is bound; code -6 opens the bind-account menu with the
                                // typed phone and code; any other code only stops the countdown.
                                if (0 == reply.getCode()) {
                                    uploadDialog.dismiss();
                                    uploadPackage(packageMeta);
                                } else if (-6 == reply.getCode()) {
                                    //显示绑定账号菜单
                                    Utils.showBindAccountMenu(getContext(), owner,
                                            et_phone_num.getText().toString(), et_verify.getText().toString());
                                    uploadDialog.dismiss();
                                } else {
                                    if (null != time) {
                                        time.cancelCountDownTimer();
                                    }
                                }
                            });
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadDialog.dismiss();
            }
        });
        uploadDialog.show();
        uploadDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public InstalledPackageMineAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * For its whole run the button is disabled and tinted, and its text shows the seconds left;
     * onFinish restores the label, clickability and colour.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetcode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnGetcode.setClickable(false);
            // Integer division drops the remainder, so 45999 ms left shows as 45 seconds.
            btnGetcode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            btnGetcode.setText("重新获取验证码");
            btnGetcode.setClickable(true);
            btnGetcode.setBackgroundColor(Color.parseColor("#4EB84A"));
        }

        /**
         * Acts on the outer time field, which may not be this instance. It calls onFinish by hand
         * because cancel does not trigger it, then clears the field so a later send creates a new
         * timer.
         */
        public void cancelCountDownTimer() {
            if (null != time) {
                time.cancel();
                time.onFinish();
                time = null;
            }
        }
    }
}
