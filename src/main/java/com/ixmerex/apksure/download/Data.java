/*
 * Builds paths under the public Downloads folder, inside an apkssr subfolder with one directory
 * per trimmed name, and reduces download URLs to their last path segment for use as file names.
 * getFilePath combines both parts, and getSaveDir(String) creates the per-name directory when it
 * is missing.
 */
package com.ixmerex.apksure.download;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.ixmerex.apksure.utils.saf.Debug;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class Data {

    private Data() {
        //no instance
    }


    public static String getFilePath(String url, String mName) {
        String fileName = Uri.parse(url).getLastPathSegment();
        String saveDir = getSaveDir(mName);
        if (TextUtils.isEmpty(fileName)) {
            File file = new File(saveDir);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    return saveDir + "/" + files[0].getName();
                }
            }
            return saveDir;
        }
        return saveDir + "/" + fileName;
    }

    static String getNameFromUrl(String url) {
        Uri uri = Uri.parse(url);
        return uri.getLastPathSegment();
    }

    /**
     * Trims mName, so a null name throws NullPointerException. When the folder did not exist and
     * mkdirs succeeds, the result is an absolute path with no trailing separator. Otherwise it is
     * the built string ending in File.separator, so callers may get either form.
     */
    public static String getSaveDir(String mName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/apkssr/" +
                mName.trim() + File.separator);
        if (!file.exists() && file.mkdirs()) {
            return file.getAbsolutePath();
        } else {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/apkssr/" + mName.trim() + File.separator;
        }
    }

    /**
     * Maps each URL to its last path segment, keeping list order. A URL with no segment adds null,
     * and a null list throws.
     */
    public static List<String> getFilePaths(List<String> downLoadListByMCData) {
        List<String> stringList = new ArrayList<>();
        Debug.D("getFilePaths " + stringList.size());
        for (String s : downLoadListByMCData) {
            String fileName = Uri.parse(s).getLastPathSegment();
            Debug.D("getFilePaths " + fileName);
            stringList.add(fileName);
        }

        return stringList;
    }

    /**
     * Root apkssr folder, returned without being created and always ending in a slash.
     */
    public static String getSaveDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/apkssr/";
    }

}
