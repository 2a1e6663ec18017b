/*
 * Shows an "installing" dialog and runs a LocalApkInstallTask on a new thread, closing the dialog
 * and forwarding the update to the caller once the task reports -2001. mInstallFile holds the path
 * being installed so other code can ask which file is in progress.
 */
package com.ixmerex.apksure.apk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.databinding.DialogInstallingBinding;
import com.ixmerex.apksure.install.InstallApkFile;
import com.ixmerex.apksure.install.LocalApkInstallTask;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.ui.dialogs.Dialog;

public final class ApkInstallDialog {
    /**
     * Volatile so getInstallingFile sees the value cleared by the install thread.
     */
    private volatile String mInstallFile;
    /**
     * 获取正在安装中的文件路径
     */
    public String getInstallingFile() {
        return mInstallFile;
    }
    /**
     * 安装Apk等待提示框，安装任务结束时关闭提示框
     */
    public synchronized boolean install(Context context, Retrofit retrofit, String filePath, String pkgName, final OnTaskUpdate callback,String taskType) {
        // Set before the worker starts, so the path can be read at once.
        mInstallFile = filePath;
        Dialog dialog = new Dialog(context);
        DialogInstallingBinding binding =  DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_installing, null, false);
        String installMessage = context.getResources().getString(R.string.installingWait);
        binding.setInstallMessage(installMessage);
        dialog.setContentView(binding, false).setBackground(new ColorDrawable(Color.TRANSPARENT)).show();
        // The install runs on its own thread and this method returns true at once, without waiting
        // for the result.
        new Thread(()->new LocalApkInstallTask(new InstallApkFile(filePath, pkgName), null).execute(context, retrofit, (taskFlag, flagCode, message, task, resultData) -> {
            // Updates other than -2001 are neither forwarded nor used to close the dialog.
            if (taskFlag == -2001) {
                synchronized (ApkInstallDialog.this) {
                    // Reference comparison: the path is cleared only if no later install call has
                    // replaced it, so a newer install's path is kept.
                    if (mInstallFile == filePath) {
                        mInstallFile = null;
                    }
                }
                dialog.dismiss();
                if (callback != null) {
                    callback.onTaskUpdated(taskFlag, flagCode, message, task, resultData);
                }
            }
        })).start();
        return true;
    }
}
