package com.lanritra.database;

import android.database.sqlite.SQLiteDatabase;

import com.lanritra.api.Code;
import com.lanritra.core.debug.Debug;

/**
 * Base of the SDK's SQLite database: runs statements with a Condition as their WHERE clause.
 */
public class Sql {

    /**
     * Runs sql (an UPDATE or DELETE without WHERE) restricted by condition, with the condition's
     * values as bound arguments. Returns 2000, 2001 for no database, 2004 on an SQL error.
     */
    protected final int executeSql(SQLiteDatabase db, String sql, Condition condition, boolean close) {
        if (db == null || !db.isOpen() || sql == null) {
            Debug.W("Fail execute sql while database invalid.");
            return Code.CODE_FAIL;
        }
        try {
            String where = condition != null ? condition.sql() : " ";
            String[] args = condition != null ? condition.androidClauseArgs() : null;
            String statement = where.trim().length() > 0 ? sql + " WHERE " + where : sql;
            db.execSQL(statement, args != null ? args : new Object[0]);
            return Code.CODE_SUCCEED;
        } catch (Exception e) {
            Debug.E("Exception execute sql.e=" + e, e);
            return 2004;
        } finally {
            if (close) {
                db.close();
            }
        }
    }

    protected final void close(boolean close, SQLiteDatabase db) {
        if (close && db != null && db.isOpen()) {
            db.close();
        }
    }
}
