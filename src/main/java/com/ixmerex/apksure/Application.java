/*
 * Process-wide holder for the app's shared state: onCreate publishes the instance through
 * getApplication, sets up the emoji and dialog libraries and starts the task service. Activities
 * register and unregister themselves, and the last one added counts as the top. The user, the
 * three app lists, the unread count and the shared flag are plain fields that other code reads and
 * writes. initData scans installed packages into LocalApp entries, each with a fingerprint of its
 * signing certificate.
 */
package com.ixmerex.apksure;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.bean.LocalApp;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.utils.saf.Debug;
import com.kongzue.dialogx.DialogX;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The store's application: keeps the open activities, the signed-in user, the user's apps on the
 * server (all, with updates, collected), the unread count, and starts the task service.
 */
public class Application extends android.app.Application {

    /**
     * Set in onCreate; getApplication returns null before that.
     */
    private static Application sApplication;

    private final List<Activity> mActivities = new ArrayList<>();
    private UserInfo.Data mUserInfo;
    private List<GPlayApk.GPlayApkBean> mMyAppList = new ArrayList<>();
    private List<GPlayApk.GPlayApkBean> mUpdateAppList = new ArrayList<>();
    private List<GPlayApk.GPlayApkBean> mMyCollectAppList;
    private int mRedpointCount;
    private boolean mShared;

    public static Application getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        EmojiManager.install(new GoogleEmojiProvider());
        DialogX.init(this);
        startService(new Intent(this, TaskService.class));
    }

    /**
     * Removing first means an activity added again moves to the end and becomes the top without
     * appearing twice.
     */
    public void addActivity(Activity activity, String message) {
        Debug.D("Add activity " + activity + " " + message);
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity, String message) {
        Debug.D("Remove activity " + activity + " " + message);
        mActivities.remove(activity);
    }

    /**
     * The top is the last activity added; null when none is registered.
     */
    public Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /** The activity on top, or the given context when it is an activity and none is known. */
    public Activity getTopActivity(android.content.Context context) {
        Activity top = getTopActivity();
        return top != null ? top : context instanceof Activity ? (Activity) context : null;
    }

    public UserInfo.Data getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo.Data userInfo) {
        mUserInfo = userInfo;
    }

    public List<GPlayApk.GPlayApkBean> getMyAppList() {
        return mMyAppList;
    }

    public void setMyAppList(List<GPlayApk.GPlayApkBean> list) {
        // A null list is stored as a new empty list, so getMyAppList never returns null.
        mMyAppList = list != null ? list : new ArrayList<>();
    }

    public List<GPlayApk.GPlayApkBean> getUpdateAppList() {
        return mUpdateAppList;
    }

    public void setUpdateAppList(List<GPlayApk.GPlayApkBean> list) {
        // Same null rule as setMyAppList.
        mUpdateAppList = list != null ? list : new ArrayList<>();
    }

    /** The user's apps the server knows of, or null before the first answer. */
    public List<GPlayApk.GPlayApkBean> getMyCollectAppList() {
        return mMyCollectAppList;
    }

    public void setMyCollectAppList(List<GPlayApk.GPlayApkBean> list) {
        // Unlike the other two lists, null is stored as is and getMyCollectAppList then returns
        // it.
        mMyCollectAppList = list;
    }

    public int getRedpointCount() {
        return mRedpointCount;
    }

    public void setRedpointCount(int count) {
        mRedpointCount = count;
    }

    public boolean isShared() {
        return mShared;
    }

    public void setShared(boolean shared) {
        mShared = shared;
    }

    /** The apps the user installed (system apps left out). */
    public List<LocalApp> initData() {
        List<LocalApp> apps = new ArrayList<>();
        PackageManager pm = getPackageManager();
        // GET_SIGNATURES is requested so each PackageInfo carries the signatures that
        // certificateMd5 reads.
        for (PackageInfo pi : pm.getInstalledPackages(PackageManager.GET_SIGNATURES)) {
            // Packages without application info and packages flagged as system apps are skipped.
            if (pi.applicationInfo == null
                    || (pi.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            // From Android P the long version code is read; earlier releases have only the int
            // versionCode.
            long version = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pi.getLongVersionCode() : pi.versionCode;
            apps.add(new LocalApp(String.valueOf(pi.applicationInfo.loadLabel(pm)), pi.packageName,
                    pi.versionName, version, pi.firstInstallTime, certificateMd5(pi.signatures)));
        }
        return apps;
    }

    /**
     * Hashes only the first signature; returns null when there is none or when hashing throws.
     */
    private static String certificateMd5(Signature[] signatures) {
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
                // Each byte becomes two lowercase hex digits, for example 10 as 0a and -1 as ff,
                // so the 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
