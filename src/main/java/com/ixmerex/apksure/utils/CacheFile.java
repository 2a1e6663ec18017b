/*
 * Builds a File path inside the app cache directory, optionally in one subdirectory, using either
 * a given name or a random UUID name that does not yet exist. Only the subdirectory may be
 * created; the file itself is not, so the caller must write it. Returns null when context or
 * extension is null or the directory can't be made.
 */
package com.ixmerex.apksure.utils;

import android.content.Context;

import com.ixmerex.apksure.utils.saf.Debug;

import java.io.File;
import java.util.UUID;

public class CacheFile {

    public File createTempFileInCache(Context context, String dir, String extension) {
        return createTempFileInCache(context, dir, null, extension);
    }

    public File createTempFileInCache(Context context, String dir, String name, String extension) {
        if (context != null && extension != null) {
            File cache = context.getCacheDir();
            // A null or empty dir selects the cache root itself.
            cache = cache != null ? (dir != null && dir.length() > 0 ? new File(cache, dir) : cache) : null;
            // mkdir creates just one level, so a dir such as "a/b" fails when "a" is missing, and
            // the method then returns null.
            if (cache != null && (cache.exists() || cache.mkdir())) {
                if (name != null && name.length() > 0) {
                    // A supplied name is used as it is, even when that file already exists.
                    return new File(cache, name + "." + extension);
                } else {
                    File file = null;
                    // Retries with a fresh UUID until the path is unused. The check and any later
                    // creation are separate steps, so the name is unique only at this moment.
                    while (file == null || file.exists()) {
                        file = new File(cache, UUID.randomUUID() + "." + extension);
                    }
                    return file;
                }
            } else {
                Debug.W("Can't create temp file in cache while directory create fail." + cache);
            }
        } else {
            Debug.W("Can't create temp file in cache which context or dir or extension is NULL." + dir + " " + extension);
        }
        return null;
    }

}
