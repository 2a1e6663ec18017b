/*
 * Records when IM sessions were hidden, in the im_hide_record table: insertHideRecord writes one
 * record in its own transaction, and observeHideRecords returns a Flow that re-reads the given
 * sessions' records whenever that table changes.
 */
package im.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.im.db.HideRecord;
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
 * Room's implementation of HiddenSessionDao, in the form its generator gives (written by hand: the
 * generator's output for this DAO is absent and the generator would also rewrite HeroDb_Impl).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HideRecordDao extends HiddenSessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HideRecord> __insertionAdapterOfHideRecord;

  public HideRecordDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHideRecord = new EntityInsertionAdapter<HideRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE swaps out a row that clashes on a key; nullif sends an id of 0 as NULL
        // instead of the key 0.
        return "INSERT OR REPLACE INTO `im_hide_record` (`id`,`session_id`,`hide_time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final HideRecord entity) {
        // Positions follow the column list: id, session_id, hide_time.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getSessionId());
        statement.bindLong(3, entity.getHideTime());
      }
    };
  }

  @Override
  public void insertHideRecord(final HideRecord record) {
    // The insert commits only when it returns; an exception skips setTransactionSuccessful, and
    // endTransaction then rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHideRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<HideRecord>> observeHideRecords(final List<String> sessionIdList) {
    // One placeholder per id: three ids give "in (?,?,?)"; an empty list gives "in ()", which
    // SQLite accepts and which matches no row.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from im_hide_record where session_id in (");
    final int _inputSize = sessionIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : sessionIdList) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Room re-runs the callable after each write to im_hide_record, reusing the arguments bound
    // above; false means the read runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"im_hide_record"}, new Callable<List<HideRecord>>() {
      @Override
      @NonNull
      public List<HideRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once per run; a missing column throws, and finally still closes
          // the cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfHideTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_time");
          final List<HideRecord> _result = new ArrayList<HideRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new HideRecord(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfSessionId),
                _cursor.getLong(_cursorIndexOfHideTime)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to Room's pool only when the callable is finalized, since every
        // re-run needs it.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters: every field is bound and read as a plain long or string.
    return Collections.emptyList();
  }
}
