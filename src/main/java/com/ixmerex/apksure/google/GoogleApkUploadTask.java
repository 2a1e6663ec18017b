/*
 * Uploads this device's Google service APKs as one Task and reports them to the server. execute
 * first requires the full local install. It then builds an HWCloudUpload for the base APK of the
 * Play Store, GMS and GSF packages, each mandatory, and of the account package when present, and
 * starts a TaskService job with each one's PackageMeta. The files are uploaded one after another
 * with progress summed over all of them, and each success records a download URL through its
 * OnUploadSucceed callback. When the three mandatory URLs exist, the URLs and sizes are posted to
 * the API, and a success dialog is shown on the main thread. notifyUpdate reports -2002 when
 * collection starts, -2003 with a FileProgress, and -2001 with the outcome on every exit.
 */
package com.ixmerex.apksure.google;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.cloud.CloudPath;
import com.ixmerex.apksure.adapters.cloud.TargetPath;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.bean.GoogleUploadBean;
import com.ixmerex.apksure.databinding.DialogGoogleServiceUploadSucceedBinding;
import com.ixmerex.apksure.huawei.HWCloudPath;
import com.ixmerex.apksure.huawei.HWCloudUpload;
import com.ixmerex.apksure.huawei.HWUploader;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.task.FileProgress;
import com.ixmerex.apksure.task.OnResolveRemove;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.task.Task;
import com.ixmerex.apksure.task.TaskResult;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.dialogs.Dialog;
import com.ixmerex.apksure.utils.Utils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Response;

public class GoogleApkUploadTask extends Task implements OnResolveRemove {

    /**
     * The argument carries no data and is not kept; execute works only from the context it is
     * given.
     */
    public GoogleApkUploadTask(GoogleApkUpload download) {
    }

    /**
     * Returns null when the package has no public source path or that file is missing or empty,
     * and callers treat null as the package not being installed.
     */
    private HWCloudUpload createUpload(PackageInfo pkg) {
        final ApplicationInfo info = pkg.applicationInfo;
        final String pathApk = info != null ? info.publicSourceDir : null;
        final String pkgName = pkg.packageName;
        final String ver = pkg.versionName;

        Debug.D("Collect google app main apk.  ver:" + ver + " pkgName:" + pkgName);

        File f = pathApk != null && !pathApk.isEmpty() ? new File(pathApk) : null;
        // -1 marks a missing file; the <= 0 test also rejects a zero-length one.
        final long fLen = f != null && f.exists() ? f.length() : -1;
        if (fLen <= 0) {
            Debug.W("Fail collect google apk files while main apk file invalid." + f);
            return null;
        }

        // getLongVersionCode exists only from API 28 (P); older releases fall back to the int
        // versionCode field.
        final long cod = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pkg.getLongVersionCode() : pkg.versionCode;
        final String poolSub = Build.CPU_ABI + "_" + cod + "_" + ver;
        final String fn = f.getName();
        // Objects go under google/<package>, named ABI_versionCode_versionName followed directly
        // by the file name; e.g. ABI x86_64, code 5, name 2.0 and file base.apk give
        // x86_64_5_2.0base.apk.
        final TargetPath wpath = new TargetPath("ssr-obs", "", "google/" + pkg.packageName, (poolSub != null ? poolSub : "") + (fn != null ? fn : ""));
        return new HWCloudUpload(f, wpath);
    }

