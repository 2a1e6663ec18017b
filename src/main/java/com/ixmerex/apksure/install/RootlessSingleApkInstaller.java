/*
 * Installs an app package by first copying its .obb entries into the package's default OBB folder
 * and then handing each named apk file to InstallUtils.installAPK one at a time. No
 * PackageInstaller session is used: progress and results reach the caller only through
 * notifyUpdate, partly from the InstallUtils callbacks. The source must be a DefaultApkSource and
 * the context an Activity, and the source's descriptor list is rotated before iteration. cancel
 * only logs and returns false.
 */
package com.ixmerex.apksure.install;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.os.Build;

import com.ixmerex.apksure.apk.Obb;
import com.ixmerex.apksure.appupdateversion.utils.InstallUtils;
import com.ixmerex.apksure.file.FileDescriptor;
import com.ixmerex.apksure.file.FileMaker;
import com.ixmerex.apksure.file.NormalFileDescriptor;
import com.ixmerex.apksure.utils.FileSize;
import com.ixmerex.apksure.utils.saf.Debug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 先把obb文件复制到obb目录，再通过InstallUtils逐个安装apk
 *
 */
public class RootlessSingleApkInstaller extends AbsInstaller {

    public RootlessSingleApkInstaller() {

    }

    /**
     * Below Lollipop nothing is installed, and the caller gets status -2001 with code -10003.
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
     * 复制obb资源文件后逐个安装apk
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean installAfterLollipopPlatform(Context context, ApkSource apkSource, Installer.OnInstallUpdate update) {
        // A null context or source falls to the final else branch, which reports status -2001 with
        // code -10001.
        if (apkSource != null && context != null) {
                Debug.D("Installing app package " + apkSource);
                try {
                        //通知启动安装
                        notifyUpdate(-2002, 0, "Preparing install package." + apkSource, apkSource, update);

                    // The source is cast to reach its descriptor list. Any other ApkSource type
                    // throws ClassCastException, which the catch below turns into status -2001
                    // with code -10002.
                    DefaultApkSource impl = (DefaultApkSource) apkSource;

                    //把第一个文件移到列表末尾
                    FileDescriptor des = impl.mApkFileDescriptors.remove(0);
                    impl.mApkFileDescriptors.add(des);
					
                    // OBB copying runs to completion before the apk loop, so the OBB files are
                    // already in place when the first apk install starts.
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
                                        // only if it resolves inside obbDir.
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
                                              OutputStream out = new FileOutputStream(obbFile) ) {
                                            // 1 * 1024 * 1024 = 1,048,576 bytes, the same 1 MiB
                                            // buffer size as the session-based installer.
                                            final int bufferSize = 1 * 1024 * 1024;
                                            byte[] buffer = new byte[bufferSize];
                                            int read = 0;
                                            while ((read = in.read(buffer)) > 0) {
                                                // Writing stops once the running total passes the
                                                // declared length. For example, with apkSize
                                                // 1,500,000 the first two full 1 MiB chunks are
                                                // written, and later chunks are read but discarded.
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


                    // For each named entry, the absolute path of the current descriptor's file
                    // goes to InstallUtils.installAPK. Here the context must be an Activity and
                    // the descriptor a NormalFileDescriptor; otherwise the cast throws into the
                    // catch, and the apks after it are not attempted.
                    while (apkSource.nextApk()) {
                        Debug.D("Collecting child apk of app package " + apkSource.getApkLocalPath() + " " + apkSource);
                              //安装子包
                            String name = apkSource.getApkName();
                            if (name != null && name.length() > 0) {
                                name = name.toLowerCase();
                            } else {
                                name = null;
                            }
                            if(name != null && name.length() > 0) {
                                Debug.D("Install apk file of app package " + name);
                                InstallUtils.installAPK((Activity)context,((NormalFileDescriptor)impl.getmCurrentApk()).getFile().getAbsolutePath(),((DefaultApkSource) apkSource).getPackageName(), new InstallUtils.InstallCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // The callbacks fire once per apk handed over, so a
                                        // package with several apks can produce several
                                        // notifyUpdate calls, each with status -2001 and code
                                        // -10000 or -10002.
                                        notifyUpdate(-2001, -10000, "Submitted install apk(s) of package." + apkSource, apkSource, update);
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        notifyUpdate(-2001, -10002, "Submitted install apk(s) of package." + apkSource, apkSource, update);
                                    }
                                });
                            }
                    }
					// Returns true as soon as every apk has been handed to InstallUtils, before
					// any callback has necessarily reported.
					return true;
                } catch (Exception e) {
                    return notifyUpdate(-2001, -10002, "Exception while install package." + e + " " + apkSource, apkSource, update);
                }
        } else {
            Debug.W("Can't install package while package or context is NULL.");
            return notifyUpdate(-2001, -10001, "Package or context is NULL.", apkSource, update);
        }
    }

    /**
     * The installer lookup only selects the logged warning; both branches return false.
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
     * 获取安装位置，由系统自动决定
     */
    private int getInstallLocation() {
        return PackageInfo.INSTALL_LOCATION_AUTO;
    }

    /**
     * Treats the file as inside only when its canonical path starts with the folder's canonical
     * path plus a separator; an IOException counts as outside.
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
