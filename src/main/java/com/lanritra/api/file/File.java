/*
 * Describes a local or remote file as a JSON object: name, path or url, size, mime type, transfer
 * direction, status and bytes done, plus avatar, package name and version name. apply fills the
 * fields from a java.io.File, and the mime type is derived from the path's extension through
 * Android's MimeTypeMap. Progress and completion are computed from the stored size and done size.
 * Status and direction fall back to IDLE and DIRECTION_NONE when unset.
 */
package com.lanritra.api.file;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

public final class File extends JsonEntity implements Direction {
    public static final String IMAGE_ALL = "image/*";

    public static final String FILE_APK = "application/vnd.android.package-archive";

    /**
     * Status codes stored under "status"; getStatus returns IDLE when none is set.
     */
    public static final int IDLE = 2999;
    public static final int FINISH = 3000;
    public static final int PAUSE = 3001;
    public static final int PROGRESS = 3002;
    public static final int START = 3003;
    public static final int CANCEL = 3004;
    public static final int PREPARE = 3005;


    /**
     * JSON keys for the stored fields; size and status use literal keys instead.
     */
    private static String LABEL_AVATAR = "avatar";
    private static String LABEL_DIRECTION = "direction";
    private static String LABEL_DONE_SIZE = "doneSize";
    private static String LABEL_DONE = "done";
    private static String LABEL_FILE_LENGTH = "length";
    private static String LABEL_NAME = "name";
    private static String LABEL_PACKAGE_NAME = "packageName";
    private static String LABEL_MIME = "mime";
    private static String LABEL_PATH = "path";
    private static String LABEL_URL = "url";
    private static String LABEL_VERSION_NAME = "versionName";

    public File(java.io.File file) {
        apply(file);
    }

    public File() {
    }

    public File(JSONObject json) {
        super(json);
    }

    public final File apply(java.io.File file) {
        if (file != null) {
            // setPath must run before setMimeType here, because getPathMimeType(null) reads the
            // path just stored to find the extension.
            setName(file.getName()).setSize(file.length()).setPath(file.getAbsolutePath()).setMimeType(getPathMimeType(null));
        }
        return this;
    }

    public File applyPathMimeType(String path) {
        return setMimeType(getPathMimeType(path));
    }

    public final String getExtension(String path) {
        // A null argument falls back to the stored path or url; an empty path gives null rather
        // than an extension.
        path = path != null ? path : getPath();
        String extension;
        if (path != null && path.length() > 0) {
            extension = MimeTypeMap.getFileExtensionFromUrl(path);
        } else {
            extension = null;
        }
        return extension;
    }

    public final String getExtension() {
        return getExtension(null);
    }

    public String getAvatar() {
        return getAsString(LABEL_AVATAR, null);
    }

    public int getDirection() {
        return optInt(LABEL_DIRECTION, DIRECTION_NONE);
    }

    public long getDoneSize() {
        return optLong(LABEL_DONE_SIZE, -1);
    }

    public final String getImagePath() {
        return isImage() ? getPath() : null;
    }

    public String getMimeType() {
        String mime = getAsString(LABEL_MIME, null);
        // Lowercased on read, so isImage and isApk match no matter how the type was stored.
        return mime != null ? mime.toLowerCase() : null;
    }

    public String getName() {
        return getAsString(LABEL_NAME, null);
    }

    public String getPath() {
        String path = getAsString(LABEL_PATH, null);
        // An empty or missing path falls back to the url key, so remote files still give a
        // location for extension and mime lookup.
        if (TextUtils.isEmpty(path)) {
            path = getAsString(LABEL_URL, null);
        }
        return path;
    }

    public final String getPackageName() {
        return getAsString(LABEL_PACKAGE_NAME, null);
    }

    public String getPathMimeType(String path) {
        String mime = null;
        String extension = getExtension(path);
        if (extension != null && extension.length() > 0) {
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // Unknown extensions give null from the map, so the mime type may stay unset.
            mime = mimeTypeMap != null ? mimeTypeMap.getMimeTypeFromExtension(extension) : null;
        }
        return mime;
    }

    public long getSize() {
        return optLong("size", -1);
    }

    public final int getStatus() {
        return optInt("status", IDLE);
    }

    public String getVersionName() {
        return getAsString(LABEL_VERSION_NAME, null);
    }

    public final boolean isApk() {
        String type = getMimeType();
        if (type != null) {
            return type.trim().equals(FILE_APK);
        }
        return false;
    }

    public final boolean isDoneSizeSucceed() {
        // Both values default to -1, so a file with neither one set also reports true.
        return getDoneSize() == getSize();
    }

    public final boolean isImage() {
        String type = getMimeType();
        if (type != null) {
            // Matches any subtype such as image/png, after trimming surrounding spaces.
            return type.trim().startsWith("image/");
        }
        return false;
    }

    public final float getProgress() {
        long size = getSize();
        long doneSize = getDoneSize();
        // Returns a percentage, not a fraction: size 200 with 50 done gives 25.0. An unknown size
        // (-1), a zero size or an unknown done size gives 0.
        if (size > 0L && doneSize >= 0L) {
            return doneSize * 100F / size;
        }
        return 0;
    }

    public File setAvatar(String value) {
        return putJsonValueSafe(this, LABEL_AVATAR, value);
    }

    public File setDoneSize(Long value) {
        return putJsonValueSafe(this, LABEL_DONE_SIZE, value);
    }

    public File setMimeType(String value) {
        return putJsonValueSafe(this, LABEL_MIME, value);
    }

    public File setName(String value) {
        return putJsonValueSafe(this, LABEL_NAME, value);
    }

    public final File setPackageName(String value) {
        return putJsonValueSafe(this, LABEL_PACKAGE_NAME, value);
    }

    public File setPath(String value) {
        return putJsonValueSafe(this, LABEL_PATH, value);
    }

    public File setSize(Long value) {
        return putJsonValueSafe(this, "size", value);
    }

    public final File setStatus(Integer value) {
        return putJsonValueSafe(this, "status", value);
    }

    public final File setVersionName(String value) {
        return putJsonValueSafe(this, LABEL_VERSION_NAME, value);
    }

}
