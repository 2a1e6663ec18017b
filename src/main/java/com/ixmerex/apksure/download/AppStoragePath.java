/*
 * Holds one static cache directory path; setCachePath stores it and creates the directory and any
 * missing parents.
 */
package com.ixmerex.apksure.download;

import java.io.File;

public class AppStoragePath {

    private static String CACHE_PATH = "";

    public static void setCachePath(String path) {
        CACHE_PATH = path;
        File objPath = new File(CACHE_PATH);
        if (!objPath.exists()){
            objPath.mkdirs();
        }
    }

    public static String getCachePath() {
        return CACHE_PATH;
    }
}