    @Override
    public boolean execute(Context context, Retrofit retrofit, OnTaskUpdate cb) {
        // A null context yields no PackageManager and ends the task before any work.
        final PackageManager packageManager = context != null ? context.getPackageManager() : null;
        if (null == packageManager) {
            Debug.W("Can't upload google service while args invalid.");
            return notifyUpdate(-2001, -10003, "Args invalid.", null, cb);
        }

        // All three required services must be installed before anything is collected; the blocks
        // below still look up each package again.
        boolean isAllGoogleSvcInstalled = new GoogleInstallChecker().isAllGoogleServiceInstalled(context);
        if (!isAllGoogleSvcInstalled) {
            Debug.W("Can't upload google service while not all google service installed.");
            return notifyUpdate(-2001, -10003, "Not all google service installed.", null, cb);
        }

        // 通知开始检查列表
        notifyUpdate(-2002, 0, null, null, cb);

        final Apk apk = new Apk();

        // 分别上传4种基础Google服务包

        final Map<HWCloudUpload, OnUploadSucceed> uploads = new HashMap<>(4);

        // Sizes of the collected APKs add up in totalLen, which becomes the progress total. Each
        // package's own size is also kept for the final request, with accLen left at 0 when the
        // account package is absent.
        long totalLen = 0;
        final long vendingLen;
        final long gmsLen;
        final long gsfLen;
        long accLen = 0;

        final PackageManager pm;
        final List<ApplicationInfo> packages;

        // One-element arrays let the upload callbacks, which are lambdas, store the resulting
        // URLs, since captured locals must be effectively final.
        final String[]
                gmsPkgUri = new String[]{null},
                gsfPkgUri = new String[]{null},
                accPkgUri = new String[]{null},
                vendingPkg = new String[]{null};

        // upload 1-vending
        {
            // The Play Store block runs first and must succeed, because it also fills pm and
            // packages, which the later blocks read.
            final PackageInfo pkg = apk.getInstalledPackageInfo(packageManager, Google.PKG_GOOGLE_VENDING);
            final HWCloudUpload upload = pkg != null ? createUpload(pkg) : null;
            if (null == upload) {
                Debug.W("Can't upload google service while google vending not installed.");
                return notifyUpdate(-2001, -10003, "Google vending not installed.", null, cb);
            }
            else {
                vendingLen = upload.getFromLength();
                totalLen += vendingLen;
                // Maps this upload to a callback that turns the uploaded object's name into a
                // download URL keyed by its MD5 hash; a null path records null.
                uploads.put(upload, (pa) -> vendingPkg[0] = pa != null ? "http://downurl.example/ssr/apk/" + Utils.getMD5(pa.getName()) + ".apk" : null);

                // vending Google play商店
                pm = context.getPackageManager();
                // Flag 0 lists installed applications with no extra data; every later block reuses
                // this list.
                packages = pm.getInstalledApplications(0);
                PackageMeta meta = null;
                // meta stays null when the package is not in the list or PackageMeta.fromPackage
                // returns null, which is logged with Log.wtf.
                for(ApplicationInfo info : packages) {
                    if (info.packageName.equals(pkg.packageName)) {
                        meta = pkg != null ? PackageMeta.fromPackage(info, pkg, pm) : null;
                        if (meta == null) {
                            Log.wtf("TIME_TRACKER", String.format("PackageInfo is null for %s", info.packageName));
                        }
                    }
                }
                // Each collected package is also handed to TaskService as its own job, separate
                // from this upload.
                TaskService.start(context, meta);
            }

        }
        // upload 2-GMS
        {
            // GMS is mandatory; the task ends here if its APK cannot be collected.
            final PackageInfo pkg = apk.getInstalledPackageInfo(packageManager, Google.PKG_GOOGLE_GMS);
            final HWCloudUpload upload = pkg != null ? createUpload(pkg) : null;
            if (null == upload) {
                Debug.W("Can't upload google service while google gms not installed.");
                return notifyUpdate(-2001, -10003, "Google gms not installed.", null, cb);
            }
            else {
                gmsLen = upload.getFromLength();
                totalLen += gmsLen;
                uploads.put(upload, (pa) -> gmsPkgUri[0] = pa != null ? "http://downurl.example/ssr/apk/" + Utils.getMD5(pa.getName()) + ".apk" : null);

                // gms Google Play 服务
                PackageMeta meta = null;
                for(ApplicationInfo info : packages) {
                    if (info.packageName.equals(pkg.packageName)) {
                        meta = pkg != null ? PackageMeta.fromPackage(info, pkg, pm) : null;
                        if (meta == null) {
                            Log.wtf("TIME_TRACKER", String.format("PackageInfo is null for %s", info.packageName));
                        }
                    }
                }
                TaskService.start(context, meta);
            }

        }
        // upload 3-GSF
        {
            // GSF is likewise mandatory.
            final PackageInfo pkg = apk.getInstalledPackageInfo(packageManager, Google.PKG_GOOGLE_GSF);
            final HWCloudUpload upload = pkg != null ? createUpload(pkg) : null;
            if (null == upload) {
                Debug.W("Can't upload google service while google gsf not installed.");
                return notifyUpdate(-2001, -10003, "Google gsf not installed.", null, cb);
            }
            else {
                gsfLen = upload.getFromLength();
                totalLen += gsfLen;
                uploads.put(upload, (pa) -> gsfPkgUri[0] = pa != null ? "http://downurl.example/ssr/apk/" + Utils.getMD5(pa.getName()) + ".apk" : null);

                PackageMeta meta = null;
                for(ApplicationInfo info : packages) {
                    if (info.packageName.equals(pkg.packageName)) {
                        meta = pkg != null ? PackageMeta.fromPackage(info, pkg, pm) : null;
                        if (meta == null) {
                            Log.wtf("TIME_TRACKER", String.format("PackageInfo is null for %s", info.packageName));
                        }
                    }
                }
                TaskService.start(context, meta);
            }
        }
        // upload 4-Account
        {
            final PackageInfo pkg = apk.getInstalledPackageInfo(packageManager, Google.PKG_GOOGLE_ACCOUNT);
            final HWCloudUpload upload = pkg != null ? createUpload(pkg) : null;
            // The account package is optional: without it nothing is added, accLen stays 0 and
            // accPkgUri stays null, so no URL is sent under login.
            if (upload != null) {
                accLen = upload.getFromLength();
                totalLen += accLen;
                uploads.put(upload, (pa) -> accPkgUri[0] = pa != null ? "http://downurl.example/ssr/apk/" + Utils.getMD5(pa.getName()) + ".apk" : null);

                // login Google服务框架Login
                PackageMeta meta = null;
                for(ApplicationInfo info : packages) {
                    if (info.packageName.equals(pkg.packageName)) {
                        meta = pkg != null ? PackageMeta.fromPackage(info, pkg, pm) : null;
                        if (meta == null) {
                            Log.wtf("TIME_TRACKER", String.format("PackageInfo is null for %s", info.packageName));
                        }
                    }
                }
                TaskService.start(context, meta);
            }

        }

        // 通知列表情况
        FileProgress progress = new FileProgress(0, totalLen);
        // Announces the total before any byte moves; e.g. APKs of 30, 50 and 20 bytes give
        // FileProgress(0, 100).
        notifyUpdate(-2003, 0, null, progress, cb);

        final Set<HWCloudUpload> uploadsv = uploads.keySet();

        // 开始上传
        if (uploadsv != null && uploadsv.size() > 0) {
            Debug.D("Collected google service packages." + (uploadsv != null ? uploadsv.size() : -1));
            final HWUploader uploader = new HWUploader();
            // Bytes of the already finished uploads, kept in an array so the progress callback can read it
            final long[] oldProgressVal = new long[]{0};
            // Uploads run one at a time in HashMap key order, which need not match the order in
            // which the packages were added.
            for (final HWCloudUpload upload : uploadsv) {
                // cLen is this file's full size, added to the finished total only after its upload
                // returns.
                final long cLen = upload.getFromLength();

                // During an upload, done is the finished bytes plus this file's progress, treated
                // as bytes; e.g. after a 30-byte file, 20 of the next 50 bytes gives 50 of 100.
                HWCloudPath p = uploader.upload(upload, (task, progress2, total, speed) -> {
                    progress.setDone(oldProgressVal[0] + progress2);
                    progress.setPerSpeedBytes((long) speed);
                    notifyUpdate(-2003, 0, null, progress, cb);
                });
                // A non-null path means success: the full length is added, progress is re-sent,
                // and the mapped callback records this file's URL.
                if (p != null) {
                    oldProgressVal[0] += cLen;
                    progress.setDone(oldProgressVal[0]);
                    notifyUpdate(-2003, 0, null, progress, cb);
                    final OnUploadSucceed sup = uploads.get(upload);
                    if (sup != null) {
                        sup.onUploadSucceed(p);
                    }
                }
                // fail
                else {
                    Debug.W("Fail upload google service while exist upload fail." + upload);
                    // The first failed upload ends the task; later files are not attempted.
                    return notifyUpdate(-2001, -10003, "Exist upload fail", null, cb);
                }
            }

            // Forces done to the total so the last report reads complete, even if the per-file
            // callbacks never reached it.
            progress.setDone(progress.getTotalLength());
            notifyUpdate(-2003, 0, null, progress, cb);

            final String vendingPkgUri = vendingPkg[0];
            final String gmsPkgUri1 = gmsPkgUri[0];
            final String gsfPkgUri1 = gsfPkgUri[0];
            final String accPkgUri1 = accPkgUri[0];

            // Only the Play Store, GMS and GSF URLs must be non-empty; the account URL is
            // optional, matching its optional collection.
            boolean isAllUpload = vendingPkgUri != null && vendingPkgUri.length() > 0
                        && gmsPkgUri1 != null && gmsPkgUri1.length() > 0
                        && gsfPkgUri1 != null && gsfPkgUri1.length() > 0;

            if (isAllUpload) {
                final Device d = new Device();
                final String phoneName = d.getName();
                final String phoneVersion = d.getOSVersion();

                Debug.D("All google service package upload finish."
                        + "phoneName=" + phoneName
                        + " osVersion=" + phoneVersion);

                try {
                    final JsonObject req = new JsonObject();
                    req.addProperty("phone_name", phoneName);
                    req.addProperty("phone_version", phoneVersion);
                    req.addProperty("vending", vendingPkgUri);
                    req.addProperty("gms", gmsPkgUri1);
                    req.addProperty("gsf", gsfPkgUri1);
                    req.addProperty("login", accPkgUri1);

                    req.addProperty("vending_package_size", vendingLen);
                    req.addProperty("gms_package_size", gmsLen);
                    req.addProperty("gsf_package_size", gsfLen);
                    req.addProperty("login_package_size", accLen);

                    // The request runs synchronously with execute() on the task's thread; a null
                    // response or body leaves reply null, which counts as failure.
                    final ApkService api = ApiService.create("https://api.example/", ApkService.class);
                    final Response<Reply<GoogleUploadBean>> response = api.uploadGooglePackage(req).execute();
                    final Reply<GoogleUploadBean> reply = response != null ? response.body() : null;
                    // Success requires a reply with code 0; the closing -2001 update then carries
                    // -10000, otherwise -10003, along with the reply's message.
                    boolean suc = reply != null && reply.getCode() == 0;

                    notifyUpdate(-2001, suc ? -10000 : -10003, reply != null ? reply.getMsg() : null,
                            new TaskResult(reply), cb);
                    final GoogleUploadBean bean = reply != null ? reply.getData() : null;
                    if (bean != null) {
                        bean.getKCoin();
                    }

                    // Shown only when the server reported success; the dialog needs the main
                    // thread and a top activity, and nothing is shown without one.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        final Activity a = Application.getApplication().getTopActivity(context);
                        final Dialog dialog = suc && a != null ? new Dialog(a) : null;
                        if (dialog != null) {
                            final LayoutInflater inflater = LayoutInflater.from(context);
                            final DialogGoogleServiceUploadSucceedBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_google_service_upload_succeed, null, false);
                            dialog.setCanceledOnTouchOutside(false)
                                    .setCancelable(false)
                                    .setContentView(binding, false)
                                    .show((d1, options, optionID, durationResID, currentCheckID, data) -> {
                                        dialog.dismiss();
                                        return true;
                                    });
                        }
                    });
                    // Returns suc itself rather than notifyUpdate's result, before the posted
                    // dialog has run.
                    return suc;
                } catch (IOException e) {
                    e.printStackTrace();
                    Debug.E("Exception upload google service." + e, e);
                }
                return notifyUpdate(-2001, -10002, "Exist not upload.", null, cb);
            }
            // Fail upload
            else {
                // Reached when any of the three required URLs is null or empty after every upload
                // returned a path.
                Debug.W("Can't upload google service while exist upload fail apk.");
                Debug.D("vendingPkg=" + vendingPkgUri
                        + "\ngmsPkgUri=" + gmsPkgUri1
                        + " gsfPkgUri=" + gsfPkgUri1 );
                return notifyUpdate(-2001, -10003, " Exist upload fail apk.", null, cb);
            }

        }
        else {
            // Taken only when no upload was collected.
            Debug.W("Can't upload google service while NONE apk upload generate.");
            return notifyUpdate(-2001, -10003, " NONE apk upload generate.", null, cb);
        }

    }

    @Override
    public String getName() {
        return "Google Service";
    }

    @Override
    public boolean onResolveRemove() {
        return true;
    }

    /**
     * Any two GoogleApkUploadTask objects are equal, because only the class name is compared;
     * other objects fall back to Task's equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj.getClass().getName().equals(getClass().getName())) {
            return true;
        }
        return super.equals(obj);
    }

    /**
     * Receives the CloudPath of a finished upload; each entry in uploads uses it to store one
     * package's URL.
     */
    private interface OnUploadSucceed {
        void onUploadSucceed(CloudPath p);
    }

    private interface Api {
    }
}
