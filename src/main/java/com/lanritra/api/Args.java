/*
 * Holds request parameters for an Api call as JSON entries. Chained setters store values under
 * fixed keys, and getters read them back, most with a caller-supplied default.
 */
package com.lanritra.api;

import com.lanritra.data.Json;

/**
 * @注释:请求Api的参数封装
 */

public final class Args  extends Json{
    private static final String FROM_TIME   = "fromTime";
    private static final String INCREASE = "increase";
    private static final String POSITIVE = "positive";
    private static final String KEY = "key";
    private static final String LOCAL = "local";
    private static final String DESC = "desc";

    public Args setFromTime(long time) {
        return putJsonValueSafe(this, FROM_TIME, time);
    }

    public long getFromTime(long defVal) {
        return optLong(FROM_TIME, defVal);
    }

    public Args setFrom(long value) {
        return putJsonValueSafe(this, "from", value);
    }

    /**
     * Reads "from" through getAsLong, while getFromTime uses optLong; "from" and "fromTime" are
     * separate entries.
     */
    public long getFrom(long defValue) {
        return getAsLong("from", defValue);
    }

    public Args setSize(long size) {
        return putJsonValueSafe(this, "size", size);
    }

    public boolean hasSize() {
        return super.has("size");
    }

    public Args setIncrease(boolean increase) {
        return putJsonValueSafe(this, INCREASE, increase);
    }

    public Args setPositive(boolean positive) {
        return putJsonValueSafe(this, POSITIVE, positive);
    }

    public Args setKey(String key) {
        return putJsonValueSafe(this, KEY, key);
    }

    public Args local(Boolean local) {
        return putJsonValueSafe(this, LOCAL, local);
    }

    public Args desc(Boolean desc) {
        return putJsonValueSafe(this, DESC, desc);
    }

    public boolean isDesc(boolean defaultValue) {
        return optBoolean(DESC, defaultValue);
    }

    public boolean isLocal() {
        return optBoolean(LOCAL, false);
    }

    /**
     * Together with isLocal this gives three states. An absent key makes both isLocal and
     * isNotLocal false, a stored true makes only isLocal true, and a stored false makes only
     * isNotLocal true.
     */
    public boolean isNotLocal() {
        return has(LOCAL) && !isLocal();
    }

    public String getKey(String defaultValue) {
        return optString(KEY, defaultValue);
    }

    /**
     * Uses the one-argument optBoolean, so no caller default applies here or in isIncrease.
     */
    public boolean isPositive() {
        return optBoolean(POSITIVE);
    }

    public boolean isIncrease() {
        return optBoolean(INCREASE);
    }

    public long getSize(long defition) {
        return optLong("size", defition);
    }

    public Args setId(String id) {
        return putJsonValueSafe(this, "id", id);
    }

    public String getId(String def) {
        return optString("id", def);
    }
}
