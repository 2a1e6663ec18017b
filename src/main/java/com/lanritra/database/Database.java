/*
 * Opens or creates a private SQLite database by name in the app's storage and creates tables in
 * it. Each open call returns a database that the caller closes, as create does after making its
 * tables.
 */
package com.lanritra.database;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanritra.api.Code;
import com.lanritra.core.debug.Debug;

import java.io.File;

/**
 * 用于数据库的创建及{@link Table}的管理操作.
 */
public class Database extends Sql {

    public Database(Context context) {
        this(context, null);
    }

    /**
     * Keeps the application context unless the given one is already an Application, so the object
     * does not hold an Activity. A null or empty dbName makes open return null.
     */
    public Database(Context context, String dbName) {
        mContext = context != null && !(context instanceof Application) ?
                context.getApplicationContext() : context;

        mDbName = dbName;
    }

    /**
     * Removes the file backing db; gives false when db is null, has no path, or the file could not
     * be deleted.
     */
    protected final boolean deleteDB(SQLiteDatabase db) {
        final String dbPath = db != null ? db.getPath() : null;
        return dbPath != null && dbPath.length() > 0 && new File(dbPath).delete();
    }

    /**
     * 创建数据表.
     *
     * @param tables 待创建的数据表
     * @return 创建成功的数据表数量, 未创建时返回-1
     */
    public final int create(Table... tables) {

        if (tables != null && tables.length > 0) {
            final SQLiteDatabase database = open();
            if (database != null) {
                int i = 0;
                for (final Table table : tables) {
                    // Counts only tables whose create returned CODE_SUCCEED. -1 is returned only
                    // when no tables were given or the database could not be opened, so 0 means it
                    // opened but every table failed.
                    i += table.create(database) == Code.CODE_SUCCEED ? 1 : 0;
                }
                database.close();
                return i;
            } else {
                Debug.W("Fail create db table(s) while open database NULL.");
            }
        }
        return -1;
    }

    protected final SQLiteDatabase open() {
        return open(mDbName);
    }

    private final SQLiteDatabase open(String db) {
        final Context context = mContext;
        return context != null && db != null && db.length() > 0 ? context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null) : null;
    }

    public final Context getContext() {
        return mContext;
    }

    private final Context mContext;
    private final String mDbName;
}
