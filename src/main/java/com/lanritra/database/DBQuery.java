/*
 * Holds the parts of a table query: table name, selection Condition, Columns and order-by text.
 */
package com.lanritra.database;

import com.lanritra.api.Query;

import org.json.JSONObject;

public class DBQuery extends Query {

    private Condition mCondition;

    private String mTableName;

    private Columns mColumns;

    private String mOrderBy;

    public DBQuery() {
        this(null);
    }

    public DBQuery(Condition condition) {
        this(condition, null);
    }

    public DBQuery(Condition condition, JSONObject ext) {
        super(ext);
        mCondition = condition;
    }

    public DBQuery setCondition(Condition condition) {
        mCondition = condition;
        return this;
    }

    /**
     * Replaces the stored Condition with a non-null argument; otherwise it returns the stored one,
     * creating and storing an empty one if needed, so callers can add clauses in place. It is
     * synchronized so concurrent first calls share one instance.
     */
    public final synchronized Condition condition(Condition condition) {
        final Condition cd = condition != null ? condition : mCondition;
        final Condition con = cd != null ? cd : new Condition();
        mCondition = con;
        return con;
    }

    public final synchronized Condition condition() {
        return condition(null);
    }

    public final synchronized Columns columns() {
        final Columns value = mColumns;
        final Columns columns = value != null ? value : new Columns();
        mColumns = columns;
        return columns;
    }

    public final DBQuery tableName(String dbName) {
        mTableName = dbName;
        return this;
    }

    public final String getTableName() {
        return mTableName;
    }

    public final DBQuery orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    /**
     * Unlike condition() and columns(), these getters return null when nothing has been set or
     * created.
     */
    public final Condition getCondition() {
        return mCondition;
    }

    public final Columns getColumns() {
        return mColumns;
    }

    public final String getOrderBy() {
        return mOrderBy;
    }
}
