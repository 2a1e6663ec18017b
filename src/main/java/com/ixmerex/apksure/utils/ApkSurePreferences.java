/*
 * Stores download and update state in preferences through the inherited Preferences accessors: a
 * Version object as a Gson JSON string, and several string lists and string maps under fixed keys.
 * Each collection setter given null or an empty collection removes its key instead of writing it.
 * A getter then falls back to its default value, so a cleared list reads back as the caller's
 * default rather than as an empty list.
 */
package com.ixmerex.apksure.utils;

import android.content.Context;

import com.ixmerex.apksure.bean.Version;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public final class ApkSurePreferences extends Preferences {
    /**
     * These are the key names under which each value is kept. Renaming one leaves values already
     * saved under the old name unread.
     */
    private static final String LABEL_UPLOADING_APK = "uploadingApk";
    private static final String LABEL_DOWNLOAD_APK = "downloadApk";
    private static final String LABEL_UPDATE_APK = "updateApk";
    private static final String LABEL_DOWNLOADING_APK = "downloadingApk";
    private static final String LABEL_IS_TRIGGER_AUTO_INSTALLED = "isTriggerAutoInstalled";
    private static final String LABEL_NEW_VERSION = "newVersion";

    public ApkSurePreferences(Context context) {
        super(context);
    }

    /**
     * Serialises the version with a fresh Gson. A null version hands null to putString, so what
     * gets stored in that case depends on the inherited method.
     */
    public boolean putNewVersion(Version version, String cause) {
        String json = null;
        if (version != null) {
            json = new Gson().toJson(version);
        }
        return super.putString(LABEL_NEW_VERSION, json);
    }

    public Version getNewVersion(String cause) {
        String json = super.getString(LABEL_NEW_VERSION, null);
        // Parses only when the stored text is non-empty and wrapped in braces. A missing, empty or
        // non-object value yields null without reaching Gson, but a braced yet malformed string
        // still goes to fromJson.
        return json != null && json.length() > 0 && json.startsWith("{") && json.endsWith("}") ? new Gson().fromJson(json, Version.class) : null;
    }

    public boolean setDownloadApk(List<String> apks, String cause) {
        Debug.D("Set save upload apk " + (cause == null ? "." : cause) + " " + apks);
        // A null or empty list removes the key. For example, setDownloadApk with an empty list
        // followed by getDownloadApk(null, ...) returns null, not an empty list.
        return apks != null && apks.size() > 0 ? super.putStringList(LABEL_DOWNLOAD_APK, apks) : super.remove(LABEL_DOWNLOAD_APK);
    }

    public List<String> getDownloadApk(List<String> defValue, String cause) {
        return super.getStringList(LABEL_DOWNLOAD_APK, defValue);
    }

    public boolean setUpdateApk(List<String> apks, String cause) {
        Debug.D("Set save updateApk " + (cause == null ? "." : cause) + " " + apks);
        return apks != null && apks.size() > 0 ? super.putStringList(LABEL_UPDATE_APK, apks) : super.remove(LABEL_UPDATE_APK);
    }

    public List<String> getUpdateApk(List<String> defValue, String cause) {
        return super.getStringList(LABEL_UPDATE_APK, defValue);
    }

    public boolean setDownloadingApk(Map<String, String> ids, String cause) {
        // Applies the same remove-on-empty rule as the list setters, here to the map of
        // downloading ids.
        return ids != null && ids.size() > 0 ? super.putStringMap(LABEL_DOWNLOADING_APK, ids) : super.remove(LABEL_DOWNLOADING_APK);
    }

    public Map<String, String> getDownloadingApk(Map<String, String> defValue, String cause) {
        return super.getStringMap(LABEL_DOWNLOADING_APK, defValue);
    }

    public boolean setAvailableArea(Map<String, String> areas) {
        // Uses a literal key rather than a constant. getAvailableArea reads the same literal and
        // returns null once the key has been removed.
        return areas != null && areas.size() > 0 ? super.putStringMap("areas", areas) : super.remove("areas");
    }

    public Map<String, String> getAvailableArea() {
        return super.getStringMap("areas", null);
    }

    public boolean setUploadingApk(List<String> apks, String reason) {
        Debug.D("Set save upload apk " + (reason == null ? "." : reason) + " " + apks);
        return apks != null && apks.size() > 0 ? super.putStringList(LABEL_UPLOADING_APK, apks) : super.remove(LABEL_UPLOADING_APK);
    }

    public List<String> getUploadingApk(List<String> defValue, String reason) {
        return super.getStringList(LABEL_UPLOADING_APK, defValue);
    }

    public boolean putTriggerAutoInstalled(List<String> triggers) {
        // Because an empty list removes the key, getTriggerAutoInstalled then returns null, so its
        // callers need a null check.
        return triggers != null && triggers.size() > 0 ? super.putStringList(LABEL_IS_TRIGGER_AUTO_INSTALLED, triggers) : super.remove(LABEL_IS_TRIGGER_AUTO_INSTALLED);
    }

    public List<String> getTriggerAutoInstalled() {
        return super.getStringList(LABEL_IS_TRIGGER_AUTO_INSTALLED, null);
    }

}
