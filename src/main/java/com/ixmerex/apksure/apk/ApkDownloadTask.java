/*
 * Queues an app's main APK and its split APKs as one Aria group download, first asking the server
 * to host the package when no direct http URL is known. execute checks the group list captured in
 * the constructor for duplicates, calls checkServerDownloadResult, and, when the game is not ready
 * yet, saves a placeholder copy and polls doCheckDownloadStatus until a final code arrives. It
 * then copies the resolved URLs into the CloudApkFile, saves it through saver, and creates the
 * group download with the package name as its alias. execute sets mContext and preferences, which
 * the dialogs, toasts and saves rely on afterwards. The remaining helpers find or delete the
 * downloaded file through mMainFileDownloadPath and match tasks by package name.
 */
package com.ixmerex.apksure.apk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.adapters.DownloadPackagesAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.GooglePendApk;
import com.ixmerex.apksure.download.ApkDownloadTaskSaver;
import com.ixmerex.apksure.download.CloudApkDownloadResult;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.download.Data;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.download.GameDownloadTask;
import com.ixmerex.apksure.eventbus.EventMessage;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.task.Alerts;
import com.ixmerex.apksure.task.FileProgress;
import com.ixmerex.apksure.task.OnResolveRestart;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.ToastAction;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.JsonObject;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 本地apk下载，返回为下载保存下来的uir
 */
public class ApkDownloadTask<T extends CloudApkFile> extends ApkFileTask<T, Uri> implements OnResolveRestart, ToastAction {
    private static final String LOCAL_ACTION = "com.ixmerex.apksure.BROADCAST_ACTION";
    /**
     * 主线程Handler
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Path of the downloaded package; when null or empty, getDownloadPackageFile returns null and
     * the length helpers report 0.
     */
    private String mMainFileDownloadPath;
    private boolean mCloudFileNotExist = false;
    /**
     * Snapshot of Aria's group tasks, read once in the constructor and not refreshed, so groups
     * created after construction are not in it; execute matches group aliases against package
     * names.
     */
    private List<DownloadGroupEntity> temps;

    /**
     * Persists task state into preferences; execute saves the placeholder, the resolved task and
     * the DownloadApp through it.
     */
    ApkDownloadTaskSaver saver;
    Context mContext;
    ApkSurePreferences preferences;


    public String getmMainFileDownloadPath() {
        return mMainFileDownloadPath;
    }

    public ApkDownloadTask(T cloudApk, Uri installPath) {
        super(cloudApk, installPath);
        // Registers this object with Aria before the group task list is read on the next line.
        Aria.download(this).register();
        temps = Aria.download(this).getGroupTaskList();
        saver = new ApkDownloadTaskSaver();
    }

    public void setmMainFileDownloadPath(String mMainFileDownloadPath) {
        this.mMainFileDownloadPath = mMainFileDownloadPath;
    }

    public final boolean isCloudNotExist() {
        return mCloudFileNotExist;
    }

    public final boolean isPackageAlreadyExist() {
        // True only for an existing file of non-zero length, so an empty 0-byte file counts as
        // absent.
        return getDownloadedPackageLength() > 0;
    }

    public final long getDownloadedPackageLength() {
        File file = getDownloadPackageFile();
        // 0 when no path is set or the file is missing.
        return (file != null && file.exists()) ? file.length() : 0;
    }

    public final File getDownloadPackageFile() {
        String path = mMainFileDownloadPath;
        return (path != null && path.length() > 0) ? new File(path) : null;
    }

    /**
     * Returns true only if the file existed and is gone afterwards; with no path or no file it
     * logs nothing and returns false.
     */
    public final boolean deleteDownloadPackage(String message) {
        File file = getDownloadPackageFile();
        if (file != null && file.exists()) {
            file.delete();
            // Success is judged by checking existence again, not by the return value of delete.
            boolean succeed = !file.exists();
            Debug.D((succeed ? "Succeed" : "Failed") + " delete download package " + ((message == null) ? "." : message));
            return succeed;
        } else return false;
    }

    @Override
    public final boolean onResolveRestart() {
        // True only when the task status is -2001 and no result was produced.
        return (getStatus() == -2001) && (getResult() == null);
    }

