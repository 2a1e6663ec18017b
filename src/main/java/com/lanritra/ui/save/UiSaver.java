/*
 * Persists per-session UI settings and per-owner notify records as JSON in a Saver store named
 * "proCsdk". Microphone and speaker flags are kept in an object keyed by the session's unique id.
 * Mute timestamps share one object under SESSION_MUTE_MESSAGE, keyed by session id. Every notify
 * for an owner lives in one JSON object stored under generateNotifySaveKey(owner), with each entry
 * a Gson-serialized Notify. Entries are keyed either by the notify's unique id or, for keep-top
 * times, by the session's unique id. Null or empty owners, sessions and ids produce false or the
 * given default instead of a write or read.
 */
package com.lanritra.ui.save;

import android.content.Context;

import com.lanritra.api.CSDKSession;
import com.lanritra.core.debug.Debug;
import com.lanritra.data.Matchable;
import com.lanritra.data.Saver;
import com.lanritra.data.SessionSerial;
import com.lanritra.ui.Notify;
import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONObject;

public class UiSaver extends Saver {
    public static final String SESSION_NOTIFY = "SessionNotify";
    public static final String SESSION_MUTE_MESSAGE = "sessionMessageMute";
    public static final String SESSION_LIVE_AUDIO_MICROPHONE_ENABLE = "sessionLiveAudioMicroPhoneEnable";
    public static final String SESSION_LIVE_AUDIO_SPEAKER_ENABLE = "sessionLiveAudioSpeakerEnable";

    public UiSaver(Context ctx) {
        super(ctx, "proCsdk");
    }

    public final boolean setSessionLiveAudioMicrophoneEnable(String owner, CSDKSession session, Boolean enable) {
        // Stores the flag as a field named by the setting constant inside the session's own JSON
        // object; the is- methods below read it back from there.
        return putAsJson(null != owner && null != session ?
                        new SessionSerial().uniqueId(owner, session) : null,
                SESSION_LIVE_AUDIO_MICROPHONE_ENABLE, enable);
    }

    public final boolean setSessionLiveAudioSpeakerEnable(String owner, CSDKSession session, Boolean enable) {
        return putAsJson(null != owner && null != session ?
                        new SessionSerial().uniqueId(owner, session) : null,
                SESSION_LIVE_AUDIO_SPEAKER_ENABLE, enable);
    }

    public final boolean isSessionLiveAudioMicrophoneEnable(String owner, CSDKSession session, boolean def) {
        final String uniqueId = null != owner && null != session ? new SessionSerial().uniqueId(owner, session) : null;

        // Returns def when no session id can be built or nothing is stored.
        return null != uniqueId && uniqueId.length() > 0 ? getJsonObjectBoolean(uniqueId, SESSION_LIVE_AUDIO_MICROPHONE_ENABLE, def) : def;
    }

    public final boolean isSessionLiveAudioSpeakerEnable(String owner, CSDKSession session, boolean def) {
        final String uniqueId = null != owner && null != session ? new SessionSerial().uniqueId(owner, session) : null;

        return null != uniqueId && uniqueId.length() > 0 ? getJsonObjectBoolean(uniqueId, SESSION_LIVE_AUDIO_SPEAKER_ENABLE, def) : def;
    }

    public final boolean setSessionMessageMute(String owner, CSDKSession session, boolean mute) {
        final String uniqueId = null != owner && null != session ? new SessionSerial().uniqueId(owner, session) : null;

        if (null == uniqueId || uniqueId.length() <= 0) {
            Debug.TW("Fail set session message mute while uniqueId invalid.",
                    owner + " " + session);

            return false;
        }

        Debug.TD(null, "Set session message mute.mute=" + mute + " " + session);

        // Muting records the current time under the session id, and unmuting writes null there.
        return putAsJson(SESSION_MUTE_MESSAGE, uniqueId,
                mute ? System.currentTimeMillis() : null);
    }

    public final boolean isSessionMessageMute(String owner, CSDKSession session) {
        final String uniqueId = null != owner && null != session ? new SessionSerial().uniqueId(owner, session) : null;
        final JSONObject json = null != uniqueId && uniqueId.length() > 0 ? getJsonObject(SESSION_MUTE_MESSAGE, null) : null;
        // optLong yields 0 for a missing key, so a session never muted reads as not muted.
        final Long muteTime = null != json ? json.optLong(uniqueId) : null;

        return null != muteTime && muteTime > 0;
    }

