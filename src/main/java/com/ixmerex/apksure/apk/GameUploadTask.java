/*
 * Uploads an installed app's icon, base APK, split APKs and OBB files through HWUploader, then
 * commits the result to a server. execute runs the whole flow synchronously. It validates its
 * input and asks a server whether this package version already exists. It then gathers files from
 * the package manager and the OBB directory and queues them in a LinkedHashMap of upload packs,
 * each paired with a success callback, which it hands to uploadFiles. The success callbacks fill
 * the shared ApkUploadResult, which isPackageUpload inspects and the final ApkUploadRequest
 * submits. Progress and outcome go out through notifyUpdate, and an ApkUploadTaskSaver stores the
 * task before the transfer and removes it after a commit or a code -1 existence reply.
 */
package com.ixmerex.apksure.apk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.ixmerex.apksure.adapters.cloud.CloudPath;
import com.ixmerex.apksure.adapters.cloud.FileCloudUpload;
import com.ixmerex.apksure.adapters.cloud.TargetPath;
import com.ixmerex.apksure.adapters.cloud.Uploader;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.apk.backup.ApkUploadRequest;
import com.ixmerex.apksure.apk.backup.ApkUploadResult;
import com.ixmerex.apksure.apk.backup.ApkUploadTaskSaver;
import com.ixmerex.apksure.bean.ApkExistCheckBean;
import com.ixmerex.apksure.huawei.HWCloudUpload;
import com.ixmerex.apksure.huawei.HWUploader;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.task.FileProgress;
import com.ixmerex.apksure.task.OnResolveRestart;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.CacheFile;
import com.ixmerex.apksure.utils.IOUtils;
import com.ixmerex.apksure.utils.Utils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import retrofit2.Response;

/**
 * Per-run state lives in the fields below; equals matches tasks by package name, so two tasks for
 * one package compare equal.
 */
public final class GameUploadTask extends ApkFileTask<PackageMeta, Uri> implements OnResolveRestart {

    /**
     * Pairs an uploader with the file upload it should run; uploadFiles reads both fields and
     * skips a pack where either is null.
     */
    public static class ApkFileUploadPack<T extends FileCloudUpload> {
        private final Uploader mUploader;
        private final T mUpload;

        private ApkFileUploadPack(final Uploader uploader, final T upload) {
            mUploader = uploader;
            mUpload = upload;
        }

        @Override
        public String toString() {
            return mUpload != null ? mUpload.toString() : super.toString();
        }
    }

    /**
     * Marker subtype: the progress callback in execute returns early for packs of this type, so
     * their bytes do not move the task's progress.
     */
    private static class ApkFileAttachmentUploadPack<T extends FileCloudUpload> extends ApkFileUploadPack<T> {
        private ApkFileAttachmentUploadPack(final Uploader uploader, final T upload) {
            super(uploader, upload);
        }
    }

    /**
     * Filled by execute and its success callbacks; reset to null at the start of each run so
     * isPackageUpload never reports an earlier run.
     */
    private ApkUploadResult mApkUploadResult;
    /**
     * Cleared by execute before the task is saved and reported by onResolveRestart.
     */
    private boolean mAttachmentChanged = false;
    private boolean mCommitEnable = false;
    /**
     * Set only after the commit request returns code 0.
     */
    private boolean mCommitSucceed = false;

    /**
     * already is true only when execute found the file stored in the cloud and called the callback
     * itself; uploadFiles always passes false, even for a file its own lookup finds stored.
     */
    public interface OnFileUploadSuccess {
        void onFileUploadSucceed(boolean already, CloudPath cloudPath);
    }

    public GameUploadTask(@Nullable final PackageMeta from, @Nullable final Uri to) {
        super(from, to);
    }

    /**
     * Logs the reason and records the flag that isCommitEnable returns.
     */
    public void enableCommit(final boolean enable, @Nullable final String reason) {
        Debug.D((enable ? "Enable " : "Disable ") + "apk upload task commit enable " + (reason != null ? reason : "."));
        mCommitEnable = enable;
    }

