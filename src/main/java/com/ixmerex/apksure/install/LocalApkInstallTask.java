/*
 * Runs a local package install as a file task. It first looks for a saved download record matching
 * the target package to gather the base APK and its split files, and if the path contains "google"
 * or ends in "null" it asks the package-info API for the real APK and split locations. It then
 * checks the file, falling back to the first entry of its folder, picks a multi-file source for
 * .apk or an archive source for .apks and .zip, and hands it to the rootless installer, relaying
 * progress to the task callback and logging success, failure and timeout events.
 */
package com.ixmerex.apksure.install;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.GooglePendApk;
import com.ixmerex.apksure.download.ApkDownloadTaskSaver;
import com.ixmerex.apksure.download.Data;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.file.FileDescriptor;
import com.ixmerex.apksure.file.FileTask;
import com.ixmerex.apksure.file.NormalFileDescriptor;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.MiuiUtils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.xapk.apkinstaller.utils.StringUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public class LocalApkInstallTask extends FileTask<InstallApkFile, Integer> {
    /**
     * Files handed to DefaultApkSource for .apk installs: the base APK first, then any splits.
     */
    private List<File> mApkFiles = new ArrayList<>();

    /**
     * Assigned at the start of execute; getDownloadApp passes it to the saver, so it is null until
     * execute has run.
     */
    ApkSurePreferences preferences;

    public LocalApkInstallTask(InstallApkFile from, Integer taskId) {

        super(from, taskId != null ? taskId : 0);

    }


    /**
     * Scans saved download records and returns the first whose package name equals the request's
     * target, skipping any whose name starts with "google"; null when none match or nothing is
     * saved.
     */
    public DownloadApp getDownloadApp(Context context) {
        InstallApkFile from = getFrom();
        List<DownloadApp> apps = new ApkDownloadTaskSaver().loadDownloadApps(context,
                preferences);
        if (apps != null && apps.size() > 0) {
            for (DownloadApp app : apps) {
                Debug.D("getDownloadApp " + app.packageMeta().getPackageName() + " " + from.getName());
                if (app.packageMeta().packageName.startsWith("google")) {
                    continue;
                }

                if (app.packageMeta().packageName.equals(from.getTargetPackageName())) {
                    Debug.D("getDownloadApp");
                    return app;
                }
            }
        }
        return null;
    }

    @Override
    public boolean execute(Context context, Retrofit retrofit, OnTaskUpdate cb) {
        StatService.start(context);

        final InstallApkFile from = getFrom();
        preferences = new ApkSurePreferences(context);

        String packageFile = from != null ? from.getPackageFile() : null;
        DownloadApp downloadApp = getDownloadApp(context);
        // A matching record supplies the base APK path from its apkUrl plus one path per split;
        // without one, the request's own path is used alone.
        if (downloadApp != null) {
            mApkFiles.add(new File(Data.getFilePath(downloadApp.packageMeta().apkUrl, downloadApp.packageMeta().packageName)));
            if (downloadApp.packageMeta().splitsUrl != null) {
                for (GPlayApk.SplitsBean bean : downloadApp.packageMeta().splitsUrl) {
                    Debug.D("downloadApp splitsUrl " + downloadApp.packageMeta().splitsUrl);
                    mApkFiles.add(new File(Data.getFilePath(bean.url, downloadApp.packageMeta().getPackageName())));
                    Debug.D("add split files");
                }
            }
        }else {
            mApkFiles.add(new File(Data.getFilePath(from.getPackageFile(), from.getTargetPackageName())));
        }

        Debug.D("应用包状态"+from.getPackageFile().endsWith("null"));
        // Such a path is treated as unusable, so the real APK and split URLs are fetched for the
        // target package and both the request and the file list are rebuilt from them. An I/O
        // failure is only logged and the old path is kept.
        if (packageFile.contains("google") || from.getPackageFile().endsWith("null")){
            Debug.D("应用包状态错误"+from.getPackageFile().endsWith("null"));
            try {
                JsonObject object = new JsonObject();
                object.addProperty("package_name", from.getTargetPackageName());
                Response<GooglePendApk> response = ApiService.create("https://api.service.example/", ApkService.class).getInfoByPackage(object).execute();
                // A non-2xx reply or an empty body becomes an IOException, handled like a network
                // failure below.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("Package info request failed: " + response.code());
                }
                from.setPackageFile(Data.getFilePath(response.body().data.game.apk_url, from.getTargetPackageName()));
                packageFile = Data.getFilePath(response.body().data.game.apk_url, from.getTargetPackageName());
                // Split paths are keyed by the download record's package name when one exists,
                // else by the target name.
                final String targetPackageName = downloadApp != null ? downloadApp.packageMeta().getPackageName() : from.getTargetPackageName();
                // Drops the paths gathered above so only the API's base APK and splits remain.
                mApkFiles.clear();
                mApkFiles.add(new File(Data.getFilePath(from.getPackageFile(), targetPackageName)));
                if (response.body().data.game.splits_url != null) {
                    for (GPlayApk.SplitsBean bean : response.body().data.game.splits_url) {
                        Debug.D("downloadApp splitsUrl " + response.body().data.game.splits_url);
                        mApkFiles.add(new File(Data.getFilePath(bean.url, targetPackageName)));
                        Debug.D("add split files");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        Debug.D("Fileadapter intsall "+from.getPackageFile());
        Debug.D("Fileadapter install "+from.getTargetPackageName());
        Debug.D("Fileadapter install "+packageFile);

        // 验证文件存在
        File file = null;
        // An empty path leaves file null and fails at once with what -2001, status -10001.
        if (!packageFile.isEmpty()) {
            file = new File(packageFile);
        }
        if (file == null) {
            return notifyUpdate(-2001, -10001,
                    "App file path invalid or file not exist or length is zero.",
                    null, cb);
        }

        // The extension checks below still use this original name even when a fallback file is
        // chosen.
        String fileName = file.getName();
        // A missing, empty or nameless file triggers the fallback below; it fails with the same
        // codes if the parent is not a directory or holds nothing.
        if (!file.exists() || file.length() <= 0 || TextUtils.isEmpty(fileName)) {
            Debug.W("Can't execute app install task while path invalid or file not exist or length is zero." + file);
            // 直接安装父目录下的第一个文件
            File parentFile = new File(StringUtils.INSTANCE.getParentDirPath(packageFile));
            if (!parentFile.isDirectory()) {
                return notifyUpdate(-2001, -10001,
                        "App file path invalid or file not exist or length is zero." + fileName,
                        null, cb);
            }
            // listFiles returns null on an I/O error, which makes requireNonNull throw; its order
            // is unspecified, so "first" is whatever the file system lists first.
            File[] children = Objects.requireNonNull(parentFile.listFiles());
            if (children.length == 0) {
                return notifyUpdate(-2001, -10001,
                        "App file path invalid or file not exist or length is zero." + fileName,
                        null, cb);
            }
            file = children[0];
        }

        // Checked only after the file, so a bad path is reported even without a context.
        if (context == null) {
            return notifyUpdate(-2001, -10001, "Context arg is NULL." + fileName,
                    null, cb);
        }

        Debug.D("Preparing install " + file);
        notifyUpdate(-2002, 0, "Preparing install." + fileName,
                null, cb);

        Installer installer = new RootlessInstaller();

        // Any other extension ends the task with what -2001 and status 0.
        if (!fileName.endsWith(".apk") && !fileName.endsWith(".apks") && !fileName.endsWith(".zip")) {
            return notifyUpdate(-2001, 0, "Not support install this " +
                            "format file package." + fileName + " " + file,
                    from, cb);
        }

        Debug.D("Now start install apk from package file." + file);

        final ApkSource apkSource;
        // .apk installs use every collected file, so base and splits install together; .apks and
        // .zip go through ZipApkSource with only the resolved file.
        if (fileName.endsWith(".apk")) {

            List<FileDescriptor> fileDescriptors = new ArrayList<>(mApkFiles.size());
            for (File f : mApkFiles) {
                fileDescriptors.add(new NormalFileDescriptor(f));
            }
            apkSource = new DefaultApkSource(fileDescriptors, downloadApp != null ? downloadApp.packageMeta().getPackageName() : from.getTargetPackageName());

        } else {
            apkSource = new ZipApkSource(context, from.getTargetPackageName(), new NormalFileDescriptor(file));
        }

        // The result is whatever the installer returns; the callback below runs for each progress
        // report.
        return installer.install(context, apkSource, (what, status, msg, apk, ext) -> {

            switch (what) {

                // -2006 is a timeout: the install is cancelled before the update is forwarded and
                // the event logged.
                case -2006:
                    installer.cancel(context, apkSource, "While install timeout.");
                    notifyUpdate(what, status, msg, ext, cb);
                    StatService.onEvent(context,
                            "LocalApkInstallTask",
                            "install timeout " + from.getTargetPackageName(), 1);
                    break;

                // These what codes are forwarded as they are; the status then picks the analytics
                // event, -10000 for success and -10003 for failure, the latter tagged when running
                // on MIUI.
                case -2003:
                case -2002:
                case -2001:
                    notifyUpdate(what, status, msg, ext, cb);

                    switch (status) {

                        case -10000:
                            StatService.onEvent(context,
                                    "LocalApkInstallTask",
                                    "install success " + from.getTargetPackageName());
                            break;

                        case -10003:
                            if (MiuiUtils.isMiui()) {
                                StatService.onEvent(context,
                                        "LocalApkInstallTask",
                                        "install error " + "MIUI" + from.getTargetPackageName());
                            } else {
                                StatService.onEvent(context,
                                        "LocalApkInstallTask",
                                        "install error "  + from.getTargetPackageName());
                            }

                            break;
                        default:
                            break;
                    }

                    break;

                default:
                    break;
            }
        });

    }

}