    /**
     * Builds the JSON body from the given fields and sends it synchronously, so the calling thread
     * blocks; returns null on IOException.
     */
    public GooglePendApk checkServerDownloadResult(Retrofit retrofit, String area, String packageName, long packageSize, String name, String versionName, String versionNum,String tag,String developer,int plat,int from_type,String originId) {
        Debug.D("checkServerDownloadResult");
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("area", area);
            jsonObject.addProperty("package_name", packageName);
            jsonObject.addProperty("size", packageSize);
            jsonObject.addProperty("name", name);
            jsonObject.addProperty("version", versionName);
            jsonObject.addProperty("version_num", versionNum);
            jsonObject.addProperty("tag", tag);
            jsonObject.addProperty("developer", developer);
            // Platform 0 maps to "android"; any other value maps to "ios".
            jsonObject.addProperty("plat", plat == 0 ? "android" : "ios");
            jsonObject.addProperty("from_type", from_type);
            jsonObject.addProperty("origin_id", originId);

            Call<GooglePendApk> call = retrofit.prepare(ApkService.class).checkDownloadAvailable(jsonObject);
            // Retrofit's body() is null for a non-2xx response, so callers get null in that case
            // too.
            return call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocks until the server gives a final code. Code 0 returns the body. Code -1 shows the
     * server message and also returns the body. Any other code posts an EventMessage with the
     * interim response, then polls again after 1 s. Failed HTTP responses or empty bodies
     * return null, as do an IOException and an interrupt during the pause.
     */
    public GooglePendApk doCheckDownloadStatus(final Retrofit retrofit, int id, final CloudApkFile mCloudApk) {
        Debug.D("checkCheckDownloadStatus");
        try {
            // Synchronous request; this method must run on a worker thread.
            final Response<GooglePendApk> response = retrofit.prepare(ApkService.class).checkDownloadStatus(id).execute();
            if (!response.isSuccessful() || response.body() == null) {
                //未请求成功，返回null
                return null;
            }

            if (Integer.parseInt(response.body().code) == 0) {
                //下载链接成功
                return response.body();
            } else if (Integer.parseInt(response.body().code) == -1) {
                //下载链接失败
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, response.body().msg, Toast.LENGTH_SHORT).show();
                    }
                });
               return response.body();
            } else {
                //post msg给事件主线程
                EventMessage eventMessage = new EventMessage(mCloudApk, response.body());
                EventBus.getDefault().post(eventMessage);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return null;
                }
               // Each further poll is a nested call: a wait of 300 polls at 1 s each takes about 5
               // minutes and 300 stack frames.
               return doCheckDownloadStatus(retrofit, id, mCloudApk);
            }
        } catch (IOException e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Shows the IO error's message before falling through to return null.
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            e.printStackTrace();
        }
        return null;
    }

    public GooglePendApk checkDownloadStatus(Retrofit retrofit, int id, CloudApkFile mCloudApk) {
        return doCheckDownloadStatus(retrofit, id, mCloudApk);
    }

    /**
     * 本地下载方法
     */
    @Override
    public final boolean execute(Context context, Retrofit retrofit, OnTaskUpdate callback) {
        // Makes synchronous network calls and may sleep, so call it off the main thread. mContext
        // is set here and must be set before any dialog or toast uses it. Returns false when the
        // package is already queued, the server check gives no answer, the server returns -3 or
        // another failure code, polling returns null or -1, the package name is invalid, or the
        // app is already installed.
        mContext=context;
        // Created on the first execute and reused by later runs of this task.
        preferences=preferences==null?new ApkSurePreferences(context):preferences;
        StatService.start(context);
        CloudApkFile mCloudApk = getFrom();
        // Reports status -2002 before any checks, so the callback sees the task start even if it
        // returns false right after.
        notifyUpdate(-2002, 0, null, null, callback);
        String what = mCloudApk.getMainApk();
        //下载队列去重处理
        if (temps != null && temps.size() != 0) {
            for (DownloadGroupEntity d : temps) {
                // Group aliases are set to the package name when the group is created below, so
                // this compares package names.
                if (d.getAlias().equals(mCloudApk.getPackageName())) {
                    System.out.println("already exsit download task, return");
                    return false;
                }
            }
        }
        // Anything but an http URL is resolved through the server; for example, the placeholder
        // "google" + packageName saved below does not start with "http", so a restored placeholder
        // goes through the server check again.
        if (what == null || what.length() <= 0 || !what.startsWith("http")) {
            String area = mCloudApk.getArea();
            if (area != null) {
                GooglePendApk checkdownResult = checkServerDownloadResult(retrofit, area, mCloudApk.getPackageName(),
                        mCloudApk.getPackageSize(), mCloudApk.getName(), mCloudApk.getVersionName(), mCloudApk.getVersionNum(),
                        mCloudApk.getTag(),mCloudApk.getDeveloper(),mCloudApk.getIosId(),mCloudApk.getmFromType(),mCloudApk.getmOriginId());

                //已存在的任务不关闭弹框
                if(!mCloudApk.isExistTask()){
                    WaitDialog.dismiss();
                }
                if (checkdownResult != null) {
                    // Codes 0 and 1 both continue; code 0 also shows a notice on new tasks that
                    // the server is fetching the game first.
                    if (Integer.parseInt(checkdownResult.code) == 1 || Integer.parseInt(checkdownResult.code) == 0) {
                        if(!mCloudApk.isExistTask()){
                            if (Integer.parseInt(checkdownResult.code) == 0) {
                                showDialog("服务器准备从第三方商店上收录该游戏，服务器收录成功后会开始自动下载。\n首次下载速度会比较慢，请耐心等待。");
                            }
                        }
                        // With game.status 1 the URLs in this response are used directly; any
                        // other status waits on the log id.
                        if (checkdownResult.data.game.status == 1) {
                            mCloudApk.setMainApkUrl(checkdownResult.data.game.apk_url);
                            mCloudApk.setmMainApk(checkdownResult.data.game.apk_url);
                            mCloudApk.setSplitsUrl(checkdownResult.data.game.splits_url);
                            mCloudApk.setId(String.valueOf(checkdownResult.data.game.id));
                            mCloudApk.setPackageSize(checkdownResult.data.game.size);
                            what = checkdownResult.data.game.apk_url;
                        } else {

                            Debug.D("check server download status");
                            int log_id = checkdownResult.data.log.id;

                            //保存一份深拷贝作为收录中的任务
                            CloudApkFile temp = (CloudApkFile) ParcelHelper.copy(mCloudApk);

                            temp.setmMainApk("google" + temp.getPackageName());
                            saver.save(preferences,temp,"While task execute.");
                            // Blocks until the server gives a final code, pausing 1 s between
                            // polls.
                            GooglePendApk result = checkDownloadStatus(retrofit, log_id, mCloudApk);
                            if (result == null || Integer.parseInt(result.code) == -1) {
                                Debug.D("server download failed");
                                return false;
                            } else {
                                Debug.D("server download success"+result.data.game.apk_url);
                                mCloudApk.setMainApkUrl(result.data.game.apk_url);
                                mCloudApk.setmMainApk(result.data.game.apk_url);
                                mCloudApk.setSplitsUrl(result.data.game.splits_url);
                                mCloudApk.setId(String.valueOf(checkdownResult.data.game.id));
                                mCloudApk.setPackageSize(result.data.game.size);
                                // The resolved task is saved before the EventMessage with the
                                // final result is posted.
                                saver.save(preferences,mCloudApk,"While task execute.");
                                EventMessage eventMessage = new EventMessage(mCloudApk, result);
                                EventBus.getDefault().post(eventMessage);
                            }
                        }
                    } else {
                        if (Integer.parseInt(checkdownResult.code) == -3) {
                            if (!mCloudApk.isExistTask()) {
                                showDialog("本应用已有其他玩家正在收录，收录完成后自动下载该应用");
                            }
                            return false;
                        }
                        if (!mCloudApk.isExistTask()) {
                            showDialog("抱歉，收录失败 " + checkdownResult.msg);
                        }
                        return false;

                    }
                } else {
                    // No answer (an IO error or an unsuccessful response): there is no URL to queue.
                    return false;
                }

            } else {

                if(!mCloudApk.isExistTask()){
                    WaitDialog.dismiss();
                    showDialog("Oops, location null");
                }
            }
        }
        //收录完成把apk放进下载队列
        List<DownloadGroupEntity> temps = this.temps;
        if (temps != null && temps.size() != 0) {
            for (DownloadGroupEntity d : temps) {
                if (d.getAlias().equals(mCloudApk.getPackageName())) {
                    Debug.D("task exist");
                    return true;
                }
            }
        }

        long sizeBytes = mCloudApk.getPackageSize();
        // Progress is measured against the package size reported so far.
        FileProgress progrees = new FileProgress(0, sizeBytes);
        String packageName = mCloudApk.getPackageName();
        if (packageName == null || packageName.length() <= 0) {
            Debug.W("Can't download cloud apk main file which package name is invalid.");
            notifyUpdate(-2001, -10001, "Package name is invalid", null, callback);
            return false;
        }
        // The installed check is skipped for com.android.vending, so that package is queued even
        // when installed.
        if (new Apk().isInstalled(context, mCloudApk) && !packageName.equals("com.android.vending")) {
            // Progress is marked complete, then the callback gets -2003 followed by -2001 with
            // code -10000 and the result.
            progrees.setDone(progrees.getTotalLength());
            notifyUpdate(-2003, 0, null, progrees, callback);
            Debug.W("Not need download cloud apk file which cloud apk already installed." + mCloudApk);
            notifyUpdate(-2001, -10000, "Cloud apk file already installed.", new CloudApkDownloadResult(null, mCloudApk), callback);
            return false;
        }

        CloudApkFile cloudApk = mCloudApk;
        // packageMeta() builds a new PackageMeta on each call; the id and version number must be
        // numeric strings or parseInt and parseLong throw.
        DownloadApp myApp = new DownloadApp() {
            @Override
            public PackageMeta packageMeta() {
                return new PackageMeta.Builder(cloudApk.getPackageName())
                        .setLabel(cloudApk.getName())
                        .setHasSplits(false)
                        .setIsSystemApp(false)
                        .setId(Integer.parseInt(cloudApk.getId()))
                        .setVersionCode(Long.parseLong(cloudApk.getVersionNum()))
                        .setVersionName(cloudApk.getVersionName())
                        .setIconUrl(cloudApk.getIconUrl())
                        .setApkUrl(cloudApk.getmMainApkUrl())
                        .setObbUrl(null)
                        .setSplitsUrl(cloudApk.getSplitsUrl())
                        .setSize(cloudApk.getPackageSize())
                        .setName(cloudApk.getName())
                        .build();
            }
        };
        // The DownloadApp is stored before the Aria group is created.
        saver.save(preferences, myApp,"While task execute.");
        //拿到所以需要下载的文件地址url
        List<String> apks = new ArrayList<>();
        apks.add(myApp.packageMeta().getApkUrl());
        if (null != myApp.packageMeta().splitsUrl) {
            for (GPlayApk.SplitsBean sp : myApp.packageMeta().splitsUrl) {
                apks.add(sp.url);
            }
        }
        // The isDownloaded flag keeps a later execute of the same CloudApkFile from creating the
        // group again; it is set and saved right after creation.
        if(!mCloudApk.isDownloaded()){
            Aria.download(context)
                    .loadGroup(apks)
                    .setDirPath(Data.getSaveDir(mCloudApk.getPackageName())+ "/")
                    .setSubFileName(Data.getFilePaths(apks))
                    .unknownSize()
                    .ignoreFilePathOccupy()
                    .setGroupAlias(mCloudApk.getPackageName())
                    .create();
            // Reports the download for this id; the id must be a numeric string.
            DownloadPackagesAdapter.reportDownloadCount(Integer.parseInt(mCloudApk.getId()),0);
            mCloudApk.setDownloaded(true);
            saver.save(preferences,mCloudApk,"While task execute.");

        }


        Debug.D("apkdownload Task add download taskId" + mCloudApk.getId());
        StatService.onEvent(context, "ApkDownloadTask_down_success","任务收录成功",1);

        return true;
    }

    /**
     * 将给定任务放到主线程执行，当前已在主线程时直接执行
     */
    protected final boolean postOnMainThread(Runnable task, @SuppressWarnings("SameParameterValue") Object timeout) {
        // A null task returns false; on the main thread the task runs at once and true is
        // returned, otherwise the result of Handler.post is returned.
        if (task == null) {
            return false;
        } else if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
            return true;
        } else {
            return mHandler.post(task);
        }
    }

    /**
     * 检查两个对象是否等同，如果有必要抽取对象中的CloudApk和PackageName，并判定以上哪个参数等同
     */
    @Override
    public boolean equals(Object obj) {
        // A GameDownloadTask is first replaced by its source, then a package name is taken from a
        // PackageMeta, CloudApkFile or String; equal package names give true, and anything else
        // falls back to super.equals.
        if (obj != null) {
            if (obj instanceof GameDownloadTask) {
                obj = ((GameDownloadTask) obj).getFrom();
            }
            String packageName1 = null;
            if (obj instanceof PackageMeta) {
                packageName1 = ((PackageMeta) obj).packageName;
            } else if (obj instanceof CloudApkFile) {
                packageName1 = ((CloudApkFile) obj).getPackageName();
            } else if (obj instanceof String) {
                packageName1 = (String) obj;
            }
            String pkgName = null;
            CloudApkFile cloudApkFile = getFrom();
            if (cloudApkFile != null) {
                pkgName = cloudApkFile.getPackageName();
            }
            if (packageName1 != null && pkgName != null && packageName1.equals(pkgName)) {
                return true;
            }
        }
        return super.equals(obj);
    }

    /**
     * Alerts.displayError runs on the main thread with mContext, so execute must have set mContext
     * before this is called.
     */
    private void showDialog(String msg){
        final String message=msg;
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                Alerts.displayError(mContext,message);
            }
        }, 500);
    }

    @Override
    public String toString() {
        return getName() + " " + getPackageName() + " " + super.toString();
    }

    protected void onApkDownloadDoing(Context context, Retrofit retrofit, CloudApkFile cloudApkFile){

    }
}
