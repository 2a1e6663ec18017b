package com.lanritra.server;

import android.os.SystemClock;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.Group;
import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

/**
 * The configuration the server hands out at init: its clock ("serverTime", ms), the page size
 * per session kind ("fetchPageSize", by group type or "user") and whether the host app handles
 * friendship actions itself ("cpFriendship" 1).
 */
public final class ServerConfig extends JsonEntity {

    private static final String CONNECT_ELAPSED = "connectElapsed";

    public ServerConfig(JSONObject json) {
        super(json);
    }

    /**
     * Marks the moment the config arrived, so getCurrentTimeMillis runs on from the server's time.
     */
    public ServerConfig setConnectElapsedRealtime(long elapsed) {
        return putJsonValueSafe(this, CONNECT_ELAPSED, elapsed);
    }

    /**
     * The server's clock now; the device clock when the server gave no time.
     */
    public long getCurrentTimeMillis() {
        long serverTime = optLong("serverTime", 0L);
        long at = optLong(CONNECT_ELAPSED, -1L);
        if (serverTime <= 0L || at < 0L) {
            return System.currentTimeMillis();
        }
        return serverTime + (SystemClock.elapsedRealtime() - at);
    }

    public int getSessionFetchPageSize(CSDKSession session, int def) {
        JSONObject sizes = optJSONObject("fetchPageSize");
        if (sizes == null || session == null) {
            return def;
        }
        String key = session instanceof Group ? ((Group) session).getGroupType() : "user";
        return key != null ? sizes.optInt(key, def) : def;
    }

    public boolean isCpProcessFriendshipAction() {
        return optInt("cpFriendship", 0) == 1;
    }
}
