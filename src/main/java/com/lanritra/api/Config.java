/*
 * App configuration held in a JSON object, with a server config stored under "mServerConfig".
 * Per-session checks take the server config's "group" object and pick the entry named by a Group's
 * type. Message features read that entry's nested "message" object. Flags are integers, and only 1
 * means yes. Value lookups check a local key first and fall back to the server config. Several
 * methods return fixed values whatever their input.
 */
package com.lanritra.api;

import android.os.Bundle;

import com.lanritra.data.JsonEntity;

import java.util.Map;

import org.json.JSONObject;

import logging.Logger;

import com.lanritra.server.ServerConfig;

public final class Config extends JsonEntity {
    private static final String FIRST_RUN_TIME = "firstRunTime";
    private static final String GROUP = "group";
    private static final String MESSAGE = "message";
    private static final String MESSAGE_FREQ = "msgFreq";
    private static final String MESSAGE_OPERATE = "messageOperate";
    private static final String SERVER_CONFIG = "mServerConfig";
    private static final String SHOW_INFO = "showInfo";
    private static final String SHOW_MEMBERS = "showMembers";
    private static final String TALK = "talk";
    private static final String TRANSLATE = "translate";
    private static final String VOICE = "voice";
    private static final String VOICE2TEXT = "voice2Text";

    public Config(JSONObject jsonObject) {
        super(jsonObject);
    }

    // Looks up the server config entry for the group's type; non-group sessions get the default.
    private JSONObject getServerConfigureGroup(CSDKSession session, JSONObject defaultValue) {
        // A Group session always replaces the default, even with null when the server config, its
        // "group" map or the type entry is missing. Callers passing a non-null default can
        // therefore still get null back.
        if (session != null) {
            if (session instanceof Group) {
                Group group = (Group) session;
                String sessionType = null;
                if (group != null) {
                    sessionType = group.getGroupType();
                }
                JSONObject jGroupType = null;
                JSONObject jGroup = getServerConfigGroup();
                if (jGroup != null && sessionType != null) {
                    jGroupType = jGroup.optJSONObject(sessionType);
                }
                defaultValue = jGroupType;
            }
        }
        return defaultValue;
    }

    /**
     * The boolean default becomes 0 or 1 so optInt can fall back to it. A stored value of 2 still
     * reads as false, because Bool.isYes accepts only 1.
     */
    private boolean isSessionCheckEnabled(CSDKSession session, String jsonKey, boolean defaultValue) {
        int defaultInt = defaultValue ? 1 : 0;
        JSONObject serverConfig = null;
        if (!(session == null || jsonKey == null)) {
            serverConfig = getServerConfigureGroup(session, null);
        }
        return Bool.isYes((serverConfig != null ? serverConfig.optInt(jsonKey, defaultInt) : defaultInt));
    }

    /**
     * Same rule as isSessionCheckEnabled, but the flag is read from the group entry's "message"
     * object.
     */
    private boolean isSessionMessageCheckEnabled(CSDKSession session, String jsonKey, boolean defaultValue) {
        int defaultInt = defaultValue ? 1 : 0;
        JSONObject jsonConfig = null;
        if (!(session == null || jsonKey == null)) {
            jsonConfig = getServerConfigureGroupMessage(session, null);
        }
        return Bool.isYes((jsonConfig != null ? jsonConfig.optInt(jsonKey, defaultInt) : defaultInt));
    }

    /**
     * A null map or null key falls through to the default, since isYes(Object) then sees null.
     */
    private boolean isYes(Map map, String key, boolean defaultValue) {
        return isYes(key != null && map != null ? map.get(key) : null, defaultValue);
    }

    // A present value counts as yes only when it is "1" or starts with "1.".
    private boolean isYes(Object obj, boolean defaultValue) {
        String value = obj != null ? obj.toString() : null;
        if (value != null) {
            return value.equals("1") || value.startsWith("1.");
        }
        return defaultValue;
    }

    /**
     * After this call getServerConfig returns null until putServerConfig stores a new one, so all
     * per-session checks fall back to their defaults.
     */
    public final Config cleanServerConfig(String reason) {
        Logger.info("Clean server config " + (reason == null ? "." : reason));
        remove(SERVER_CONFIG);
        return this;
    }

    public boolean config(String key, Object value) {
        return false;
    }

    public final boolean coreToastEnable(Boolean defaultValue) {
        return true;
    }

    public Bundle getBundle() {
        return null;
    }

