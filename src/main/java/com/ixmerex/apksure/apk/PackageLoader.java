/*
 * Lists the installed apps and hands each app's PackageMeta to an OnPackageLoad callback. It
 * delivers either every app or only those named in the collected list held by Application. The
 * executor overload only schedules the synchronous overload, so the callback runs on whichever
 * thread does the loading. Installed applications and installed packages are fetched separately
 * and joined by package name, and the com.android.vending entry is moved to the front so it is
 * delivered first.
 */
package com.ixmerex.apksure.apk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.model.common.PackageMeta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class PackageLoader {
    private static final String TAG = "PackageLoader";

    /**
     * Marker type: load delivers results only to callbacks that also implement OnPackageLoad, so a
     * bare Callback receives nothing.
     */
    public static interface Callback {}

    public static interface OnPackageLoad extends Callback {
        public void onPackageLoad(final PackageMeta packageMeta);
    }

    /**
     * Returns false only for a null PackageManager and otherwise true at once. With an executor
     * that is before any package is loaded, so the result does not report whether loading
     * succeeded.
     */
    public final boolean load (final Executor exe, final PackageManager pm, final boolean isAll, final  Callback callback) {
        if (pm == null) return false;

        if (exe != null) {
            exe.execute(() -> load(pm, isAll, callback));
        } else {
            load(pm, isAll, callback);
        }
        return true;
    }

    /**
     * Runs on the calling thread and returns false only when pm is null. Apps with no matching
     * PackageInfo, or whose PackageMeta is null, are logged and skipped.
     */
    public final boolean load (final PackageManager pm, final boolean isAll, final Callback callback) {
        final List<GPlayApk.GPlayApkBean> myCollectAppList = Application.getApplication().getMyCollectAppList();
        List<String> packageNames = new ArrayList<>();

        // Holds package_name of every collected entry whose is_shared is false; membership drives
        // the filter and the setIsShared calls below. It stays empty while no collected list is
        // loaded (e.g. the first refresh failed).
        List<String> packageNames2 = new ArrayList<String>();
        for (final GPlayApk.GPlayApkBean gPlayApkBean : myCollectAppList != null ? myCollectAppList : new ArrayList<GPlayApk.GPlayApkBean>()) {
            if (!gPlayApkBean.is_shared)
                packageNames2.add(gPlayApkBean.package_name);
        }

        if (pm == null) return false;

        final long time = System.currentTimeMillis();
        final List<ApplicationInfo> list = pm.getInstalledApplications(0);

        final List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        final Map<String, PackageInfo> packageInfoMap = new HashMap<>(installedPackages.size());
        for (final PackageInfo packageInfo : installedPackages) {
            packageInfoMap.put(packageInfo.packageName, packageInfo);
            // When com.android.vending is found, its ApplicationInfo is swapped to index 0 so it
            // is reported first, and the app previously at index 0 takes its old slot.
            if (packageInfo.packageName.equals("com.android.vending")) {
                for (int j = 0; j < list.size(); j++) {
                    if (packageInfo.packageName.equals(list.get(j).packageName)) {
                        Collections.swap(list, j, 0);
                        break;
                    }
                }
            }
        }

        int size = list != null ? list.size() : 0;
        if (size > 0) {
            int i = 0;
            for (final ApplicationInfo pi : list) {
                final PackageInfo packageInfo = packageInfoMap.get(pi.packageName);
                PackageMeta packageMeta = packageInfo == null
                        ? null : PackageMeta.fromPackage(pi, packageInfo, pm);
                if (packageMeta == null) {
                    Log.wtf(TAG, String.format("PackageInfo is null for %s", pi.packageName));
                } else {
                    if (callback != null && callback instanceof OnPackageLoad) {
                        // With isAll, every resolved app is delivered. Otherwise only apps named
                        // in packageNames2 are delivered, each flagged shared. contains is a
                        // linear scan, so cost grows with the installed count times the collected
                        // count.
                        if (isAll) {
                            i++;
                            if (packageNames2.contains(packageMeta.packageName))
                                packageMeta.setIsShared(true);
                            ((OnPackageLoad) callback).onPackageLoad(packageMeta);
                        } else if (packageNames2.contains(packageMeta.packageName)) {
                            i++;
                            packageMeta.setIsShared(true);
                            ((OnPackageLoad) callback).onPackageLoad(packageMeta);
                        }
                    }
                }
            }
            // i counts the packages handed to the callback.
            System.out.println("i count " + i);
        }

        Log.d(TAG, String.format("Loaded packages in %d ms", System.currentTimeMillis() - time));

        return true;
    }
}
