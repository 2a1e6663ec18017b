/*
 * Wraps a JSONObject as an asset record and reads and writes its fields under fixed keys through
 * the JsonEntity helpers. The string getters pass null as their default, and the status getter
 * passes -2000. Only the cloud id, cloud path, path and status have setters, so the creation time,
 * description, thumbnail and uid can only be read here. Each setter stores its value through
 * putJsonValueSafe with this asset and returns that call's result.
 */
package com.lanritra.api.ui;

import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

public final class Asset extends JsonEntity {

    private static final String CLOUD_ID = "id";
    private static final String CLOUD_URL = "url";
    private static final String CREATE_TIME = "createTime";
    private static final String DESCR = "descr";
    private static final String PATH = "mPath";
    private static final String STATUS = "mStatus";
    private static final String THUMBNAIL = "thumbnail";
    private static final String UID = "uid";

    public Asset(JSONObject json) {
        super(json);
    }

    public String getCloudId() {
        return getString(CLOUD_ID, null);
    }

    /**
     * Reads the url key, which is also the key setCloudPath writes, so the cloud path and url are
     * one field.
     */
    public String getCloudPath() {
        return getString(CLOUD_URL, null);
    }

    public String getCreateTime() {
        return getString(CREATE_TIME, null);
    }

    public String getDescr() {
        return getString(DESCR, null);
    }

    public String getPath() {
        return getString(PATH, null);
    }

    public int getStatus() {
        return optInt(STATUS, -2000);
    }

    public String getThumbnail() {
        return getString(THUMBNAIL, null);
    }

    public String getUid() {
        return getString(UID, null);
    }

    public Asset setCloudId(String cloudId) {
        return putJsonValueSafe(this, CLOUD_ID, cloudId);
    }

    public Asset setCloudPath(String cloudPath) {
        return putJsonValueSafe(this, CLOUD_URL, cloudPath);
    }

    public Asset setPath(String path) {
        return putJsonValueSafe(this, PATH, path);
    }

    public Asset setStatus(int status) {
        return putJsonValueSafe(this, STATUS, status);
    }

}
