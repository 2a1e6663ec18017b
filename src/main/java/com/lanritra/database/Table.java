/*
 * Base for one cache table: a subclass supplies the column map, the row reading inherited from
 * CursorReader and a model update, while this class builds the CREATE statement and runs inserts,
 * updates and paged queries, returning Code values or a Page. Every write and query method takes a
 * close flag and, when it is set, closes the database in finally, so a caller passing true must
 * not use db afterwards. queryTable and queryFirst log and return null for a missing or closed
 * database and for any exception.
 */
package com.lanritra.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lanritra.api.Code;
import com.lanritra.api.Page;
import com.lanritra.api.user.User;
import com.lanritra.core.debug.Debug;

import java.util.List;
import java.util.Map;

/**
 * A table of the SDK's cache database. Subclasses give its columns, read a row into a model and
 * write a model; this class runs the SQL, always with bound arguments.
 */
public abstract class Table<T> extends CursorReader<T> {

    private final String mTableName;

    public Table(String tableName) {
        mTableName = tableName;
    }

    public final String getTableName() {
        return mTableName;
    }

    protected abstract ColumnMap onResolveCreateColumns();

    public abstract int update(SQLiteDatabase database, User user, T model, boolean unique, boolean close);

    /**
     * Creates the table when missing. Returns 2000, or 2001 when there are no columns.
     */
    public final int create(SQLiteDatabase db) {
        ColumnMap map = onResolveCreateColumns();
        // The column map is checked before anything is run on db; with no columns the table would
        // hold only the _rid key, so nothing is created.
        if (db == null || map == null || map.getColumns().isEmpty()) {
            return Code.CODE_FAIL;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(mTableName)
                .append(" (_rid INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, String> column : map.getColumns().entrySet()) {
            sql.append(", ").append(column.getKey()).append(' ').append(column.getValue());
        }
        db.execSQL(sql.append(')').toString());
        return Code.CODE_SUCCEED;
    }

    protected final int insert(SQLiteDatabase db, ContentValues values, boolean close) {
        try {
            // SQLiteDatabase.insert returns -1 on failure, so any row id of 0 or more counts as
            // success.
            return db.insert(mTableName, null, values.getValues()) >= 0 ? Code.CODE_SUCCEED : Code.CODE_FAIL;
        } finally {
            close(close, db);
        }
    }

    protected final int update(SQLiteDatabase db, ContentValues values, String where, String[] args, boolean close) {
        try {
            // Succeeds only when at least one row matched; an update that matches nothing returns
            // CODE_FAIL.
            return db.update(mTableName, values.getValues(), where, args) > 0 ? Code.CODE_SUCCEED : Code.CODE_FAIL;
        } finally {
            close(close, db);
        }
    }

    public final T queryFirst(SQLiteDatabase db, Condition condition, boolean close) {
        // A size of 1 with the default offset of 0 makes the LIMIT "0,1", so only the first row in
        // the query's order is read.
        Page<Object, T> page = queryTable(db, (DBQuery) new DBQuery(condition).setSize(1L), close);
        return page != null ? page.getFirst() : null;
    }

    /**
     * Reads the rows the query's condition selects, in its order (descending when the query says
     * so), from its "from" offset and at most its size; the page's total counts all matching rows.
     */
    public final Page<Object, T> queryTable(SQLiteDatabase db, DBQuery query, boolean close) {
        if (db == null || !db.isOpen()) {
            Debug.W("Fail query table while database invalid.");
            return null;
        }
        Cursor cursor = null;
        try {
            Condition condition = query != null ? query.getCondition() : null;
            // A blank condition becomes a null WHERE, so both the count and the query cover the
            // whole table.
            String where = condition != null && condition.sql().trim().length() > 0 ? condition.sql() : null;
            String[] args = condition != null ? condition.androidClauseArgs() : null;
            // The total is counted with the same WHERE before paging, so it does not depend on
            // from or size.
            long total = DatabaseUtils.queryNumEntries(db, mTableName, where, args);
            String order = query != null && query.getOrderBy() != null
                    ? query.getOrderBy() + (query.isDesc(false) ? " DESC" : " ASC") : null;
            long from = query != null ? Math.max(0L, query.getFrom(0L)) : 0L;
            long size = query != null ? query.getSize(-1L) : -1L;
            // SQLite's "offset,count" LIMIT form: from 40 with size 20 gives "40,20"; from 40
            // without a positive size gives "40," plus Long.MAX_VALUE, which skips rows without
            // capping them; with neither there is no limit.
            String limit = size > 0 ? from + "," + size : (from > 0 ? from + "," + Long.MAX_VALUE : null);
            cursor = db.query(mTableName, null, where, args, null, null, order, limit);
            List<T> rows = read(cursor, false);
            return new Page<>(query, rows, total);
        } catch (Exception e) {
            Debug.E("Exception query table.e=" + e, e);
            return null;
        } finally {
            // The cursor is closed before the database and in finally, so it is released even when
            // reading throws.
            if (cursor != null) {
                cursor.close();
            }
            close(close, db);
        }
    }

    protected final void close(boolean close, SQLiteDatabase db) {
        if (close && db != null && db.isOpen()) {
            db.close();
        }
    }
}
