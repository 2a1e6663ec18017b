/*
 * JSON-backed record of one download: the source data, the target path, the name and, once
 * finished, the downloaded path, each kept under its own key in the underlying Json object.
 */
package com.lanritra.core.file;

import com.lanritra.data.Json;

import org.json.JSONObject;

public class Download extends Json {

    private static final String DOWNLOAD_DATA = "downloadData";
    private static final String TARGET_PATH = "targetPath";
    private static final String DOWNLOAD_NAME = "downloadName";
    private static final String DOWNLOAD_PATH = "downloadPath";

    public Download() {
        this(null);
    }

    public Download(JSONObject json) {
        super(json);
    }

    public final Download setData(Object value) {
        return putJsonValueSafe(this, DOWNLOAD_DATA, value);
    }

    public final Download setTargetPath(String value) {
        return putJsonValueSafe(this, TARGET_PATH, value);
    }

    public final Download setDownloadName(String value) {
        return putJsonValueSafe(this, DOWNLOAD_NAME, value);
    }

    public final Object getData() {
        return opt(DOWNLOAD_DATA);
    }

    public final String getDownloadName() {
        return getAsString(DOWNLOAD_NAME, null);
    }

    /**
     * Writes the downloadPath key that getDownloadedPath reads back; the string getters pass null
     * as their fallback value.
     */
    public final Download setDownloaded(String value) {
        return putJsonValueSafe(this, DOWNLOAD_PATH, value);
    }

    public final String getTargetPath() {
        return getAsString(TARGET_PATH, null);
    }

    public final String getDownloadedPath() {
        return getAsString(DOWNLOAD_PATH, null);
    }

}
