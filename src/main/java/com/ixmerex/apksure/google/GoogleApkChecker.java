/*
 * Asks the server about the installed Google service packages and, depending on the answer,
 * prompts the user either to upload this device's copies or to download missing ones. check starts
 * a worker thread that loads the installed apps with GoogleCloudCheckCaller and sends them to the
 * server. It then posts the reply to the main looper, where doCheck compares it with a local
 * install check. Each prompt can be dismissed forever through its own preference key. Its action
 * button starts a TaskService job only when a non-empty login token exists.
 */
package com.ixmerex.apksure.google;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.bean.GoogleCheckBean;
import com.ixmerex.apksure.bean.GooglePackageBean;
import com.ixmerex.apksure.bean.Token;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.dialogs.Dialog;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.TokenHandler;
import com.ixmerex.apksure.utils.saf.Debug;

public final class GoogleApkChecker {

    /**
     * Set before the worker thread starts and cleared by that thread right after it posts the
     * result, so it covers the server call but not the dialog that may follow.
     */
    private boolean mChecking = false;

    public GoogleApkChecker() {
    }

    /**
     * Returns true only when a new check was started; false when one is still in flight or context
     * or retrofit is null. A null dialog is allowed, and the prompt then creates its own Dialog.
     */
    public boolean check(final Context context, final Retrofit retrofit, final Dialog dialog, final String secc) {
        if (!mChecking && context != null && retrofit != null) {
            mChecking = true;
            new Thread(() -> {
                final GoogleCloudCheckCaller caller = new GoogleCloudCheckCaller();
                // The app list is gathered and sent off the main thread; a null reply is treated
                // by doCheck as a failure.
                final Reply<GoogleCheckBean> reply = caller.check(context, retrofit, caller.loadAllApps(context.getPackageManager()));
                // doCheck runs on the main thread because it may show a dialog; its boolean result
                // is dropped here.
                new Handler(Looper.getMainLooper()).post(() -> doCheck(context, retrofit, dialog, reply, secc));
                mChecking = false;
            }).start();
            return true;
        }
        return false;
    }

    /**
     * Each early exit logs and returns false; otherwise the result comes from checkUpload or
     * checkUpdate.
     */
    private boolean doCheck(final Context context, final Retrofit retrofit, Dialog dialog, final Reply<GoogleCheckBean> reply, String secc) {
        if (context == null || retrofit == null || reply == null) {
            Debug.D("Fail check google service packages." + reply);
            return false;
        }

        final GoogleCheckBean bean = reply != null ? reply.getData() : null;
        if (bean == null) {
            Debug.D("Fail check google service packages." + reply);
            return false;
        }

        // 功能关闭
        if (!bean.isGoogleServiceEnable()) {
            Debug.D("Google google service package function has been disabled." + reply);
            return false;
        }

        final GoogleInstallChecker installChecker = new GoogleInstallChecker();
        // Checks this device, not the server: a full local install leads to the upload branch,
        // anything less to the download branch.
        final boolean installed = installChecker.isAllGoogleServiceInstalled(context);

        Debug.D("\nNow!Check google service package.isAllGoogleServiceInstalled=" + installed);

        // 本机安装了全套谷歌服务插件
        if (installed) {
            // Even with every service installed, the upload prompt appears only when the server
            // asks for packages.
            if (!bean.isNeedUploadGoogleServicePackage()) {
                Debug.D("Not need upload google service packages." + reply);
                return false;
            }
            // 服务器缺失了谷歌插件，尝试上传
            return checkUpload(context, dialog, retrofit);
        }

        // 服务器不存在需要获取的插件，无需处理
        final GooglePackageBean packageBean = bean.getGoogleServicePackage();
        if (packageBean == null) {
            Debug.D("Not download google while server are none google service package." + bean);
            return false;
        }
        return checkUpdate(context, dialog, packageBean);
    }

    private boolean checkUpload(final Context context, final Dialog dialog, final Retrofit retrofit) {
        final ApkSurePreferences preferences = new ApkSurePreferences(context);
        // Any non-null stored value counts as dismissed; the value written below is the string
        // true, but only its presence is tested.
        if (preferences.getString("ForeverDismissGoogleServiceDefectCheck", null) != null) {
            Debug.D("Not need check upload google service package while forever dismissed.");
            return false;
        }
        final Dialog dlg = dialog != null ? dialog : new Dialog(context);
        return dlg.setContentView(R.layout.dialog_google_service_defect, false)
                .setCanceledOnTouchOutside(false)
                .show((d, options, optionID, durationResID, currentCheckID, data) -> {
                    // The dialog closes on every option before the chosen action runs, including
                    // when the login check then fails.
                    dlg.dismiss();
                    if (optionID == R.id.dialogGoogleServiceDefect_dismissForeverTV) {
                        preferences.putString("ForeverDismissGoogleServiceDefectCheck", Boolean.toString(true));
                    }
                    else if (optionID == R.id.dialogGoogleServiceDefect_uploadTV) {
                        // 判断是否已经登录
                        final Token tk = TokenHandler.getToken();
                        final String token = tk != null ? tk.getToken() : null;
                        // A null or empty token only logs; no upload task is started.
                        if (token == null || !(token.length() > 0)) {
                            Debug.D("Go login page before upload google service package.");
                            return false;
                        }
                        else {
                            // The job is described by a GoogleApkUpload that carries no package
                            // details.
                            TaskService.start(context, new GoogleApkUpload());
                        }
                    }
                    return true;
                });
    }

    private boolean checkUpdate(final Context context, final Dialog dialog, final GooglePackageBean packageBean) {
        final ApkSurePreferences preferences = new ApkSurePreferences(context);
        // Uses its own key, so dismissing the download prompt does not silence the upload prompt,
        // and the reverse.
        if (preferences.getString("ForeverDismissGoogleServiceDownloadCheck", null) != null) {
            Debug.D("Not need check download google service package while forever dismissed.");
            return false;
        }
        final Dialog dlg = dialog != null ? dialog : new Dialog(context);
        return dlg.setContentView(R.layout.dialog_google_service_incomplete, false)
                .setCanceledOnTouchOutside(false)
                .show((d, options, optionID, durationResID, currentCheckID, data) -> {
                    dlg.dismiss();
                    if (optionID == R.id.dialogGoogleServiceIncomplete_dismissForeverTV) {
                        preferences.putString("ForeverDismissGoogleServiceDownloadCheck", Boolean.toString(true));
                    }
                    else if (optionID == R.id.dialogGoogleServiceIncomplete_downloadTV) {
                        final Token tk = TokenHandler.getToken();
                        final String token = tk != null ? tk.getToken() : null;
                        // Same login rule as the upload prompt: without a non-empty token nothing
                        // is started.
                        if (token == null || !(token.length() > 0)) {
                            Debug.D("Go login page before download google service package.");
                            return false;
                        }
                        else {
                            // The server's package description is handed to
                            // GoogleServiceDownload.build to form the download job.
                            TaskService.start(context, GoogleServiceDownload.build(packageBean));
                        }
                    }
                    return true;
                });
    }
}
