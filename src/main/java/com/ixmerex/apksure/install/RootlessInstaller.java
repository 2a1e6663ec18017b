/*
 * Installs an app package through the platform PackageInstaller session API on Lollipop and later,
 * reporting each stage through notifyUpdate. install checks the platform level and delegates to
 * installAfterLollipopPlatform. That method first abandons any sessions this app still owns, then
 * opens one full-install session and streams every named apk entry into it. It copies each .obb
 * entry straight into the package's default OBB folder, outside the session, and then registers a
 * RootlessInstallReceiver listener and commits. The final result arrives later through that
 * listener, not through the return value, and cancel does not cancel anything: each of its
 * returning paths returns false.
 */
package com.ixmerex.apksure.install;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixmerex.apksure.apk.Obb;
import com.ixmerex.apksure.file.FileMaker;
import com.ixmerex.apksure.service.RootlessAppInstallService;
import com.ixmerex.apksure.utils.FileSize;
import com.ixmerex.apksure.utils.IOUtils;
import com.ixmerex.apksure.utils.saf.Debug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 通过系统安装程序但禁止交互界面，完成包安装
 *
 */
public class RootlessInstaller extends AbsInstaller {

    public RootlessInstaller() {

    }

    /**
     * Below Lollipop the PackageInstaller API is not used at all; the caller only gets a
     * notifyUpdate with status -2001 and code -10003.
     */
    @Override
    public boolean install(Context context, ApkSource apkSource, Installer.OnInstallUpdate update) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return installAfterLollipopPlatform(context, apkSource, update);
        } else {
            Debug.W("Not support install package on this platform." + apkSource);
            return notifyUpdate(-2001, -10003, "Not support install package on this platform.", apkSource, update);
        }
    }

    /**
     * The cancel paths below only log and return false.
     */
    @Override
    public boolean cancel(Context context, ApkSource apkSource, String note) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return cancelAfterLollipopPlatform(context, apkSource, note);
        } else {
            Debug.W("Not support cancel install package on this platform " + (note != null ? note : "."));
            return false;
        }
    }

    /**
     * 使用系统安装程序，无交互界面完成包安装
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean installAfterLollipopPlatform(Context context, ApkSource apkSource, Installer.OnInstallUpdate update) {
        // A null context or source skips all installer work and falls to the final else branch,
        // which reports status -2001 with code -10001.
        if (apkSource != null && context != null) {
            PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
            if (packageInstaller == null) {
                Debug.W("Can't install package while package installer is NULL.");
                return notifyUpdate(-2001, -10001, "Package installer is NULL.", apkSource, update);
            } else {
                // Sessions this app created earlier are abandoned first, so that each install
                // starts from the single fresh session created below.
                cleanOldSessions(packageInstaller, "Before install new package " + apkSource);

                Debug.D("Installing app package " + apkSource);
                RootlessInstallReceiver installReceiver = new RootlessInstallReceiver();
                // Translates each receiver result into a notifyUpdate call. A null status is
                // ignored. When the platform code is STATUS_FAILURE_ABORTED, the reported code
                // becomes -10011 in place of getWhat(); every other field passes through
                // unchanged.
                RootlessInstallReceiver.OnRootlessInstallUpdate installUpdate = (installStatus) -> {
                    if (installStatus != null) {
                        int status = installStatus.getWhat();
                        if (installStatus.getCode() == PackageInstaller.STATUS_FAILURE_ABORTED) {
                            status = -10011;
                        }
                        notifyUpdate(installStatus.getStatus(), status, installStatus.getNote(), apkSource, update);
                    }
                };
                // Declared outside the try so that the finally block can close it whether the
                // install succeeds or throws.
                PackageInstaller.Session packageSession = null;
                try {
                    //通知启动安装
                    notifyUpdate(-2002, 0, "Preparing install package." + apkSource, apkSource, update);
                    //创建安装会话
                    PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(
                            PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                    // getInstallLocation always yields INSTALL_LOCATION_AUTO, so the platform
                    // picks the storage location.
                    sessionParams.setInstallLocation(getInstallLocation());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //set install reason
                        sessionParams.setInstallReason(PackageManager.INSTALL_REASON_USER);
                    }
                    // The same sessionId is later handed to installReceiver.put when the listener
                    // is registered.
                    int sessionId = packageInstaller.createSession(sessionParams);
                    packageSession = packageInstaller.openSession(sessionId);

                    //写包数据
                    int pendingWriteChildIndex = 0;
                    // Each apk entry with a non-empty name is written into the session as "0.apk",
                    // "1.apk" and so on, using the declared length from getApkLength. The index
                    // only advances when an entry is actually written, so entries with null or
                    // empty names leave no gap in the numbering.
                    while (apkSource.nextApk()) {
                        Debug.D("Collecting child apk of app package " + apkSource.getApkLocalPath() + " " + apkSource);
                        //安装子包
                        String name = apkSource.getApkName();
                        if (name != null && name.length() > 0) {
                            name = name.toLowerCase();
                        } else {
                            name = null;
                        }
                        if (name != null && name.length() > 0) {
                            Debug.D("Install apk file of app package " + name);
                            // fsync runs inside the try-with-resources, so each apk's data is
                            // synced into the session before its stream is closed and the next
                            // entry is opened.
                            try (InputStream in = apkSource.openApkInputStream();
                                 OutputStream out = packageSession.openWrite(String.format(Locale.getDefault(), "%d.apk", pendingWriteChildIndex++), 0, apkSource.getApkLength())) {
                                IOUtils.copyStream(in, out);
                                //同步写入，由底层保护一致性
                                packageSession.fsync(out);
                            }
                        }
                    }
                    // OBB entries do not go through the session; they are copied directly into the
                    // folder. An entry is copied only when its lower-cased name ends in ".obb",
                    // its declared length is above zero and the package name is non-empty. Any
                    // other entry is skipped with at most a log line.
                    while (apkSource.nextObb()) {
                        //安装Obb资源文件
                        Debug.D("Collecting child obb of app package " + apkSource.getApkLocalPath() + " " + apkSource);
                        String name = apkSource.getApkName();
                        if (name != null && name.length() > 0) {
                            name = name.toLowerCase();
                        } else {
                            name = null;
                        }
                        if (name != null) {
                            if (name.length() > 0 && name.endsWith(".obb")) {
                                long apkSize = apkSource.getApkLength();
                                String applicationPackageName = apkSource.getPackageName();
                                long hasReadSize = 0L;
                                if (apkSize > 0 && applicationPackageName != null && applicationPackageName.length() > 0) {
                                    Obb obb = new Obb();
                                    File obbDir = obb.getPackageDefaultObbFolder(context, applicationPackageName);
                                    File obbFile = null;
                                    if (obbDir != null) {
                                        // The target name is the lower-cased entry name with
                                        // "apkssr" replaced by the package name. It is accepted
                                        // only if its canonical path lies inside obbDir, so a name
                                        // containing "../" cannot place the file elsewhere.
                                        File candidate = new File(obbDir, name.replace("apkssr", apkSource.getPackageName()));
                                        if (isInsideFolder(obbDir, candidate)) {
                                            obbFile = candidate;
                                        }
                                    }
                                    Debug.D("Install obb file of app package " + name + "\n To " + obbFile + " ");
                                    if (obbFile != null && !obbFile.exists()) {
                                        FileMaker obbFileMaker = new FileMaker();
                                        obbFileMaker.makeFile(obbFile, true);
                                    }
                                    if (obbFile != null && obbFile.exists()) {
                                        try ( InputStream in = apkSource.openApkInputStream();
                                              OutputStream out = new FileOutputStream(obbFile)) {
                                            // 4 * 256 * 1024 = 1,048,576 bytes, a 1 MiB copy
                                            // buffer.
                                            final int bufferSize = 4 * 256 * 1024;
                                            byte[] buffer = new byte[bufferSize];
                                            int read = 0;
                                            while ((read = in.read(buffer)) > 0) {
                                                // Chunks are written while the running total is
                                                // still at or below the declared length. For
                                                // example, with apkSize 1,500,000 and full 1 MiB
                                                // reads, the first chunk is written at total 0 and
                                                // the second at total 1,048,576. Any later chunk is
                                                // still read from the stream but dropped.
                                                if (hasReadSize <= apkSize) {
                                                    hasReadSize += read;
                                                    out.write(buffer, 0, read);
                                                }
                                            }
                                            out.close();
                                            Debug.D("Finish install obb file of app package " + FileSize.format(obbFile.length()) + " " + obbFile);
                                        }
                                    } else {
                                        Debug.D("Can't install obb file of app package " + name + " while create file fail.");
                                    }

                                } else {
                                    Debug.D("Can't install obb file of app package " + name + " which obb file is empty or package name invalid." + applicationPackageName);
                                }
                            }
                        }
                    }
                    //提交安装
                    Debug.D("Submit install apk of app package " + apkSource);
                    //before submit
                    installReceiver.put(context, 60 * 1000, installUpdate, sessionId, "Before submit install all apk(s) of package.");
                    //submit
                    PendingIntent action = PendingIntent.getService(context, 0, new Intent(context, RootlessAppInstallService.class), 0);
                    packageSession.commit(action.getIntentSender());
                    //已经提交安装等待结果返回
                    return notifyUpdate(-2003, 0, "Submitted install apk(s) of package." + apkSource, apkSource, update);
                } catch (Exception e) {
                    // If anything throws after the listener was registered, it is removed again so
                    // that it is not left attached to a session that never completed.
                    if (installReceiver.exist(installUpdate)){
                        installReceiver.remove(context, installUpdate, "After install exception.");
                    }
                    Debug.E("Exception install package " + e, e);
                    return notifyUpdate(-2001, -10002, "Exception while install package." + e + " " + apkSource, apkSource, update);
                } finally {
                    // Closes this process's session handle on every path; after commit, the
                    // platform continues the install on its own.
                    if (packageSession != null) {
                        packageSession.close();
                    }
                }
            }
        } else {
            Debug.W("Can't install package while package or context is NULL.");
            return notifyUpdate(-2001, -10001, "Package or context is NULL.", apkSource, update);
        }
    }

    /**
     * The installer lookup only decides which warning is logged; both branches return false.
     */
    private boolean cancelAfterLollipopPlatform(Context context, ApkSource apkSource, String note) {
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        if (packageInstaller == null) {
            Debug.W("Can't cancel  install package while package installer is NULL " + (note != null ? note : "."));
            return false;
        } else {
            Debug.W("Not support cancel  install package at this moment " + (note != null ? note : "."));
            //TODO there has no window to cancel
            return false;
        }
    }

    /**
     * 放弃本应用创建的所有安装会话，例如上一次安装遗留的会话
     *
     * @return 成功返回true失败返回false
     */
    private boolean cleanOldSessions(PackageInstaller packageInstaller, String note) {
        // Returns true on Lollipop and later even when some abandonSession calls failed, because
        // failures are only logged.
        if (packageInstaller == null) {
            Debug.W("Can't clean installer old sessions while installer is NULL.");
            return false;
        } else {
            long enterTime = System.currentTimeMillis();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Debug.D("Clean install old sessions " + (note != null ? note : "."));
                // Each abandonSession call has its own try, so one session that cannot be
                // abandoned does not stop the rest from being cleaned.
                for (PackageInstaller.SessionInfo s : packageInstaller.getMySessions()) {
                    try {
                        packageInstaller.abandonSession(s.getSessionId());
                    } catch (Exception e) {
                        Debug.E("Exception abandon installer session." + e, e);
                    }
                }
                return true;
            } else {
                Debug.D(String.format("Cleaned %d sessions in %d ms.", 0, System.currentTimeMillis() - enterTime));
                return false;
            }
        }
    }

    /**
     * 获取安装位置，由系统自动决定
     */
    private int getInstallLocation() {
        return PackageInfo.INSTALL_LOCATION_AUTO;
    }

    /**
     * Compares canonical paths with a trailing separator added to the folder. For example, with
     * folder /x/obb, the file /x/obb/a.obb is inside, /x/obbmore/a.obb is not, and the folder
     * itself is not. Any IOException while resolving either path counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
