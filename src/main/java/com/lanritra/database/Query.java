/*
 * Describes a database query with a table name, a start offset, an optional size, order-by text,
 * and a Condition and Columns created on demand. Most settings live in fields and chain by
 * returning this. Only the descending flag is kept as a JSON entry under "desc" in the Json
 * parent, and isDesc reads that entry.
 */
package com.lanritra.database;

import com.lanritra.data.Json;

public class Query extends Json{
    static final String DESC = "desc";
    private long mFrom;
    private String mTableName;
    /**
     * An Integer so that null can stand for no size; size(null) stores exactly that.
     */
    private Integer mSize;
    private Condition mCondition;
    private boolean mDesc = false;
    private Columns mColumns;
    private String mOrderBy;

    public Query(Condition condition) {
        mCondition = condition;
    }

    public Query() {
        this(null);
    }

    /**
     * A non-null argument replaces the stored condition. A null argument returns the stored one,
     * or creates and stores a new Condition when none exists. Either way the result is stored and
     * returned.
     */
    public final synchronized Condition condition(Condition condition) {
        if (condition == null) {
            condition = mCondition;
        }
        if (condition == null) {
            mCondition = condition = new Condition();
        }
        return mCondition = condition;
    }

    /**
     * Always returns a non-null Condition, creating one on the first call if needed.
     */
    public final synchronized Condition condition() {
        return condition(null);
    }

    /**
     * Synchronized, so threads racing on the first call all get the same Columns instance.
     */
    public final synchronized Columns columns() {
        if (mColumns == null) {
            mColumns = new Columns();
        }
        return mColumns;
    }

    public final Query setDesc(boolean descLoad) {
        return putJsonValueSafe(this, DESC, descLoad);
    }

    public final boolean isDesc() {
        return optBoolean(DESC);
    }

    public final Query tableName(String tableName) {
        mTableName = tableName;
        return this;
    }

    public final String getTableName() {
        return mTableName;
    }

    public final Query from(long from) {
        mFrom = from;
        return this;
    }

    public final Query size(Integer size) {
        mSize = size;
        return this;
    }

    public final Query orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public final long getFrom() {
        return mFrom;
    }

    public final Integer getSize() {
        return mSize;
    }

    /**
     * Returns null until a condition is passed to the constructor or condition is called.
     */
    public final Condition getCondition() {
        return mCondition;
    }

    /**
     * Returns null until columns() has been called once.
     */
    public final Columns getColumns() {
        return mColumns;
    }

    public final String getOrderBy() {
        return mOrderBy;
    }
}
