/*
 * Carries the criteria for a file selection as a JSON object: a maximum count, a mime type filter
 * and an arbitrary extra value. The extra can be read back as a session, either a Group or a User.
 */
package com.lanritra.api.file;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.Group;
import com.lanritra.api.user.User;
import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

public final class Select extends JsonEntity {
    private static final String MAX = "max";
    private static final String MIME_TYPE = "mimeType";

    public Select() {
        this(null);
    }

    public Select(JSONObject json) {
        super(json);
    }

    public CSDKSession getExtra2Session() {
        CSDKSession session;
        Object value = getExtra();
        if (value != null && value instanceof JSONObject) {
            JSONObject _extra = (JSONObject) value;
            // An extra holding a "groupType" or "type" key becomes a Group and any other object
            // becomes a User, so {"type":1} gives a Group and {"name":"a"} gives a User.
            session = _extra.has("groupType") || _extra.has("type") ? new Group(_extra) : new User(_extra);
        } else {
            session = null;
        }
        return session;
    }

    public Object getExtra() {
        return opt("extra");
    }

    public int getMax() {
        // -1 when no maximum is stored.
        return getMax(-1);
    }

    public int getMax(int def) {
        return optInt(MAX, def);
    }

    public String getMimeType() {
        return getAsString(MIME_TYPE, null);
    }

    public Select setExtra(Object value) {
        return putJsonValueSafe(this, "extra", value);
    }

    public Select setMax(int value) {
        return putJsonValueSafe(this, MAX, value);
    }

    public Select setMimeType(String value) {
        return putJsonValueSafe(this, MIME_TYPE, value);
    }
}
