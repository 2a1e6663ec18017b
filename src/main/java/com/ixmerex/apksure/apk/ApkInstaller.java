/*
 * Starts the system install or uninstall screen for an APK file or a package name.
 */
package com.ixmerex.apksure.apk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.ixmerex.apksure.utils.saf.Debug;

import java.io.File;

public class ApkInstaller {
    public final boolean install(Context context, File packageFile, String debugMessage) {
        // Size is -1 when the context or file is null, and a missing or empty file has length 0,
        // so both cases are rejected.
        long size = ((context != null) && (packageFile != null)) ? packageFile.length() : -1L;
        if (size <= 0) {
            Debug.W("Can't install apk file while context or file invalid." + "length=" + size + " " + packageFile);
            return false;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(context, "com.ixmerex.apkfure.fileProvider", packageFile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                // Older versions accept a plain file URI.
                intent.setDataAndType(Uri.fromFile(packageFile), "application/vnd.android.package-archive");
            }
            Debug.D("Start system install activity " + (debugMessage == null ? "." : debugMessage));
            context.startActivity(intent);
            return true;
        }
    }

    /**
     * Needs a context and a non-empty package name; the launch goes through Apk.startActivity with
     * the task id and message, and its result is returned.
     */
    public final boolean uninstall(Context context, String packageName, @SuppressWarnings("SameParameterValue") Integer taskId, @SuppressWarnings("SameParameterValue") String debugMessage) {
        if (context != null && packageName != null && packageName.length() > 0) {
            Uri packageURI = Uri.parse("package:" + packageName);
            Intent uninstallIntent = new Intent();
            uninstallIntent.setAction(Intent.ACTION_DELETE);
            uninstallIntent.setData(packageURI);
            uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Debug.D("Start system uninstall activity to delete " + packageName + " " + (debugMessage != null ? debugMessage : "."));
            return new Apk().startActivity(context, uninstallIntent, taskId, debugMessage);
        } else {
            Debug.W("Can't uninstall apk file while context or package name invalid." + "pkgName=" + packageName);
            return false;
        }
    }
}