    /**
     * Returns false once the task reports -2001, the status every return of execute reports;
     * otherwise true only when both the icon and main APK cloud paths are recorded.
     */
    public boolean isUploadingAttachentFiles() {
        if (getStatus() == -2001) {
            return false;
        }
        return isPackageUpload();
    }

    public boolean isCommitEnable() {
        return mCommitEnable;
    }

    public boolean isCommitSucceed() {
        return mCommitSucceed;
    }

    @Override
    public boolean execute(@Nullable final Context context, @Nullable final Retrofit retrofit, @Nullable final OnTaskUpdate updated) {
        mApkUploadResult = null;
        final PackageMeta meta = getFrom();
        if (meta == null || context == null || retrofit == null) {
            Debug.W("Fail upload apk while context or meta invalid." + meta);
            return notifyUpdate(-2001, -10001, "Package apk  or context or retrofit is NULL.", null, updated);
        }
        notifyUpdate(-2002, 0, "Preparing upload app.", meta, updated);
        final String packageName = meta.packageName;
        if (packageName == null || packageName.isEmpty()) {
            Debug.W("Fail upload apk while package name invalid." + packageName);
            return notifyUpdate(-2001, -10001, "Package meta package name is NULL.", null, updated);
        }
        final PackageManager pm = context != null ? context.getPackageManager() : null;
        if (pm == null) {
            Debug.W("Fail upload apk while package manager invalid.");
            return notifyUpdate(-2001, -10001, "Context or package manager uri NULL.", null, updated);
        }

        // Any exception below, including a package lookup for an app that is not installed or a
        // network error, ends the run with -10002.
        try {
            final ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            final PackageInfo packInfo = pm.getPackageInfo(packageName, 0);
            if (packInfo == null || appInfo == null) {
                Debug.W("Fail upload apk while package info or application info invalid.");
                return notifyUpdate(-2001, -10001, "Package manager or application manager is NULL.", null, updated);
            }
            final CharSequence label = appInfo.loadLabel(pm);
            final String appLabel = label != null ? label.toString() : "";
            final String versionName = packInfo.versionName;
            final long versionCode;
            // API 28 and later return the long version code, which includes the major part; older
            // releases only expose the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packInfo.getLongVersionCode();
            } else {
                versionCode = packInfo.versionCode;
            }

            final ApkUploadTaskSaver saver = new ApkUploadTaskSaver();
            final ApkSurePreferences preferences = new ApkSurePreferences(context);

            Debug.D("Check package if exist uploaded." + "pkgName=" + packageName + " versionCode=" + versionCode + " cpu=" + new Cpu().getCpu());

            String extId = null;
            // Asks the server whether this package version already exists; the id in the reply, if
            // any, is kept as extId and passed to the final commit.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("package_name",packageName);
            jsonObject.addProperty("version_num",versionCode);
            jsonObject.addProperty("name",appLabel);
            jsonObject.addProperty("version",versionName);
            // execute() performs the request synchronously on the calling thread.
            Response<Reply<ApkExistCheckBean>> call = ApiService.create("https://api.upload.example/",ApkService.class).pubCheck(jsonObject).execute();
            ApkExistCheckBean apkExistCheckBean = call.body() != null ? call.body().getData() : null;
            extId = apkExistCheckBean != null ? apkExistCheckBean.getId() : null;
            // Code -1 ends the run: the server message is shown as a toast posted to the main
            // looper, because Toast must run there, the saved task is removed, and -10013 is
            // reported.
            if (call.body() != null && call.body().getCode() == -1){
                new Handler(Looper.getMainLooper()).post(()->{
                    Toast.makeText(context,call.body().getMsg(),Toast.LENGTH_SHORT).show();
                });
                saver.delete(preferences, this, "After apk upload task upload succeed.");
               return notifyUpdate(-2001,-10013,"apk is exist fail.",packageName,updated);
            }

            // Build.CPU_ABI gives the device's primary ABI; an empty value becomes a placeholder
            // string stored in the result.
            String cpuInfo = Build.CPU_ABI;
            if (cpuInfo == null || cpuInfo.length() <= 0) {
                cpuInfo = "Unknown CPU";
            }
            // Coarse progress: 10 of 100 after the existence check, 30 once the icon is handled.
            notifyUpdate(-2002, 0, "Preparing upload app.", new FileProgress(10, 100), updated);

            // doneSize counts bytes already stored in the cloud before sending and totalSize
            // counts every file; an icon found with 20000 stored bytes adds 20000 to both.
            long doneSize = 0;
            long totalSize = 0;
            // Insertion order is upload order: the icon, then base and split APKs, then the OBB
            // files still to send.
            final Map<ApkFileUploadPack, OnFileUploadSuccess> upredPacks = new LinkedHashMap<>();
            Uploader hwuploader = new HWUploader();
            final ApkUploadResult apkUpload = new ApkUploadResult(packageName, appLabel, versionCode, versionName, cpuInfo);
            mApkUploadResult = apkUpload;

            {
                // When the icon already exists at the target built from the package name's MD5,
                // its cloud length counts as done and its callback runs at once; otherwise the
                // icon is rendered to a temp PNG and queued.
                final File iconFile = new CacheFile().createTempFileInCache(context, null, packageName + "_icon", "png");
                final TargetPath iconTarget = new TargetPath("ssr-obs", "", Utils.getMD5(packageName), "icon.png");
                // Records the icon's cloud path and removes the temporary PNG, which is only
                // needed until the upload finishes.
                final OnFileUploadSuccess iconSuccess = (alreadyUploaded, target) -> {
                    Debug.D("Succeed upload apk icon file." + "already=" + alreadyUploaded);
                    apkUpload.mIconFile = target;

                    // delete icon temp cache file.
                    if (iconFile.exists()) {
                        iconFile.delete();
                        Debug.D("Deleted icon temp file." + iconFile.exists() + " " + iconFile);
                    }
                };

                long sizeSaveInCloud = -1;
                CloudPath cloudPath = hwuploader.getAlreadyUpload(iconTarget);
                if (cloudPath != null) {
                    sizeSaveInCloud = cloudPath.getLength();
                }
                Debug.D("Loading app icon." + " name:" + appLabel + " ver:" + versionName + " cpu:" + cpuInfo);
                if (sizeSaveInCloud > 0) {
                    doneSize += sizeSaveInCloud;
                    iconSuccess.onFileUploadSucceed(true, cloudPath);
                } else {
                    // The boolean result is ignored; the size check below catches any failure,
                    // because the file then stays missing or empty.
                    createAppIconFile(context, appInfo, iconFile);
                    Debug.D("Loaded app icon." + " name:" + appLabel + " ver:" + versionName + " cpu:" + cpuInfo);

                    sizeSaveInCloud = iconFile != null && iconFile.exists() ? iconFile.length() : -1;
                    if (sizeSaveInCloud <= 0) {
                        Debug.W("Fail upload apk while icon file invalid." + iconFile);
                        return notifyUpdate(-2001, -10003, "Apk icon file not exist or invalid." + iconFile, packageName, updated);
                    }
                    upredPacks.put(new ApkFileUploadPack<>(hwuploader, new HWCloudUpload(iconFile, iconTarget)), iconSuccess);
                }
                // Either the cloud length or the local file length, so totalSize covers the icon
                // in both branches.
                totalSize += sizeSaveInCloud;
            }
            notifyUpdate(-2002, 0, "Preparing upload app.", new FileProgress(30, 100), updated);

            // publicSourceDir is the base APK path; checkFileExist returns null for a missing or
            // empty file, which fails the run with -10003.
            final String baseApkPath = appInfo.publicSourceDir;
            Debug.D("Loading app main apk." + " name:" + appLabel + " ver:" + versionName + " cpu:" + cpuInfo);
            final File baseApkFile = baseApkPath != null && baseApkPath.length() > 0 ? checkFileExist(baseApkPath) : null;
            final long baseFileSize = baseApkFile != null && baseApkFile.exists() ? baseApkFile.length() : -1;
            if (baseFileSize <= 0) {
                Debug.W("Fail upload apk while main apk file invalid." + baseApkFile);
                return notifyUpdate(-2001, -10003, "Inflate base apk fail." + baseApkPath, packageName, updated);
            }

            // needApkPackFiles holds the base and split APKs, needApkPackObbFiles the OBB files,
            // and needApkPackSplitFiles both the OBBs and splits for the result's splitsUrl.
            final List<File> needApkPackFiles = new ArrayList<>();
            final List<File> needApkPackObbFiles = new ArrayList<>();
            final List<File> needApkPackSplitFiles = new ArrayList<>();
            apkUpload.mainApkURL = baseApkFile;
            needApkPackFiles.add(baseApkFile);
            {
                // including obb file
                final File obbFile = context.getObbDir();
                final String obbPath = obbFile != null ? obbFile.getAbsolutePath() : null;
                final String pkg = context.getPackageName();
                if (obbPath != null && obbPath.length() > 0 && pkg != null && pkg.length() > 0) {
                    final String obbPathNew = obbPath.replaceAll(pkg, packageName);
                    final File obbDirFile = obbPathNew != null && obbPathNew.length() > 0 ? new File(obbPathNew) : null;
                    final File[] obbDirFiles = obbDirFile != null && obbDirFile.exists() ? obbDirFile.listFiles() : null;
                    final int obbFiles = obbDirFiles != null ? obbDirFiles.length : -1;
                    if (obbFiles > 0) {
                        Debug.D("Loading app obb files." + obbFiles);
                        for (final File file : obbDirFiles) {
                            String name = file != null ? file.getName() : null;
                            if (name != null && name.length() > 0) {
                                // Lowercased only for the suffix test, so FILE.OBB also counts;
                                // the File itself is unchanged.
                                name = name.toLowerCase();
                            }
                            if (name != null && name.endsWith(".obb")) {
                                final long len = file != null && file.exists() ? file.length() : -1;
                                Debug.D("Including app obb file." + len + " " + file);
                                if (len > 0) {
                                    needApkPackObbFiles.add(file);
                                    needApkPackSplitFiles.add(file);
                                }
                            }
                        }
                    }
                }
            }

            // splitPublicSourceDirs is null when the app has no splits; each existing non-empty
            // split is both uploaded and listed in the result.
            final String[] splitPaths = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? appInfo.splitPublicSourceDirs : null;
            final int splits = splitPaths != null ? splitPaths.length : -1;
            if (splits > 0) {
                Debug.D("Loading app split apk. " + splits + " name:" + appLabel + " ver:" + versionName + " cpu:" + cpuInfo);
                for (final String path : splitPaths) {
                    final File file = path != null && path.length() > 0 ? new File(path) : null;
                    final long len = file != null && file.exists() ? file.length() : -1;
                    if (len > 0) {
                        needApkPackFiles.add(file);
                        needApkPackSplitFiles.add(file);
                    }
                }
            }
            // Added in list order, so the OBB files come before the split APKs.
            apkUpload.splitsUrl.addAll(needApkPackSplitFiles);

            // Base and split APKs are queued without a cloud lookup here; uploadFiles checks each
            // target before sending. Their target names get a version prefix: base.apk of version
            // 1.2 becomes 1.2_base.apk.
            for (final File packFile : needApkPackFiles) {
                final TargetPath target = new TargetPath("ssr-obs", "", Utils.getMD5(packageName), versionName + "_" + packFile.getName());
                final HWCloudUpload upload = new HWCloudUpload(packFile, target);
                // A true result from the pause check means the task was canceled while waiting,
                // which ends the run before anything is sent.
                final Boolean canceled = checkPauseAndWait(null, updated, "Before start execute apk files pack.");
                if (canceled != null && canceled) {
                    Debug.W("Fail upload apk while task cancel." + packageName);
                    return notifyUpdate(-2001, -10003, "Task cancel." + baseApkPath, packageName, updated);
                }
                final OnFileUploadSuccess success = (alreadyUploaded, alreadyUpload) -> {
                    Debug.D("Succeed upload apk main file." + "already=" + alreadyUploaded);
                    // Identity check: only the base APK's callback sets the main file path that
                    // isPackageUpload needs.
                    if (packFile == baseApkFile) {
                        apkUpload.mMainApkFile = alreadyUpload;
                    }
                };
                upredPacks.put(new ApkFileUploadPack(hwuploader, upload), success);
                totalSize += packFile.length();
            }
            // OBB files keep their plain names and, unlike APKs, are looked up here. A stored one
            // counts as done and is not queued, and a queued one gets no success callback.
            for (final File packFile : needApkPackObbFiles) {
                final TargetPath target = new TargetPath("ssr-obs", "", Utils.getMD5(packageName), packFile.getName());
                final HWCloudUpload upload = new HWCloudUpload(packFile, target);
                final Boolean canceled = checkPauseAndWait(null, updated, "Before start execute apk files pack.");
                if (canceled != null && canceled) {
                    Debug.W("Fail upload apk while task cancel." + packageName);
                    return notifyUpdate(-2001, -10003, "Task cancel." + baseApkPath, packageName, updated);
                }
                final CloudPath cloudPath = hwuploader.getAlreadyUpload(target);
                final long cloudLen = cloudPath != null ? cloudPath.getLength() : -1;
                final OnFileUploadSuccess success = (alreadyUploaded, alreadyUpload) -> Debug.D("Succeed upload apk main file." + "already=" + alreadyUploaded);
                final long packLen;
                if (cloudLen > 0) {
                    doneSize += cloudLen;
                    packLen = cloudLen;
                    success.onFileUploadSucceed(true, cloudPath);
                } else {
                    packLen = packFile.length();
                    upredPacks.put(new ApkFileUploadPack(hwuploader, upload), null);
                }
                totalSize += packLen;
            }
            // The task is saved before the transfer starts and deleted again only after a
            // successful commit or the code -1 existence reply.
            mAttachmentChanged = false;
            saver.save(preferences, this, "After apk file uploaded.");
            UploadHuaweiTask uploadHuaweiTask = new UploadHuaweiTask(upredPacks.size());
            apkUpload.mPackageSize = totalSize;
            FileProgress fileProgress = new FileProgress(doneSize,totalSize);
            notifyUpdate(-2003,0,"Do upload app files.",fileProgress,updated);
            // Final copy for the lambda; uploadFiles counts done from its own start, so the bytes
            // found stored beforehand are added back.
            final long cloudDone = doneSize;
            // Progress example: 20000 bytes stored beforehand plus 4000000 reported by uploadFiles
            // gives 4020000 of totalSize.
            final boolean uploadSucceed = uploadFiles(upredPacks, (u, done, speed) -> {
                if (u == null || u instanceof ApkFileAttachmentUploadPack) {
                    return;
                }
                // Every index of uploadHuaweiTask.subTasks is overwritten with a fresh record of
                // the current pack, done bytes and speed.
                for (int index =0 ;index<upredPacks.size();index++){
                    UploadHuaweiSubTask task = new UploadHuaweiSubTask();
                    task.file = u;
                    task.position = index;
                    task.done = done;
                    task.speed = (long) speed;
                    uploadHuaweiTask.subTasks.set(index, task);
                }
                fileProgress.setDone(cloudDone + done);
                fileProgress.setPerSpeedBytes((long) speed);
                notifyUpdate(-2003,0,null,fileProgress,updated);
            }, updated, "While upload apk files.");
            // On success the bar is forced to totalSize, because files that uploadFiles finds
            // already stored report no progress.
            if (uploadSucceed) {
                fileProgress.setDone(totalSize);
                notifyUpdate(-2003,0,null,fileProgress,updated);
            } else {
                notifyUpdate(-2001, -10003, "Exist upload fail file.", null,updated);
                return false;
            }
            // Commit sends the collected cloud paths and metadata with extId. Only reply code 0
            // marks success; any other code, or a null reply, reports -10004.
            final ApkUploadRequest uploadRequest = new ApkUploadRequest();
            final Reply reply = uploadRequest.upload(retrofit, extId,apkUpload);
            final Integer code = reply != null ? reply.getCode() : null;
            if (code != null && code == 0) {
                mCommitSucceed = true;
                saver.delete(preferences, this, "After apk upload task upload succeed.");
                return notifyUpdate(-2001, 0, null, apkUpload,updated);
            } else {
                return notifyUpdate(-2001, -10004, "All files upload but not commit.", null,updated);
            }
        } catch (Exception e) {
            Debug.E("Exception upload app" + e, e);
            e.printStackTrace();
            return notifyUpdate(-2001, -10002, "Exception upload upload." + e, meta, updated);
        }
    }

    /**
     * True once the success callbacks for both the base APK and the icon have stored their cloud
     * paths in the current run.
     */
    public boolean isPackageUpload() {
        return mApkUploadResult != null && mApkUploadResult.mMainApkFile != null && mApkUploadResult.mIconFile != null;
    }

    /**
     * done is cumulative across all files of one uploadFiles call, not per file.
     */
    interface OnFileUploadSizeChange {
        void onFileUploadSizeChanged(ApkFileUploadPack u, long done, double speedBytesPerSec);
    }

    /**
     * Uploads the packs one by one in map order and calls each pack's success callback with its
     * cloud path. Returns true for a null or empty map or when all files succeed. Returns false on
     * cancel or when an upload yields no cloud path, leaving later files unsent; a pack with a
     * null uploader or upload is skipped without failing.
     */
    private boolean uploadFiles(@Nullable final Map<? extends ApkFileUploadPack, OnFileUploadSuccess> files, @Nullable final OnFileUploadSizeChange changing, @Nullable final OnTaskUpdate updated, @Nullable final String msg) {
        final Set<? extends ApkFileUploadPack> uploads = files != null ? files.keySet() : null;
        final int size = uploads != null ? uploads.size() : -1;
        if (size > 0) {
            Debug.D("Now,Uploading apk " + size    + " files  " + (msg != null ? msg : "."));
            // [0]: size of the current file, [1]: size of all finished files
            final long[] doneCache = new long[] { 0, 0};
            for (final ApkFileUploadPack pack : uploads) {
                final FileCloudUpload upload = pack != null ? pack.mUpload : null;
                final Uploader uploader = pack != null ? pack.mUploader : null;
                if (uploader == null || upload == null) {
                    Debug.W("Give up upload apk file while uploader or upload is NULL." + uploader + " " + upload);
                    continue;
                }

                if (isCanceled()) {
                    Debug.D("Cancel upload file while task canceled.");
                    return false;
                }

                final Object savePath = upload.getTo();
                CloudPath cloudPath = null;
                {
                    // Only a TargetPath destination can be checked for an existing cloud copy; any
                    // other destination is always sent.
                    if (savePath != null && savePath instanceof TargetPath) {
                        cloudPath = uploader.getAlreadyUpload((TargetPath) savePath);
                    }
                }
                final long uploadedSaveInCloud = cloudPath != null ? cloudPath.getLength() : -1;
                if (uploadedSaveInCloud > 0) {
                    // A stored file puts its cloud length into the running total without calling
                    // changing.
                    doneCache[0] = uploadedSaveInCloud;
                } else {
                    // Each progress tick may block while paused, records the file's total size,
                    // and reports the finished files plus this file's done bytes; 3000 finished
                    // plus 500 now gives 3500.
                    cloudPath = uploader.upload(upload, changing != null ? (task, done, total, speed) -> {
                        checkPauseAndWait(changing, updated, "While upload apk files.");
                        doneCache[0] = total > 0 ? total : doneCache[0];
                        changing.onFileUploadSizeChanged(pack, doneCache[1] + done, speed);
                    } : null);
                }
                if (cloudPath == null) {
                    Debug.W("Exist upload fail file." + upload.getFrom());
                    return false;
                }
                // Moves the finished file's size into the running total; if no progress tick
                // arrived, doneCache[0] is still 0 and the file adds nothing.
                doneCache[1] += doneCache[0];
                doneCache[0] = 0;

                // The lookup relies on pack identity, since ApkFileUploadPack does not override
                // equals; OBB packs map to null and get no callback.
                final OnFileUploadSuccess success = files.get(pack);
                if (success != null) {
                    success.onFileUploadSucceed(false, cloudPath);
                }
            }
        }
        return true;
    }

    /**
     * Random UUID followed by the file's extension, so a name ending in .apk yields a UUID ending
     * in .apk; a file without an extension gets the empty default.
     */
    private String generateUUID(final File file) {
        final String ext = file != null ? getFileExtension(file, "") : null;
        return UUID.randomUUID().toString() +  ext;
    }

    /**
     * The extension includes the dot. A name with no dot, or whose only dot is the first character
     * such as .nomedia, returns defExt; base.apk gives .apk and a.b.obb gives .obb.
     */
    private String getFileExtension(final File file, final String defExt) {
        final String path = file != null ? file.getName() : null;
        final int length = path != null ? path.length() : - 1;
        final int index = length > 0 ? path.lastIndexOf(".") : -1;
        return index > 0 && index < length ? path.substring(index) : defExt;
    }

    /**
     * Returns the file only when the path is non-empty and names an existing file longer than zero
     * bytes; otherwise null.
     */
    private File checkFileExist(@Nullable final String path) {
        final File file = path != null && !path.isEmpty() ? new File(path) : null;
        return file != null && file.exists() && file.length() > 0 ? file : null;
    }

    /**
     * A restart is requested exactly when mAttachmentChanged is set; execute clears it before
     * saving.
     */
    @Override
    public boolean onResolveRestart() {
        return mAttachmentChanged;
    }

    /**
     * Renders the app's icon resource to a PNG at iconFile. It returns false without writing when
     * the context, icon id, package name, bitmap or file is missing, or on any exception.
     */
    private boolean createAppIconFile(@Nullable final Context context, @Nullable final ApplicationInfo info, @Nullable final File iconFile) {
        if (context == null || info == null) {
            Debug.W("Can't create app icon file which context or application info NULL." + context + " " + info);
            return false;
        }
        final int iconResId = info.icon;
        if (iconResId == 0) {
            Debug.W("Can't create app icon file which icon ID invalid." + iconResId);
            return false;
        }
        final String pkg = info.packageName;
        if (pkg == null || pkg.length() <= 0) {
            Debug.W("Can't create app icon file which package name invalid." + pkg);
            return false;
        }
        final Uri res = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE).authority(pkg).path(String.valueOf(iconResId)).build();
        // submit() returns a future; get() below blocks until Glide has decoded the bitmap, so
        // this must run on a background thread.
        final FutureTarget<Bitmap> target = Glide.with(context).asBitmap().load(res).submit();
        Bitmap bitmap = null;
        try {
            bitmap = target != null ? target.get() : null;
            if (bitmap == null) {
                Debug.W("Can't create app icon file which bitmap is NULL." + pkg);
                return false;
            }
            Debug.D("App icon file." + iconFile);
            if (iconFile == null) {
                Debug.W("Can't create app icon file which bitmap icon temp file create fail." + pkg);
                return false;
            }

            // delete icon file once close jvm.
            iconFile.deleteOnExit();

            try(final OutputStream outputStream = new FileOutputStream(iconFile)) {
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
            Debug.D("Write app icon file " + (iconFile != null ? iconFile.length() : -1));
        } catch (Exception e) {
            Debug.E("Exception create app icon file." + "e=" + e + " " + pkg, e);
            e.printStackTrace();
            return false;
        } finally {
            // Releases the Glide request and its bitmap whether or not the write succeeded.
            if (target != null) {
                Glide.with(context).clear(target);
            }
        }
        return true;
    }

    /**
     * Writes the given files into a zip at zipFile without compression, reporting progress per 1
     * MiB chunk and honoring pause and cancel. Returns false on invalid arguments and true
     * otherwise, including after a cancel breaks out; getApplicationInfo throws for a package that
     * is not installed, and that exception propagates.
     */
    private boolean executeApksPacking(@Nullable final Context context, @Nullable final String packageName, @Nullable final List<File> apkFiles, @Nullable final Uri zipFile, @Nullable final OnTaskUpdate updated) throws Exception {
        final ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
        final String path = zipFile != null ? zipFile.getPath() : null;
        if (contentResolver == null || packageName == null || packageName.isEmpty() || path == null || path.isEmpty()) {
            Debug.W("Can't pack app files while exist INVALID args." + contentResolver + " " + path + " " + packageName);
            return false;
        }
        try (final OutputStream outputStream = contentResolver.openOutputStream(zipFile); final ZipOutputStream outputStream1 = new ZipOutputStream(outputStream)) {
            long filesSize = 0;
            long done = 0;
            final PackageManager pm = context.getPackageManager();
            final ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            final PackageInfo packInfo = pm.getPackageInfo(packageName, 0);
            if (appInfo == null || packInfo == null) {
                Debug.W("Can't pack app files while application or package info not exist." + packageName);
                return false;
            }
            // The sum of the file sizes is the progress total; null entries add zero.
            for (final File file : (apkFiles != null ? apkFiles : new ArrayList<File>())) {
                filesSize += file != null ? file.length() : 0;
            }
            final FileProgress fileProgress = new FileProgress(done, filesSize);
            Debug.D("Including app apk(s) " + (apkFiles != null ? apkFiles.size() : 0) + " " + packageName);

            long cache = System.currentTimeMillis();
            for (final File file : (apkFiles != null ? apkFiles : new ArrayList<File>())) {
                // STORED entries need their size, compressed size and CRC set before putNextEntry,
                // so each file is read once for its CRC before being copied.
                outputStream1.setMethod(ZipOutputStream.STORED);
                final ZipEntry zipEntry = new ZipEntry(file.getName());
                zipEntry.setMethod(ZipOutputStream.STORED);
                zipEntry.setCompressedSize(file.length());
                zipEntry.setSize(file.length());
                zipEntry.setCrc(IOUtils.calculateFileCrc32(file));
                outputStream1.putNextEntry(zipEntry);
                try(final FileInputStream inputStream = new FileInputStream(file)) {
                    final byte[] buffer = new byte[1024 * 1024];
                    int len = -1;
                    while ((len = inputStream.read(buffer)) > 0) {
                        outputStream1.write(buffer, 0, len);
                        done += len;
                        final long now = System.currentTimeMillis();
                        long miss = (now - cache);
                        // Speed comes from this chunk's length and the milliseconds since the
                        // previous chunk; a zero interval keeps the last speed.
                        if (miss > 0) {
                            fileProgress.setPerSpeedBytes(len * 500 / miss);
                        }
                        cache = now;
                        fileProgress.setDone(done);
                        notifyUpdate(-2002, 0, "Preparing upload app.", fileProgress, updated);
                        checkPauseAndWait(fileProgress, updated, "While pack apk upload files.");
                        // A cancel stops copying this entry, and the check after closeEntry then
                        // stops any further files.
                        if (isCanceled()) {
                            Debug.D("Cancel pack apk file while task canceled.");
                            break;
                        }
                    }
                }
                outputStream1.closeEntry();

                if (isCanceled()) {
                    Debug.D("Cancel zip apk file while task canceled.");
                    break;
                }
            }
        }
        return true;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Matches by package name against a GameUploadTask's meta, a PackageMeta, another
        // ApkFileTask or a plain String; names are compared exactly.
        if (obj != null) {
            obj = obj instanceof GameUploadTask ? ((GameUploadTask) obj).getFrom() : obj;
            final String objName = obj instanceof PackageMeta ? ((PackageMeta) obj).packageName : (obj instanceof ApkFileTask ? ((ApkFileTask) obj).getPackageName() : (obj instanceof String ? (String) obj : null));
            final PackageMeta from = getFrom();
            final String fromName = from != null ? from.packageName : null;
            if (objName != null && fromName != null && objName.equals(fromName)) {
                return true;
            }
        }
        // Falls back to the superclass with obj after the replacement above, so a GameUploadTask
        // argument reaches it as that task's PackageMeta.
        return super.equals(obj);
    }

    @Override
    public String toString() {
        // Prefixes the superclass text with the package name when there is one.
        final String pkgName = getPackageName();
        return (pkgName != null ? pkgName +" " : "") + super.toString();
    }
}
