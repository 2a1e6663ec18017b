/*
 * A Task that installs the Google service packages. It ends at once if all are already present.
 * Otherwise it logs the download id to the server and starts a separate auto-installing
 * CloudApkFile task for each of four packages that is not yet installed, all sharing one icon
 * built from a drawable resource. A private path downloads through HWDownloader into a cache file
 * and hands it to ApkInstaller. equals makes any two instances equal.
 */
package com.ixmerex.apksure.google;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.cloud.CloudFile;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.apk.ApkInstaller;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.huawei.HWCloudDownload;
import com.ixmerex.apksure.huawei.HWDownloader;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.task.OnResolveRemove;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.task.Task;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.utils.CacheFile;
import com.ixmerex.apksure.utils.saf.Debug;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class GoogleDownloadTask extends Task implements OnResolveRemove {

    @Override
    public boolean execute(Context context, Retrofit retrofit, OnTaskUpdate onTaskUpdate) {
        if (mDownload != null && retrofit != null) {
            final boolean installed = new GoogleInstallChecker().isAllGoogleServiceInstalled(context);
            if (installed) {
                Debug.D("Not need install google package while all google package already installed.");
                return notifyUpdate(-2001, -10001, "All google package already installed.", null, onTaskUpdate);
            }
            final String id = mDownload.getId();
            try {
                // The log call blocks, and an IOException is only logged, so the downloads start
                // whether or not the server was reached.
                retrofit.prepare(Api.class).commitDownloadTask(id).execute();
            } catch (IOException e) {
                Debug.E("Exception commit google service package download." + "e=" + e, e);
                e.printStackTrace();
            }
            Uri iconUri = null;
            final Resources res = context != null ? context.getResources() : null;
            if (res != null)
                iconUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + res.getResourcePackageName(R.drawable.icon_google_store)
                        + '/' + res.getResourceTypeName(R.drawable.icon_google_store) + '/' + res.getResourceEntryName(R.drawable.icon_google_store));
            // Each launch is independent: a missing URI or an already-installed package skips only
            // that one.
            launchDownload(context, "com.android.vending", context.getString(R.string.googleVending), mDownload.getVendingUri(), mDownload.getVendingPackageSize(), iconUri);
            launchDownload(context, "com.google.android.gms", context.getString(R.string.googleGms), mDownload.getGmsUri(), mDownload.getGmsPackageSize(), iconUri);
            launchDownload(context, "com.google.android.gsf", context.getString(R.string.googleGsf), mDownload.getGsfUri(), mDownload.getGsfPackageSize(), iconUri);
            launchDownload(context, "com.google.android.gsf.login", context.getString(R.string.googleLoginFrame), mDownload.getLoginUri(), mDownload.getLoginPackageSize(), iconUri);

            // True is returned no matter how many of the four launches actually started a task.
            notifyUpdate(-2001, -10000, null, null, onTaskUpdate);
            return true;
        } else
            Debug.W("Can't download google service when args invalid.");
        return notifyUpdate(-2001, -10001, "Args invalid", null, onTaskUpdate);
    }

    /**
     * Returns true only when TaskService.start gives back a non-null result; null or empty
     * arguments and installed packages give false.
     */
    private boolean launchDownload(Context context, String packageName, String packageLabel, String uri, long packageSize, Uri icon) {
        boolean ret = false;
        if (context != null && uri != null && uri.length() > 0 && packageName != null && packageName.length() > 0) {
            final boolean installed = new GoogleInstallChecker().isGoogleServiceInstalled(context, packageName);
            if (installed) {
                Debug.D("Skip download google service which just already installed." + packageName);
                return false;
            }
            final int min = 100;
            final int max = 200;
            // nextInt(100) yields 0..99, so ids fall in 100..199; the same id string fills several
            // constructor arguments.
            final int id = min + (new Random().nextInt(max - min));
            final CloudApkFile download = new CloudApkFile("" + id, packageLabel, packageName, "" + id, "" + id, uri, icon.toString(), packageSize, null, uri, null, null, null, 0, "", 0, 0);
            // With auto-install enabled, the finished download is installed without a further call
            // from this class.
            download.enableAutoInstall(true, "Which is google package.");
            ret = TaskService.start(context, download) != null;
        }
        return ret;
    }

    /**
     * Returns true only when the downloader reply has code -10000, and installs only then and only
     * if the file exists with non-zero length. Any null or empty argument gives false.
     */
    private boolean install(Context context, HWDownloader downloader, String id, String packageLabel, String cloudPath) {
        boolean ret = false;
        if (context != null && downloader != null && id != null && id.length() > 0 && packageLabel != null && packageLabel.length() > 0 && cloudPath != null && cloudPath.length() > 0) {
            final CloudFile CF = parseCloudFile(cloudPath);
            final File tempFile = CF != null ? createTempFile(context, cloudPath, id, packageLabel) : null;
            if (tempFile != null && CF != null) {
                // The freshly created cache file is removed so the download starts with no file at
                // that path.
                tempFile.delete();
                Reply reply = downloader.download(new HWCloudDownload(CF, tempFile), (p) -> Debug.D("" + p.getProgress()), false, null);
                if (reply != null && reply.getCode() == -10000)
                    ret = true;
                if (ret && tempFile.exists() && tempFile.length() > 0)
                    new ApkInstaller().install(context, tempFile, "After google download succeed.");
            }
        }
        return ret;
    }

    private CloudFile parseCloudFile(String cloudPkg) {
        return cloudPkg != null ? new CloudFile("ssr-obs", cloudPkg.replace("", "")) : null;
    }

    private File createTempFile(Context context, String cloudPkg, String id, String packageLabel) {
        // Extension is the text after the last dot: for "a/b.apk" the dot is at 3, so i is 4 and
        // "apk" results. With no dot i is 0, and with a trailing dot i equals the length; both
        // give a null extension.
        int i = 1 + cloudPkg.lastIndexOf(".");
        String extension = (i >= 1 && i < cloudPkg.length()) ? cloudPkg.substring(i) : null;
        return new CacheFile().createTempFileInCache(context, id, packageLabel, extension);
    }

    @Override
    public boolean onResolveRemove() {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof GoogleDownloadTask)
            return true;
        return super.equals(obj);
    }

    public GoogleDownloadTask(GoogleServiceDownload download) {
        mDownload = download;
    }

    @Override
    public String getName() {
        return "Google service download.";
    }

    /**
     * When null, execute reports "Args invalid" instead of downloading.
     */
    private final GoogleServiceDownload mDownload;

    /**
     * Form POST carrying the download id, sent before the package downloads start.
     */
    private interface Api {
        @FormUrlEncoded
        @POST("api/index/google-frame-download-log.html")
        Call<Reply> commitDownloadTask(@Field("id") String id);
    }
}
