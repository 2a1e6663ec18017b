/*
 * Reads and writes a role status as a numeric code and a name under the "cp_StatusCode" and
 * "cp_StatusName" keys.
 */
package com.lanritra.api;

import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

public final class RoleStatus extends JsonEntity {

    private static final String STATUS_CODE = "cp_StatusCode";
    private static final String STATUS_NAME = "cp_StatusName";

    public RoleStatus(JSONObject data) {
        super(data);
    }

    public int getStatusCode() {
        return getStatusCode(-1);
    }

    public int getStatusCode(int def) {
        // Only an absent key yields def; a present key is always read with the no-default optInt.
        return has(STATUS_CODE) ? optInt(STATUS_CODE) : def;
    }

    public String getStatusName() {
        return getAsString(STATUS_NAME, null);
    }

    public RoleStatus setStatusCode(int value) {
        return putJsonValueSafe(this, STATUS_CODE, value);
    }

    public RoleStatus setStatusName(String value) {
        return putJsonValueSafe(this, STATUS_NAME, value);
    }
}
