/*
 * Persists a per-user, per-session mute flag in the private "csdkSave" SharedPreferences file. The
 * key is userId, _CSDK_, session id, _CSDK_, mute, so the same session muted by two logged-in
 * users is stored separately.
 */
package com.lanritra.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.user.User;
import com.lanritra.core.SessionParser;

public class UiSaver {

    private static final String MUTE = "mute";
    private static final String DIVIDER = "_CSDK_";

    private final SharedPreferences mPreferences;

    public UiSaver(Context context) {
        mPreferences = context != null ? context.getSharedPreferences("csdkSave", Context.MODE_PRIVATE) : null;
    }

    /**
     * Writes synchronously with commit and returns its result; returns false without writing when
     * the preferences or a usable key are missing.
     */
    public boolean setSessionMessageMute(User loginUser, CSDKSession session, boolean isMute) {
        SharedPreferences mPreferences = this.mPreferences;
        String sessionKey = mPreferences != null ? getSessionKey(loginUser, session) : null;
        if ((sessionKey != null) && (sessionKey.length() > 0)) {
            return mPreferences.edit().putBoolean(sessionKey + DIVIDER + MUTE, isMute).commit();
        }
        return false;
    }

    /**
     * Returns false, not defaultValue, when no key can be built; defaultValue applies only when
     * that key has never been written.
     */
    public boolean isSessionMessageMute(User loginUser, CSDKSession session, boolean defaultValue) {
        final SharedPreferences mPreferences = this.mPreferences;
        String sessionKey = mPreferences != null ? getSessionKey(loginUser, session) : null;
        return (sessionKey != null) && (mPreferences != null) && mPreferences.getBoolean(sessionKey + DIVIDER + MUTE, defaultValue);
    }

    /**
     * Null unless both a user id and a non-empty session id are available.
     */
    private String getSessionKey(User loginUser, CSDKSession session) {
        String userId = loginUser != null ? loginUser.getUserId() : null;
        String sessionId = (session != null && userId != null) ? new SessionParser().getSessionId(session) : null;
        return (sessionId != null && (sessionId.length() > 0)) ? userId + DIVIDER + sessionId : null;
    }
}