    /**
     * A local value wins. Otherwise the server config supplies the value, or defaultValue when
     * there is no server config.
     */
    public Integer getConfigInteger(String key, Integer defaultValue) {
        Integer value = getAsInteger(key, null);
        if (value == null) {
            ServerConfig serverConfig = getServerConfig();
            value = defaultValue;
            if (serverConfig != null) {
                value = serverConfig.getAsInteger(key, defaultValue);
            }
        }
        return value;
    }

    /**
     * Unlike getConfigInteger, an empty local string is also treated as absent.
     */
    public String getConfigString(String key, String defaultValue) {
        String value = getAsString(key, null);
        if (value == null || value.length() <= 0) {
            ServerConfig serverConfig = getServerConfig();
            value = defaultValue;
            if (serverConfig != null) {
                value = serverConfig.getAsString(key, defaultValue);
            }
        }
        return value;
    }

    /**
     * Gives -1 until setFirstRunTime stores a value.
     */
    public long getFirstRunTime() {
        return optLong(FIRST_RUN_TIME, -1);
    }

    public long getMessageWithdrawTime(String groupId) {
        return 0;
    }

    /**
     * Builds a new ServerConfig wrapper over the stored object on every call.
     */
    public final ServerConfig getServerConfig() {
        JSONObject jServerConfig = optJSONObject(SERVER_CONFIG);
        return jServerConfig != null ? new ServerConfig(jServerConfig) : null;
    }

    public final JSONObject getServerConfigGroup() {
        ServerConfig serverConfig = getServerConfig();
        return serverConfig != null ? serverConfig.optJSONObject(GROUP) : null;
    }

    /**
     * Returns defaultValue only when the group entry itself is missing; an entry with no "message"
     * object gives null.
     */
    public JSONObject getServerConfigureGroupMessage(CSDKSession session, JSONObject defaultValue) {
        JSONObject jGroup = getServerConfigureGroup(session, null);
        return jGroup != null ? jGroup.optJSONObject(MESSAGE) : defaultValue;
    }

    public final int getVoiceRecordMax(CSDKSession session, int defaultValue) {
        return defaultValue;
    }

    public boolean isAudioLoginWithRoleId() {
        return false;
    }

    public boolean isAutoEntryChatRoom() {
        return true;
    }

    public boolean isAutoReLoginEnabled() {
        return true;
    }

    /**
     * Reads "talk" from the message config and is off by default; the long-click and translate
     * checks work the same way with "messageOperate" and "translate".
     */
    public boolean isLiveAudioEnabled(CSDKSession session) {
        return isSessionMessageCheckEnabled(session, TALK, false);
    }

    public boolean isMessageLongClickEnabled(CSDKSession session) {
        return isSessionMessageCheckEnabled(session, MESSAGE_OPERATE, false);
    }

    public boolean isMessageSaveEnabled(boolean defaultValue) {
        return optBoolean("messageSaveEnable", defaultValue);
    }

    public boolean isMessageTranslateEnabled(CSDKSession session) {
        return isSessionMessageCheckEnabled(session, TRANSLATE, false);
    }

    /**
     * Reads "showMembers" from the group entry itself, not from its "message" object.
     */
    public boolean isSessionMembersListVisible(CSDKSession session) {
        return isSessionCheckEnabled(session, SHOW_MEMBERS, false);
    }

    /**
     * A "showInfo" flag of 1 makes this return true.
     */
    public boolean isSessionTitleInvisible(CSDKSession session) {
        return isSessionCheckEnabled(session, SHOW_INFO, false);
    }

    public boolean isVoice2TextEnabled(CSDKSession session) {
        return true;
    }

    public boolean isVoiceMessageEnable(CSDKSession session) {
        return true;
    }

    /**
     * Treats "msgFreq" as seconds and returns milliseconds, so 5 becomes 5000. A missing message
     * config gives -1, while a missing key gives optLong's 0, and zero or negative values pass
     * through unscaled.
     */
    public long getSessionMessageBlockDuration(CSDKSession session) {
        long msgDuration;
        JSONObject config = getServerConfigureGroupMessage(session, null);
        if (config != null) {
            msgDuration = config.optLong(MESSAGE_FREQ);
        } else {
            msgDuration = -1;
        }
        return msgDuration > 0 ? 1000 * msgDuration : msgDuration;
    }

    /**
     * Stored under the same key that getServerConfig reads.
     */
    public final Config putServerConfig(ServerConfig getServerConfigure) {
        return putJsonValueSafe(this, SERVER_CONFIG, getServerConfigure);
    }

    public Config setFirstRunTime(Long firstRunTime) {
        return putJsonValueSafe(this, FIRST_RUN_TIME, firstRunTime);
    }
}
