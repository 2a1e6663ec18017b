/*
 * Persists the packages with a pending upload as a list of package names in ApkSurePreferences.
 * save and delete read the stored list, change it and write it back only when it changed. load
 * turns each stored name back into a PackageMeta for a callback. Tasks are keyed by the package
 * name of task.getFrom(), so two tasks for the same package share one entry.
 */
package com.ixmerex.apksure.apk.backup;

import android.content.Context;

import com.ixmerex.apksure.apk.GameUploadTask;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.save.Saver;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.saf.Debug;

import java.util.ArrayList;
import java.util.List;

public final class ApkUploadTaskSaver implements Saver {
    /**
     * Returns true only when the name was stored and the rewritten list was saved; a name that is
     * not listed gives false with no write.
     */
    public boolean delete (final ApkSurePreferences preferences, final GameUploadTask task, final String hint) {
        final PackageMeta meta = task != null ? task.getFrom() : null;
        final String packageName = meta != null ? meta.packageName : null;
        final String hintPrefix = hint != null ? hint : ".";

        if (preferences == null || meta == null || packageName == null) {
            final String err = String.format("Can't delete upload task saved while context or meta is NULL %s", hintPrefix);
            Debug.W(err);
            return false;
        }
        final String msg = String.format("Delete saved apk upload task %s %s", hintPrefix, packageName);
        Debug.D(msg);

        final List<String> packages = preferences.getUploadingApk(null, String.format("Before delete upload task %s", hintPrefix));
        boolean success = false;
        if (packages != null && packages.remove(packageName)) {
            success = preferences.setUploadingApk(packages, hint);
        }
        return success;
    }

    public boolean save (final ApkSurePreferences preferences, final GameUploadTask task, final String hint) {
        final PackageMeta meta = task != null ? task.getFrom() : null;
        final String packageName = meta != null ? meta.packageName : null;

        if (preferences == null || meta == null || packageName == null) {
            final String err = String.format("Can't save upload task while context or meta is NULL %s", hint == null ? "." : hint);
            Debug.W(err);
            return false;
        }

        final List<String> packages = preferences.getUploadingApk(null, String.format("Before save upload task %s", hint != null ? hint : "."));
        boolean success = false;
        // A missing list starts a new one. A name that is already stored returns false, so a
        // repeated save reports failure even though the package is listed.
        List<String> items = packages == null ? new ArrayList<>(1) : packages;
        if (!items.contains(packageName) &&items.add(packageName)) {
            success = preferences.setUploadingApk(items, String.format("While save upload task %s", hint == null ? "." : hint));
        }
        return success;
    }

    /**
     * Returns false only for a null context. A null callback returns true without reading
     * preferences, and names that no longer resolve to a PackageMeta are skipped without notice.
     */
    public boolean load (final Context ctx, final ApkSurePreferences preferences, final OnSavedLoadSucceed succeed, final String hint) {
        if (ctx == null) {
            final String err = String.format("Can't load upload task while context is NULL %s", hint == null ? "." : hint);
            Debug.W(err);
            return false;
        }
        if (succeed == null) return true;

        final ApkSurePreferences pref = preferences == null ? new ApkSurePreferences(ctx) : preferences;
        final List<String> packages = pref.getUploadingApk(null, String.format("Before load upload task %s", hint == null ? "." : hint));
        final int count = packages != null ? packages.size() : -1;

        if (count > 0) {
            final List<String> loaded = new ArrayList<>(count);
            for (String item : packages) {
                // Blank and repeated names are skipped. An item is marked loaded only after it
                // resolves, so a name that fails once is tried again if it appears later in the
                // list.
                if (item != null && item.length() > 0 && !loaded.contains(item))  {
                    final PackageMeta meta = PackageMeta.fromPackage(ctx, item);
                    if (meta != null) {
                        loaded.add(item);
                        succeed.onSavedLoadedSucceed(meta);
                    }
                }
            }
        }

        return true;
    }
}
