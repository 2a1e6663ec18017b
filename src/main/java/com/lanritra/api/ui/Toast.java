/*
 * JSON-backed toast description with the text under content, a duration, a numeric id and a nested
 * Replier under data. The getters fall back to null for the text and the Replier, -1 for the
 * duration, and the caller's default for the id.
 */
package com.lanritra.api.ui;

import com.lanritra.api.Replier;
import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

public final class Toast extends JsonEntity {

    public Replier getReplier() {
        JSONObject obj = optJSONObject("data");
        return obj == null ? null : new Replier(obj);
    }

    public int getDuration() {
        return optInt("duration", -1);
    }

    public int getEventId(int defEventId) {
        // Uses getAsInteger instead of optInt, so the fallback is whatever value the caller passes
        // in.
        return getAsInteger("id", defEventId);
    }

    public String getMessage() {
        return getString("content", null);
    }

    public Toast setDuration(int duration) {
        return putJsonValueSafe(this, "duration", duration);
    }

    public Toast setEventId(int eventId) {
        return putJsonValueSafe(this, "id", eventId);
    }

    public Toast setMessage(String message) {
        return putJsonValueSafe(this, "content", message);
    }

    public Toast setReplier(Replier replier) {
        return putJsonValueSafe(this, "data", replier);
    }

}
