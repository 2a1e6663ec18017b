/*
 * Keeps session id strings in the im_top_record table and lets callers watch them, either for a
 * list of ids at once or for a single id. Inserts and deletes each run in their own transaction on
 * the calling thread, and the delete reuses one shared prepared statement. Both observe methods
 * build and bind their query when called. They then pass a callable to Room's flow builder, which
 * queries again whenever im_top_record changes and keeps the pooled query until that callable is
 * finalized.
 */
package im.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.im.db.TopRecord;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of TopSessionDao, in the form its generator gives (written by hand: the
 * generator's output for this DAO is absent and the generator would also rewrite HeroDb_Impl).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopRecordDaoImpl extends TopSessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TopRecord> __insertionAdapterOfTopRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTopRecord;

  public TopRecordDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopRecord = new EntityInsertionAdapter<TopRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 binds as NULL so the database picks the key; OR IGNORE skips a row that
        // breaks a constraint instead of raising an error.
        return "INSERT OR IGNORE INTO `im_top_record` (`id`,`session_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final TopRecord entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getSessionId());
      }
    };
    this.__preparedStmtOfDeleteTopRecord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "delete from im_top_record where session_id = ?;";
      }
    };
  }

  @Override
  public void insertTopRecord(final TopRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      // Reached without setTransactionSuccessful when the insert throws, so the insert is rolled
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTopRecord(final String sessionId) {
    __db.assertNotSuspendingTransaction();
    // Bound once per call and released in the outer finally, so a failing delete still returns the
    // shared statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTopRecord.acquire();
    _stmt.bindString(1, sessionId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTopRecord.release(_stmt);
    }
  }

  @Override
  public Flow<List<String>> observeTopSessionIds(final List<String> sessionIdList) {
    // The IN list is built per call: ids ["a","b","c"] give "in (?,?,?)" with three bind slots. An
    // empty list gives "in ()", which SQLite accepts and which matches no row.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select session_id from im_top_record where session_id in (");
    final int _inputSize = sessionIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    // Bound 1-based in list order; the list is read only here, so changing it later does not
    // change what the flow queries.
    for (String _item : sessionIdList) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Each emission holds those given ids that have a row, in the order the database returns them.
    // An id stored in two rows appears twice, and every write to im_top_record triggers a new
    // query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"im_top_record"}, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Boolean> observeIsTop(final String sessionId) {
    // Yields one row of 1 or 0: any row for the id gives true, none gives false.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(1)>0 from im_top_record where session_id = ?;", 1);
    _statement.bindString(1, sessionId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"im_top_record"}, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
          _cursor.close();
        }
      }

      // Returns the bound query to Room's pool once the flow can no longer rerun it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Only plain longs and strings are bound or read, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
