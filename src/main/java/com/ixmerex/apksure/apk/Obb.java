/*
 * Finds the folder for a package's OBB files, creating it when absent. It prefers the parent of
 * this app's own OBB directory and falls back to Android/obb on the external storage when there is
 * no context or directory.
 */
package com.ixmerex.apksure.apk;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where a package's OBB expansion files go: Android/obb/PACKAGE on the shared storage. */
public class Obb {

    public File getPackageDefaultObbFolder(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return null;
        }
        File root = context != null ? context.getObbDir() : null;
        File base = root != null ? root.getParentFile()
                : new File(Environment.getExternalStorageDirectory(), "Android/obb");
        File dir = new File(base, packageName);
        if (!dir.exists()) {
            // The result of mkdirs isn't checked, so the folder is returned whether or not it
            // could be made.
            dir.mkdirs();
        }
        return dir;
    }
}
