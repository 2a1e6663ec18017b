/*
 * Stores IM sessions and messages in SQLite through Room. Each write runs in its own transaction
 * through a prepared adapter or shared statement, and each read runs a query, walks the cursor and
 * turns rows into SessionInfo or MessageInfo through readSession and readMessage. The message
 * insert and update adapters share bindMessage, so their column lists, its bind order and
 * readMessage have to stay in step. Pooled statements are released in finally blocks, except the
 * caller's query in queryMessages.
 */
package im.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.im.db.MessageInfo;
import app.im.db.SessionInfo;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of ImDao, in the form its generator gives (written by hand: the
 * generator's output for this DAO is absent and the generator would also rewrite HeroDb_Impl).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageSessionDao extends ImDao {
  private final RoomDatabase __db;

  // Sessions and messages get separate insert adapters because their conflict rules differ:
  // sessions replace, messages ignore.
  private final EntityInsertionAdapter<SessionInfo> __insertionAdapterOfSessionInfo;

  private final EntityInsertionAdapter<MessageInfo> __insertionAdapterOfMessageInfo;

  private final EntityDeletionOrUpdateAdapter<MessageInfo> __updateAdapterOfMessageInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSessions;

  public MessageSessionDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionInfo = new EntityInsertionAdapter<SessionInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE: a session whose key is already stored is overwritten, so inserting it
        // again updates it.
        return "INSERT OR REPLACE INTO `im_session` (`id`,`session_id`,`uid`,`update_time`,`source`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final SessionInfo entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getSessionId());
        statement.bindString(3, entity.getUid());
        // The entity's send time fills the update_time column, which getRecentSessions sorts on.
        statement.bindLong(4, entity.getSendTime());
        statement.bindString(5, entity.getSource());
      }
    };
    this.__insertionAdapterOfMessageInfo = new EntityInsertionAdapter<MessageInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR IGNORE: a message whose key is already stored is skipped and the stored row
        // stays as it is, so duplicates raise no error.
        return "INSERT OR IGNORE INTO `im_message` (`id`,`session_id`,`uid`,`msg_id`,`client_msg_id`,`time`,`msg_type`,`from_uid`,`sequence`,`status`,`source`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final MessageInfo entity) {
        bindMessage(statement, entity);
      }
    };
    this.__updateAdapterOfMessageInfo = new EntityDeletionOrUpdateAdapter<MessageInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR IGNORE rewrites every column of the row whose id matches; a constraint clash
        // skips the row instead of failing, and an unknown id changes nothing.
        return "UPDATE OR IGNORE `im_message` SET `id` = ?,`session_id` = ?,`uid` = ?,`msg_id` = ?,`client_msg_id` = ?,`time` = ?,`msg_type` = ?,`from_uid` = ?,`sequence` = ?,`status` = ?,`source` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final MessageInfo entity) {
        bindMessage(statement, entity);
        // The twelfth placeholder is the WHERE id, bound after the eleven column values from
        // bindMessage.
        statement.bindString(12, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllSessions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears im_session only; rows in im_message stay.
        return "delete from im_session;";
      }
    };
  }

  // Binds the eleven message columns in the order both message statements list them; readMessage
  // reads them back in the same order, so all three change together.
  private static void bindMessage(final SupportSQLiteStatement statement, final MessageInfo entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getSessionId());
    statement.bindString(3, entity.getUid());
    statement.bindString(4, entity.getMsgId());
    statement.bindString(5, entity.getClientMsgId());
    statement.bindLong(6, entity.getSendTime());
    statement.bindString(7, entity.getMsgType());
    statement.bindString(8, entity.getFrom());
    statement.bindLong(9, entity.getSequence());
    statement.bindLong(10, entity.getStatus());
    statement.bindString(11, entity.getSource());
  }

  @Override
  public void insertSession(final SessionInfo session) {
    // Room's check that this blocking call is not made from inside a suspending transaction; the
    // write commits only if the insert returns.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionInfo.insert(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertSessions(final List<SessionInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: one failing row rolls back every row of the call.
      __insertionAdapterOfSessionInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessages(final List<MessageInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessage(final MessageInfo message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the update for this one message; zero changed rows is not an error.
      __updateAdapterOfMessageInfo.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceSessions(final List<SessionInfo> list) {
    // Wraps the base class's replaceSessions in one transaction, so the writes it makes commit
    // together or roll back together when it throws.
    __db.beginTransaction();
    try {
      super.replaceSessions(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteAllSessions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSessions.acquire();
    try {
      // The statement is released in the outer finally, so it returns to its holder even when the
      // transaction fails.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllSessions.release(_stmt);
    }
  }

  @Override
  public List<SessionInfo> getRecentSessions(final String uid, final int limit) {
    // The user's newest sessions first, at most limit of them; SQLite treats a negative limit as
    // no limit.
    final String _sql = "select * from im_session where uid=? order by update_time desc limit ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, uid);
    _statement.bindLong(2, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SessionInfo> _result = new ArrayList<SessionInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readSession(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageInfo getMessageById(final String uid, final String msgId) {
    // At most one row: the user's message with that msg_id, or null through queryOneMessage when
    // none matches.
    final String _sql = "select * from im_message where uid=? and msg_id=? limit 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, uid);
    _statement.bindString(2, msgId);
    return queryOneMessage(_statement);
  }

  @Override
  public MessageInfo getLastMessage(final String sessionId) {
    // The session's message with the highest sequence; a session with no messages gives null.
    final String _sql = "select * from im_message where session_id=? order by sequence desc limit 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, sessionId);
    return queryOneMessage(_statement);
  }

  private MessageInfo queryOneMessage(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // moveToFirst is false on an empty result, which gives null instead of reading a missing
      // row.
      return _cursor.moveToFirst() ? readMessage(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageInfo> queryMessages(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    // The caller builds and owns sql, so it is not released here; each row it selects must carry
    // every im_message column readMessage asks for, or getColumnIndexOrThrow throws.
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final List<MessageInfo> _result = new ArrayList<MessageInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Looks each column up by name on every row, so only the column names in the query matter, not
  // their order.
  private static SessionInfo readSession(final Cursor _cursor) {
    return new SessionInfo(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "session_id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uid")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "update_time")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "source")));
  }

  // Fields go to the MessageInfo constructor in the order bindMessage binds them, id through
  // source.
  private static MessageInfo readMessage(final Cursor _cursor) {
    return new MessageInfo(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "session_id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uid")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "time")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "sequence")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "source")));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters: all fields map to plain strings, longs and ints.
    return Collections.emptyList();
  }
}