    /**
     * Feeds each stored notify of the owner to the loader in key order. It returns false for a
     * missing loader or owner, an empty table, or when the loader answers BREAK, and true after
     * all entries are visited.
     */
    public final boolean loadNotify(String owner, Matchable loader) {
        if (null == loader) {

            return false;
        }
        final String notifyId = null != owner && owner.length() > 0 ? generateNotifySaveKey(owner) : null;
        if (null == notifyId || notifyId.length() <= 0) {

            return false;
        }
        final JSONObject table = getJsonObject(notifyId, null);
        final Iterator<String> iterator = null != table ? table.keys() : null;
        if (null == iterator || !iterator.hasNext()) {

            return false;
        }
        do {
            String json = null;
            String key = iterator.next();
            if (null != key) {
                json = table.optString(key);
            }
            Notify notify = null;
            if (null != json && json.length() > 0) {
                notify = new Gson().fromJson(json, Notify.class);
            }
            // Empty or unparsable entries are logged and skipped rather than ending the walk.
            if (null == notify) {

                Debug.TW("Can't load saved notify.", json);
            } else {
                final Integer stop = loader.onMatch(notify);
                if (null != stop && stop == Matchable.BREAK) {
                    return false;
                }
            }
        } while (iterator.hasNext());
        return true;
    }

    /**
     * Updates only the keep-top time; an existing entry is parsed first so its other fields are
     * kept, and a fresh Notify is used when none exists. A null top is stored as given.
     */
    public final boolean putMessageKeepTop(String owner, CSDKSession session, Long top) {
        final String notifyId = null != owner && owner.length() > 0 ? generateNotifySaveKey(owner) : null;

        if (null == notifyId || notifyId.length() <= 0) {

            return false;
        }

        final String destId = null != session ? new SessionSerial().uniqueId(session) : null;

        if (null == destId || destId.length() <= 0) {

            return false;
        }

        JSONObject json = getJsonObject(notifyId, null);

        if (null == json) {
            json = new JSONObject();
        }

        final String js = null != destId ? json.optString(destId) : null;
        Notify notify = null == js || js.length() <= 0 ? null : new Gson().fromJson(js, Notify.class);

        if (null == notify) {
            notify = new Notify();
        }
        notify.setKeepTopTime(top);

        // The entry is written under destId, where getSessionKeepTopTime reads it.
        return putAsJson(notifyId, destId, new Gson().toJson(notify));
    }

    /**
     * Returns def when the owner, session or stored entry is missing; a stored entry with no
     * keep-top time yields null rather than def.
     */
    public final Long getSessionKeepTopTime(String owner, CSDKSession destSession, Long def) {
        final String notifyId = null != owner && owner.length() > 0 ? generateNotifySaveKey(owner) : null;
        if (null != notifyId && notifyId.length() > 0) {
            final String destId = null != destSession ? new SessionSerial().uniqueId(destSession) : null;
            if (null != destId && destId.length() > 0) {
                final JSONObject json = getJsonObject(notifyId, null);
                final String js = null != json ? json.optString(destId) : null;
                final Notify notify = null == js || js.length() <= 0 ? null : new Gson().fromJson(js, Notify.class);

                if (null != notify) {

                    return notify.getKeepTopTime();
                }
            }
        }
        return def;
    }

    /**
     * Example: owner "u1" gives "SessionNotify|u1"; null or empty owners give null.
     */
    public final String generateNotifySaveKey(String owner) {
        return null != owner && owner.length() > 0 ? SESSION_NOTIFY + "|" + owner : null;
    }

    /**
     * Adds or overwrites the entry named by the notify's unique id, so saving the same notify
     * again replaces it. A missing owner or id, or a failed write, is logged and returns false.
     */
    public final boolean saveNotify(String owner, Notify notify, String debug) {
        if (null == notify) {

            return false;
        }

        final String notifyId = null != owner && owner.length() > 0 ? generateNotifySaveKey(owner) : null;
        final String destId = null != notifyId && notifyId.length() > 0 ? notify.getNotifyUniqueId() : null;

        final String notifyJson = null != destId && destId.length() > 0 ? new Gson().toJson(notify) : null;

        if (null != notifyJson && notifyJson.length() > 0 && putAsJson(notifyId, destId, notifyJson)) {

            return true;
        }

        Debug.TW("Fail save notify while update.", notifyId);

        return false;
    }

    /**
     * Writes null under the notify's unique id in the owner's table. It still requires the notify
     * to serialize to non-empty JSON before removing, and returns true only when that write
     * succeeds.
     */
    public final boolean removeNotify(String owner, Notify notify, String debug) {
        if (null != notify) {
            final String notifyId = null != owner && owner.length() > 0 ? generateNotifySaveKey(owner) : null;
            final String destId = null != notifyId && notifyId.length() > 0 ? notify.getNotifyUniqueId() : null;
            final String notifyJson = null != destId && destId.length() > 0 ? new Gson().toJson(notify) : null;

            if (null != notifyJson && notifyJson.length() > 0 && putAsJson(notifyId, destId, null)) {
                Debug.TD("Removed notify " + (null == debug ? "." : debug), notify);

                return true;
            }
        }
        return false;
    }
}
