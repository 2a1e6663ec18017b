/*
 * JSON-backed record of one upload: the data to send, a target path, a name and, afterwards, the
 * uploaded path, each stored under its own key in the underlying Json object; FileUploader reports
 * its results with this type.
 */
package com.lanritra.core.file;

import com.lanritra.data.Json;

import org.json.JSONObject;

public class Upload extends Json {

    private static final String UPLOAD_DATA = "uploadData";
    private static final String TARGET_PATH = "targetPath";
    private static final String UPLOAD_NAME = "uploadName";
    private static final String UPLOAD_PATH = "uploadPath";

    public Upload() {
        this(null);
    }

    public Upload(JSONObject json) {
        super(json);
    }

    /**
     * Alias of setData; both write the uploadData key, which getData and getUploadData read back.
     */
    public final Upload setUploadData(Object value) {
        return setData(value);
    }

    public final Upload setData(Object value) {
        return putJsonValueSafe(this, UPLOAD_DATA, value);
    }

    public final Upload setTargetPath(String value) {
        return putJsonValueSafe(this, TARGET_PATH, value);
    }

    public final Upload setUploadName(String value) {
        return putJsonValueSafe(this, UPLOAD_NAME, value);
    }

    public final Object getUploadData() {
        return getData();
    }

    public final Object getData() {
        return opt(UPLOAD_DATA);
    }

    public final String getUploadName() {
        return getAsString(UPLOAD_NAME, null);
    }

    /**
     * Stores the uploadPath value that getUploadedPath returns.
     */
    public final Upload setUploaded(String value) {
        return putJsonValueSafe(this, UPLOAD_PATH, value);
    }

    public final String getTargetPath() {
        return getAsString(TARGET_PATH, null);
    }

    public final String getUploadedPath() {
        return getAsString(UPLOAD_PATH, null);
    }

}
