package com.ixmerex.apksure.file;

import java.io.File;
import java.io.IOException;

/** Creates a file or folder, with its missing parent folders. */
public class FileMaker {

    /** Makes file (a plain file when isFile, else a folder); true when it exists afterwards. */
    public boolean makeFile(File file, boolean isFile) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return isFile ? file.createNewFile() : file.mkdirs();
        } catch (IOException e) {
            return false;
        }
    }
}
