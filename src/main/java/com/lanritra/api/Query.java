/*
 * Holds the arguments for a read query as a JSON entity. Its setters store values under fixed keys
 * and return the query, so calls can be chained. Most getters take a default that applies when the
 * key is absent. Some keys come from Label and others are local constants, but they are all plain
 * strings in the same object.
 */
package com.lanritra.api;

import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

/**
 * The query arguments for read operations.
 */
public class Query extends JsonEntity {

    /**
     * PRE_MESSAGE_ID and DIRECTION hold the same strings as Label.LABEL_PRE_MESSAGE_ID and
     * Label.LABEL_DIRECTION, so a value written through either name is read back under the same
     * key.
     */
    private static final String DESC = "desc";
    private static final String DIRECTION = "direction";
    private static final String FROM_TIME = "fromTime";
    private static final String INCREASE = "increase";
    private static final String KEY = "key";
    private static final String LOCAL = "local";
    private static final String PRE_MESSAGE_ID = "prevMsgId";
    private static final String REVERT = "revert";

    public Query() {
        this(null);
    }

    public Query(JSONObject jsonObject) {
        super(jsonObject);
    }

    public final Query desc(Boolean desc) {
        return putJsonValueSafe(this, DESC, desc);
    }

    /**
     * Reads the value as an Integer and widens it to long, so a stored value outside the int range
     * does not come back unchanged.
     */
    public final long getDirection(int def) {
        return getAsInteger(DIRECTION, def).intValue();
    }

    /**
     * Reads "from", which is a separate key from "fromTime" read by getFromTime.
     */
    public final long getFrom(long def) {
        return getAsLong(Label.LABEL_FROM, def);
    }

    public final long getFromTime(long def) {
        return optLong(FROM_TIME, def);
    }

    public final String getId(String def) {
        return optString(Label.LABEL_ID, def);
    }

    public final String getKey(String def) {
        return optString(KEY, def);
    }

    public final String getPreMessageId(String def) {
        return optString(PRE_MESSAGE_ID, def);
    }

    public final long getSize(long def) {
        return optLong(Label.LABEL_SIZE, def);
    }

    /**
     * Lets a caller tell a missing size apart from a stored size that equals the default passed to
     * getSize.
     */
    public final boolean hasSize() {
        return super.has(Label.LABEL_SIZE);
    }

    public final boolean isDesc(boolean def) {
        return optBoolean(DESC, def);
    }

    public final boolean isIncrease() {
        // Unlike the other boolean getters, this one passes no default.
        return optBoolean(INCREASE);
    }

    public final boolean isLocal() {
        return optBoolean(LOCAL, false);
    }

    public final boolean isNotLocal() {
        // True only when "local" is present and false, so an absent key makes both isLocal and
        // isNotLocal return false. This gives three states: local, explicitly not local, and
        // unset.
        return has(LOCAL) && !isLocal();
    }

    public final boolean isRevert(boolean def) {
        return optBoolean(REVERT, def);
    }

    public final Query local(Boolean local) {
        return putJsonValueSafe(this, LOCAL, local);
    }

    public final Query setDirection(int direction) {
        return putJsonValueSafe(this, DIRECTION, direction);
    }

    public final Query setFrom(long from) {
        return putJsonValueSafe(this, Label.LABEL_FROM, from);
    }

    public final Query setFromTime(long fromTime) {
        return putJsonValueSafe(this, FROM_TIME, fromTime);
    }

    public final Query setId(String id) {
        return putJsonValueSafe(this, Label.LABEL_ID, id);
    }

    public final Query setIncrease(boolean increase) {
        return putJsonValueSafe(this, INCREASE, increase);
    }

    public final Query setKey(String key) {
        return putJsonValueSafe(this, KEY, key);
    }

    public final Query setPreMessageId(String id) {
        return putJsonValueSafe(this, PRE_MESSAGE_ID, id);
    }

    public final Query setRevert(boolean revert) {
        return putJsonValueSafe(this, REVERT, revert);
    }

    public final Query setSize(long size) {
        return putJsonValueSafe(this, Label.LABEL_SIZE, size);
    }
}
