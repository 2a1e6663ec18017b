/*
 * JSON-backed online status of a user, holding a status string, a last online time and a nested
 * extra object. The status name lives inside extra rather than at the top level, so its getter and
 * setter both go through getExtra and setExtra.
 */
package com.lanritra.api.user;

import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

/**
 * 用户在线状态对象
 * 。*记录在线状态的时间
 * 。*以及json字符串
 */
public final class OnlineStatus extends JsonEntity {

    public OnlineStatus(JSONObject jObj)
    {
        super(jObj);
    }

    public JSONObject getExtra() {
        return optJSONObject("extra");
    }

    /**
     * @return extra 中的 statusName 字段
     */
    public String getStatusName(){
        JSONObject extra = getExtra();
        // Null when there is no extra object, or when extra has no statusName.
        return extra != null ? getAsString(extra,"statusName",null) : null;
    }

    /**
     * 写入 extra 中的 statusName 字段
     */
    public OnlineStatus setStatusName(String status){
        JSONObject extra = getExtra();
        // Creates extra on first write, so the name can still be stored when no extra object
        // exists yet.
        extra = extra == null ? new JSONObject() : extra;
        extra = putJsonValueSafe(extra,"statusName",status);
        // Writing extra back under its key is what attaches a newly created object to this record.
        return setExtra(extra);
    }

    public long getLatestOnLineTime() {
        // Zero when the record holds no time.
        return optLong("lastOnlineTime", 0);
    }

    public String getStatus() {
        return getAsString("status", null);
    }

    public OnlineStatus setExtra(JSONObject extra) {
        return putJsonValueSafe(this, "extra", extra);
    }

    public OnlineStatus setLatestOnLineTime(long likeCount) {
        return putJsonValueSafe(this, "lastOnlineTime", likeCount);
    }

    public OnlineStatus setStatus(String status) {
        return putJsonValueSafe(this, "status", status);
    }
}
