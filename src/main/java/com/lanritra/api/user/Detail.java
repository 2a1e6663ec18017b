/*
 * Typed accessors over a JSON-backed user detail record. Each getter reads one key and returns the
 * caller's default when no value is found. Each setter writes one key through putJsonValueSafe and
 * returns this object, so calls can be chained. The profile is stored as a nested JSON object and
 * wrapped in a new Profile on every read.
 */
package com.lanritra.api.user;

import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

/**
 * 用户详情
 */
public final class Detail extends JsonEntity {

    /**
     * 头像地址
     */
    private static String AVATAR_URL = "avatarUrl";

    /**
     * 设备ID
     */
    private static String DEVICE_ID = "deviceId";

    private static String GENDER = "gender";

    /**
     * 设备类型
     */
    private static String PLAT = "plat";

    /**
     * 扩展属性
     */
    private static String PROFILE = "profile";

    public Profile getProfile(Profile vDef) {
        JSONObject jObj = optJSONObject(PROFILE);
        // Each call wraps the nested object in a fresh Profile; vDef comes back when no object is
        // stored under the profile key.
        return null == jObj ? vDef : new Profile(jObj);
    }

    public String getAvatarUrl(String vDef) {
        return optString(AVATAR_URL, vDef);
    }

    public String getDeviceId(String vDef) {
        return optString(DEVICE_ID, vDef);
    }

    /**
     * Gender is read as an int under its key, falling back to vDef.
     */
    public int getGender(int vDef) {
        return optInt(GENDER, vDef);
    }

    public int getPlatform(int vDef) {
        return optInt(PLAT, vDef);
    }

    public Detail setAvatarUrl(String avatarUrl) {
        return putJsonValueSafe(this, AVATAR_URL, avatarUrl);
    }

    public Detail setDeviceId(String deviceId) {
        return putJsonValueSafe(this, DEVICE_ID, deviceId);
    }

    public Detail setGender(int gender) {
        return putJsonValueSafe(this, GENDER, gender);
    }

    public Detail setPlatform(int platform) {
        return putJsonValueSafe(this, PLAT, platform);
    }

    public Detail setProfile(Profile profile) {
        return putJsonValueSafe(this, PROFILE, profile);
    }
}
