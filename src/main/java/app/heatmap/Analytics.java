/*
 * Keeps one lazily created Analytics object that manages a single static HeatMapTracker. init
 * reads an optional resource package name from the app's manifest metadata, falls back to the
 * activity's package, then builds and starts the tracker. start, stop and isRunning pass through
 * to that tracker, and do nothing or report false until init has succeeded. Exceptions are logged,
 * not thrown.
 */
package app.heatmap;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import v6.DebugLog;

public class Analytics {

    private static Analytics instance = null;
    /**
     * Static, and assigned only by init; every other method checks it for null before use.
     */
    private static HeatMapTracker tracker = null;

    private Analytics() {

    }

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public boolean isRunning() {
        if ( tracker != null) {
            return tracker.isRunning();
        }
        return false;
    }

    public void start() {
        try {
            if ( tracker != null) {
                tracker.start();
            }
        } catch (Exception e) {
            DebugLog.i ( e);
        }
    }

    public void init( Activity activity, String UMPHId, String UMPHskey) {
        try {
            PackageManager packageManager = activity.getApplicationContext().getPackageManager();
            String packageName = activity.getApplicationContext().getPackageName();
            ApplicationInfo appInfo = null;

            appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle extras = appInfo.metaData;
            // metaData is null when the manifest declares no meta-data, so an empty Bundle lets
            // the lookup below return null instead of throwing.
            if (extras == null) {
                extras = new Bundle();
            }
            String resourcePkgName = extras.getString("com.misaza.analytics.android.ResourcePackageName");
            if (resourcePkgName == null) {
                resourcePkgName = activity.getPackageName();
            }

            tracker = new HeatMapTracker(activity, resourcePkgName, UMPHId, UMPHskey);
            tracker.start();
        } catch (Exception e) {
            DebugLog.i ( e);
        }
    }

    public void stop(){
        try {
            if ( tracker != null) {
                tracker.stop(false);
            }
        } catch (Exception e) {
            DebugLog.i ( e);
        }
    }
}
