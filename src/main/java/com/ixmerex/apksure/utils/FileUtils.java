package com.ixmerex.apksure.utils;

import java.io.File;

/** Removal of a package's download folder (its APKs, splits and OBB files). */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the folder at path with everything in it; true when nothing is left. */
    public static boolean deleteDirectory(String path) {
        return path != null && delete(new File(path));
    }

    /** The same as deleteDirectory; the path may end with a separator. */
    public static boolean DeleteFolder(String path) {
        return deleteDirectory(path);
    }

    private static boolean delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) delete(child);
        }
        return !file.exists() || file.delete();
    }
}
