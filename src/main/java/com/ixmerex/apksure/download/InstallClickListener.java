/*
 * Handles the click on the install button of the auto-install dialog. It dismisses that dialog and
 * shows a toast without installing when a new ApkInstallDialog already reports an installing file.
 * Otherwise it starts installing the main APK at the path that Data builds from the CloudApkFile.
 * The install callback turns the result codes into a toast, which MainThreadPoster shows on the
 * main thread. After a successful install it removes the stored task for the package and opens the
 * success dialog from Utils.
 */
package com.ixmerex.apksure.download;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.apk.ApkInstallDialog;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.saf.Debug;

import java.io.File;

class InstallClickListener implements View.OnClickListener {
    /**
     * The callback reports success or failure only when code equals this value. Any other code
     * leaves the callback silent.
     */
    private static final int INSTALL_APK_SUCCEED = -2001;
    /**
     * A resultCode equal to this value is the only one counted as an actual successful install.
     */
    private static final int INSTALL_APK_SUCCEED_EXTRA = -10000;
    /**
     * When the install did not succeed, this resultCode selects the "canceled" text instead of the
     * generic install-failed text.
     */
    private static final int INSTALL_APK_FAIL_CANCELED = -10011;

    final Dialog dialog;
    final Context context;
    final CloudApkFile cloudApkFile;
    InstallClickListener(Dialog dialog, Context context, CloudApkFile cloudApkFile) {
        this.dialog = dialog;
        this.context = context;
        this.cloudApkFile = cloudApkFile;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ApkInstallDialog apkInstallDialog = new ApkInstallDialog();
        // The check runs before install(), so a second tap while a file is being installed only
        // shows the toast.
        if (apkInstallDialog.getInstallingFile() != null) { // 如果正在安装中 则提示安装提示
            Toast.makeText(context, R.string.alreadyInstalling, Toast.LENGTH_SHORT).show();
            return;
        }

        apkInstallDialog.install(context, null, Data.getFilePath(cloudApkFile.getMainApk(), cloudApkFile.getPackageName()), cloudApkFile.getPackageName(), (code, resultCode, message, task, extra) -> {
            if (code == INSTALL_APK_SUCCEED) {
                // For example, resultCode -10000 gives success, -10011 gives the canceled toast,
                // and any other value gives the failure toast built from the install label.
                final boolean solveSucceed = (resultCode == INSTALL_APK_SUCCEED_EXTRA) ? true : false;
                Runnable runnable = () -> Toast.makeText(context,
                        solveSucceed ? Utils.getText(context,R.string.installSucceed)
                                :((resultCode == INSTALL_APK_FAIL_CANCELED)?Utils.getText(context,R.string.canceled):Utils.getText(context,R.string.whichFailed,Utils.getText(context,R.string.install))),
                        Toast.LENGTH_SHORT).show();
                // The toast is handed to MainThreadPoster so that it runs on the main looper,
                // whichever thread calls this callback.
                new MainThreadPoster(InstallClickListener.this,runnable).start();
                if (solveSucceed) {
                    Debug.D("Delete apk package file after install succeed." + new File(Data.getFilePath(cloudApkFile.getMainApk(), cloudApkFile.getPackageName())).exists() + " " + Data.getFilePath(cloudApkFile.getMainApk(), cloudApkFile.getPackageName()));
                    ApkSurePreferences preferences = new ApkSurePreferences(context);
                    ApkDownloadTaskSaver saver = new ApkDownloadTaskSaver();
                    // Removes the saved updating-task record for this package, so the finished
                    // download is no longer listed as pending.
                    saver.deteleUpdatingApk(preferences, cloudApkFile.getPackageName(), "After removed task from service ");
                    Utils.showInstallSuccessDialog(context, cloudApkFile);
                }
            }
        }, "false");
    }
}
