/*
 * Decides whether Google service packages are installed, using Apk checks; the Play Store package
 * counts only when it also has a launch intent.
 */
package com.ixmerex.apksure.google;

import android.content.Context;

import com.ixmerex.apksure.apk.Apk;

public final class GoogleInstallChecker implements Google {

    @Override
    public boolean isAllGoogleServiceInstalled(Context context) {
        Apk apk = context != null ? new Apk() : null;
        if (apk != null)
            if (apk.isAllInstalled(context, "com.android.vending", "com.google.android.gms", "com.google.android.gsf"))
                if (apk.getInstalledPackageLaunchIntent(context, "com.android.vending") != null)
                    return true;
        return false;
    }

    @Override
    public boolean isGoogleServiceInstalled(Context context, String googlePackage) {
        Apk apk = (context != null && googlePackage != null) ? new Apk() : null;
        if (apk != null) {
            if (apk.isAllInstalled(context, googlePackage))
                if (googlePackage.equals("com.android.vending")) {
                    if (apk.getInstalledPackageLaunchIntent(context, googlePackage) != null)
                        return true;
                } else
                    return true;
        }
        return false;
    }
}
