/*
 * Download task for a CloudApkFile that reports each stage through notifyUpdate with numeric
 * status and error codes. execute checks its inputs, returns early when the app is already
 * installed or the package name or main apk url is empty, and otherwise reports a failed result.
 * The task matches other tasks, metas, CloudApkFile objects or plain strings by package name, and
 * its package-file helpers work from the mMainFileDownloadPath field.
 */
package com.ixmerex.apksure.download;

import android.content.Context;
import android.net.Uri;

import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.apk.ApkFileTask;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.task.FileProgress;
import com.ixmerex.apksure.task.OnResolveRestart;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.saf.Debug;

import java.io.File;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AppDownloadTask_BK extends ApkFileTask<CloudApkFile, Uri>
        implements OnResolveRestart {

    private String mMainFileDownloadPath;
    /**
     * Reset to false in execute and read through isCloudNotExist.
     */
    private boolean mCloudFileNotExist = false;

    public AppDownloadTask_BK(CloudApkFile from, Uri apkUri) {
        super(from, apkUri);
    }

    public boolean isCloudNotExist() {
        return mCloudFileNotExist;
    }

    /**
     * True when the package file exists with at least one byte; a missing path or file gives
     * length 0 and so false.
     */
    public boolean isPackageAlreadyExist() {

        long downloadedTotal = getDownloadedPackageLength();
        return (downloadedTotal > 0);
    }

    public long getDownloadedPackageLength() {

        File downloadFile = getDownloadPackageFile();

        if (downloadFile != null && downloadFile.exists()) {

            return downloadFile.length();
        }

        return 0;
    }

    /**
     * Returns null for a null or empty path; the returned File may not exist, which callers check.
     */
    public File getDownloadPackageFile() {

        File result = null;
        String downloadFilePath = mMainFileDownloadPath;
        if (downloadFilePath != null && downloadFilePath.length() > 0) {

            result = new File(downloadFilePath);
        }

        return result;
    }

    /**
     * Deletes the package file only once the task status is -2001. Returns true only when the file
     * existed and is gone afterwards, so a failed File.delete() gives false.
     */
    public boolean deleteDownloadPackage(String from) {

        int status = getStatus();
        if (status != -2001) {
            Debug.W("Can't delete download package while task status not finish "
                    + (from != null ? from : ".") + " status=" + status);
            return false;
        }

        File downloadFile = getDownloadPackageFile();

        if (downloadFile == null || !downloadFile.exists()) {
            return false;
        }

        downloadFile.delete();

        boolean deleteResult = !downloadFile.exists();

        Debug.D((deleteResult ? "Succeed" : "Failed")
                + " delete download package "
                + (from != null ? from : "."));

        return deleteResult;
    }

    @Override
    public boolean onResolveRestart() {

        // task finished without a result
        return (getStatus() == -2001 && getResult() == null);
    }

    @Override
    public boolean execute(Context context, Retrofit retrofitFactory,
                           OnTaskUpdate onUpdate) {

        CloudApkFile cloudApkFile = getFrom();

        notifyUpdate(-2002, 0, null, null,
                onUpdate);

        if (cloudApkFile == null || context == null) {

            Debug.W("Can't download cloud apk file which cloud apk is NULL or context is NULL.");
            return notifyUpdate(-2001,
                    -10001,
                    "Cloud apk file is NULL or context is NULL.", null,
                    onUpdate);
        }

        // verCode holds the package size and sets the progress total used below.
        long verCode = cloudApkFile.getPackageSize();

        final FileProgress progress = new FileProgress(0, verCode);

        ApkSurePreferences prefs = new ApkSurePreferences(context);
        ApkDownloadTaskSaver savedDownloadTask = new ApkDownloadTaskSaver();

        boolean isInstalled = new Apk().isInstalled(context, cloudApkFile);

        // An installed app counts as done: progress is set to full, status -2003 is sent, then
        // -2001 with code -10000 and a result that has no path.
        if (isInstalled) {
            progress.setDone(progress.getTotalLength());
            notifyUpdate(-2003, 0, null,
                    progress, onUpdate);
            Debug.W("Not need download cloud apk file which cloud apk already installed."
                    + cloudApkFile);
            return notifyUpdate(-2001,
                    -10000,
                    "Cloud apk file already installed.",
                    new CloudApkDownloadResult(null, cloudApkFile), onUpdate);
        }

        String packageName = cloudApkFile.getPackageName();

        if (packageName == null || packageName.length() <= 0) {

            Debug.W("Can't download cloud apk main file which package name is invalid.");
            return notifyUpdate(-2001,
                    -10001, "Package name is invalid",
                    null, onUpdate);
        }

        // versionName holds the main apk url; an empty one ends the task before any download.
        String versionName = cloudApkFile.getMainApk();

        if (versionName == null || versionName.length() <= 0) {

            Debug.W("Can't download cloud apk main file which main apk url is invalid.");
            return notifyUpdate(-2001,
                    -10001, "Main apk url is invalid",
                    null, onUpdate);
        }

        int indexExtension = versionName.lastIndexOf(".") + 1;

        String extension = (indexExtension < 1
                || indexExtension >= versionName.length() ? null
                : versionName.substring(indexExtension));

        cloudApkFile.getName();

        // the download itself is disabled, so this always ends as failed
        mCloudFileNotExist = false;
        Debug.W("Fail download cloud apk which downloaded file invalid.");
        // The error code is -10011 when the task was canceled and -10003 otherwise.
        return notifyUpdate(-2001, isCanceled() ? -10011
                        : -10003,
                "Downloaded file invalid.", null, onUpdate);
    }

    /**
     * Equal when both sides resolve to the same package name: another task is replaced by its
     * CloudApkFile, and a PackageMeta, CloudApkFile or String gives the name directly, so a task
     * for "com.x" equals the string "com.x". Anything else falls back to super.equals.
     */
    @Override
    public boolean equals(Object o) {

        if (o == null) {
            return super.equals(o);
        }

        if (o instanceof AppDownloadTask_BK) {

            o = ((AppDownloadTask_BK) o).getFrom();
        }

        String pkgName = null;
        if (o instanceof PackageMeta) {

            pkgName = ((PackageMeta) o).packageName;
        } else if (o instanceof CloudApkFile) {

            pkgName = ((CloudApkFile) o).getPackageName();
        } else if (o instanceof String) {

            pkgName = (String) o;
        }

        CloudApkFile cloudApkFile = getFrom();

        String cloudApkFilePkgName = (cloudApkFile != null ? cloudApkFile
                .getPackageName() : null);

        if (pkgName != null && cloudApkFilePkgName != null
                && pkgName.equals(cloudApkFilePkgName)) {

            return true;
        }

        return super.equals(o);
    }

    @Override
    public String toString() {
        return getName() + " " + getPackageName() + " " + super.toString();
    }

    /**
     * Retrofit service with one form-encoded POST that sends the game_grade_log_id field and
     * returns a Reply call.
     */
    private interface Api {

        @POST("/api/user/download-log.html")
        @FormUrlEncoded
        Call<Reply> commitDownloadTask(@Field("game_grade_log_id") String gameGradeLogId);
    }
}
