/*
 * Wraps PackageManager lookups so that a missing context, an empty name or an uninstalled package
 * comes back as null, -1 or false instead of throwing. getInstalledPackageInfo does the lookup the
 * others build on: getInstallAPKInfo turns its result into a version code, isInstalled compares
 * that code with a file's version, and isAllInstalled and the launch-intent helper check only that
 * the package is present. startActivity likewise reports a missing target activity as false.
 */
package com.ixmerex.apksure.apk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixmerex.apksure.utils.saf.Debug;

/** Questions about installed packages, and starting their activities. */
public class Apk {

    public PackageInfo getInstalledPackageInfo(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            // Flags 0 fetch only the basic PackageInfo, with no extra parts such as activities or
            // signatures.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Same lookup as above for callers that already hold a PackageManager.
     */
    public PackageInfo getInstalledPackageInfo(PackageManager pm, String packageName) {
        if (pm == null || packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            return pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The installed version code of the package, or -1 when it isn't installed. */
    public int getInstallAPKInfo(Context context, String packageName) {
        PackageInfo info = getInstalledPackageInfo(context, packageName);
        if (info == null) {
            return -1;
        }
        // From Android P the long version code is read and cast to int; earlier releases use the
        // int field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
    }

    public Intent getInstalledPackageLaunchIntent(Context context, String packageName) {
        // Null when the package isn't installed. PackageManager also gives null for an installed
        // package that has no launchable activity.
        return getInstalledPackageInfo(context, packageName) != null
                ? context.getPackageManager().getLaunchIntentForPackage(packageName) : null;
    }

    /** Whether the file's package is installed at a version code not below the file's. */
    public boolean isInstalled(Context context, ApkFile file) {
        String packageName = file != null ? file.getPackageName() : null;
        int installed = getInstallAPKInfo(context, packageName);
        if (installed < 0) {
            return false;
        }
        // Only cloud files carry a target version. For any other file, versionNum stays null and
        // any installed version counts as installed.
        String versionNum = file instanceof com.ixmerex.apksure.download.CloudApkFile
                ? ((com.ixmerex.apksure.download.CloudApkFile) file).getVersionNum() : null;
        try {
            // For example, installed 105 with versionNum "104" gives true, and with "106" gives
            // false.
            return versionNum == null || versionNum.isEmpty() || installed >= Integer.parseInt(versionNum);
        } catch (NumberFormatException e) {
            // A version text that isn't a number is treated as installed.
            return true;
        }
    }

    public boolean isAllInstalled(Context context, String... packageNames) {
        // No names gives false, not a vacuous true.
        if (packageNames == null || packageNames.length == 0) {
            return false;
        }
        for (String name : packageNames) {
            if (getInstalledPackageInfo(context, name) == null) {
                return false;
            }
        }
        return true;
    }

    public boolean startActivity(Context context, Intent intent, Integer taskId, String debugMessage) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // taskId and debugMessage only go into this warning; they play no part in the launch.
            Debug.W("Can't start activity " + intent + " task " + taskId + " " + debugMessage);
            return false;
        }
    }
}
