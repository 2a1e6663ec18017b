/*
 * Room 2.6.1's generated implementation of UploadTaskDao (its compiler run over the DAO and the entities it
 * names), under the name HeroDb_Impl gives it.
 */
package game.hero.data.database;

import android.database.Cursor;
import im.db.UploadTaskDao;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlinx.coroutines.flow.Flow;
import uploadtask.UloadTaskInfoEntity;
import uploadtask.UloadTaskSplitEntity;
import uploadtask.UloadType;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadTaskDaoImpl extends UploadTaskDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UloadTaskInfoEntity> __insertionAdapterOfUloadTaskInfoEntity;

  private final EntityInsertionAdapter<UloadTaskSplitEntity> __insertionAdapterOfUloadTaskSplitEntity;

  private final EntityDeletionOrUpdateAdapter<UloadTaskInfoEntity> __updateAdapterOfUloadTaskInfoEntity;

  private final EntityDeletionOrUpdateAdapter<UloadTaskSplitEntity> __updateAdapterOfUloadTaskSplitEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSplits;

  public UploadTaskDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUloadTaskInfoEntity = new EntityInsertionAdapter<UloadTaskInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `uload_task_info` (`id`,`remote_path`,`file_path`,`cur_size`,`total_size`,`md5`,`width`,`height`,`uload_type`,`host`,`source`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UloadTaskInfoEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getRemotePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRemotePath());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFilePath());
        }
        statement.bindLong(4, entity.getCurSize());
        statement.bindLong(5, entity.getTotalSize());
        if (entity.getMd5() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMd5());
        }
        statement.bindLong(7, entity.getWidth());
        statement.bindLong(8, entity.getHeight());
        statement.bindString(9, __UloadType_enumToString(entity.getUloadType()));
        if (entity.getHost() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getHost());
        }
        statement.bindLong(11, entity.getSource());
        statement.bindLong(12, entity.getStatus());
      }
    };
    this.__insertionAdapterOfUloadTaskSplitEntity = new EntityInsertionAdapter<UloadTaskSplitEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `uload_task_split` (`id`,`origin_md5`,`uload_type`,`remote_path`,`split_path`,`total_size`,`md5`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UloadTaskSplitEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getOriginMd5() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOriginMd5());
        }
        statement.bindString(3, __UloadType_enumToString(entity.getUloadType()));
        if (entity.getRemotePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRemotePath());
        }
        if (entity.getSplitPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSplitPath());
        }
        statement.bindLong(6, entity.getTotalSize());
        if (entity.getMd5() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMd5());
        }
        statement.bindLong(8, entity.getStatus());
      }
    };
    this.__updateAdapterOfUloadTaskInfoEntity = new EntityDeletionOrUpdateAdapter<UloadTaskInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `uload_task_info` SET `id` = ?,`remote_path` = ?,`file_path` = ?,`cur_size` = ?,`total_size` = ?,`md5` = ?,`width` = ?,`height` = ?,`uload_type` = ?,`host` = ?,`source` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UloadTaskInfoEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getRemotePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRemotePath());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFilePath());
        }
        statement.bindLong(4, entity.getCurSize());
        statement.bindLong(5, entity.getTotalSize());
        if (entity.getMd5() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMd5());
        }
        statement.bindLong(7, entity.getWidth());
        statement.bindLong(8, entity.getHeight());
        statement.bindString(9, __UloadType_enumToString(entity.getUloadType()));
        if (entity.getHost() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getHost());
        }
        statement.bindLong(11, entity.getSource());
        statement.bindLong(12, entity.getStatus());
        statement.bindLong(13, entity.getId());
      }
    };
    this.__updateAdapterOfUloadTaskSplitEntity = new EntityDeletionOrUpdateAdapter<UloadTaskSplitEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `uload_task_split` SET `id` = ?,`origin_md5` = ?,`uload_type` = ?,`remote_path` = ?,`split_path` = ?,`total_size` = ?,`md5` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UloadTaskSplitEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getOriginMd5() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOriginMd5());
        }
        statement.bindString(3, __UloadType_enumToString(entity.getUloadType()));
        if (entity.getRemotePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRemotePath());
        }
        if (entity.getSplitPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSplitPath());
        }
        statement.bindLong(6, entity.getTotalSize());
        if (entity.getMd5() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMd5());
        }
        statement.bindLong(8, entity.getStatus());
        statement.bindLong(9, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteSplits = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from uload_task_split where origin_md5=? and uload_type=?;";
        return _query;
      }
    };
  }

  @Override
  public void insertTaskInfo(final UloadTaskInfoEntity taskInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUloadTaskInfoEntity.insert(taskInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSplit(final UloadTaskSplitEntity split) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUloadTaskSplitEntity.insert(split);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTaskInfo(final UloadTaskInfoEntity taskInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUloadTaskInfoEntity.handle(taskInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSplit(final UloadTaskSplitEntity split) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUloadTaskSplitEntity.handle(split);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSplits(final String originMd5, final UloadType uloadType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSplits.acquire();
    int _argIndex = 1;
    if (originMd5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originMd5);
    }
    _argIndex = 2;
    _stmt.bindString(_argIndex, __UloadType_enumToString(uloadType));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSplits.release(_stmt);
    }
  }

  @Override
  public UloadTaskInfoEntity getTaskInfo(final String md5, final UloadType uloadType) {
    final String _sql = "select * from uload_task_info where md5=? and uload_type=?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, __UloadType_enumToString(uloadType));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_path");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfCurSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_size");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfUloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uload_type");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final UloadTaskInfoEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemotePath;
        if (_cursor.isNull(_cursorIndexOfRemotePath)) {
          _tmpRemotePath = null;
        } else {
          _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpCurSize;
        _tmpCurSize = _cursor.getLong(_cursorIndexOfCurSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final UloadType _tmpUloadType;
        _tmpUloadType = __UloadType_stringToEnum(_cursor.getString(_cursorIndexOfUloadType));
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result = new UloadTaskInfoEntity(_tmpId,_tmpRemotePath,_tmpFilePath,_tmpCurSize,_tmpTotalSize,_tmpMd5,_tmpWidth,_tmpHeight,_tmpUloadType,_tmpHost,_tmpSource,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UloadTaskInfoEntity> getTaskInfosByType(final UloadType uloadType) {
    final String _sql = "select * from uload_task_info where uload_type =?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __UloadType_enumToString(uloadType));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_path");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfCurSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_size");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfUloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uload_type");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<UloadTaskInfoEntity> _result = new ArrayList<UloadTaskInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UloadTaskInfoEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemotePath;
        if (_cursor.isNull(_cursorIndexOfRemotePath)) {
          _tmpRemotePath = null;
        } else {
          _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpCurSize;
        _tmpCurSize = _cursor.getLong(_cursorIndexOfCurSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final UloadType _tmpUloadType;
        _tmpUloadType = __UloadType_stringToEnum(_cursor.getString(_cursorIndexOfUloadType));
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item = new UloadTaskInfoEntity(_tmpId,_tmpRemotePath,_tmpFilePath,_tmpCurSize,_tmpTotalSize,_tmpMd5,_tmpWidth,_tmpHeight,_tmpUloadType,_tmpHost,_tmpSource,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<UloadTaskInfoEntity>> observeTaskInfosByType(final UloadType uloadType) {
    final String _sql = "select * from uload_task_info where uload_type =?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __UloadType_enumToString(uloadType));
    return CoroutinesRoom.createFlow(__db, false, new String[] {"uload_task_info"}, new Callable<List<UloadTaskInfoEntity>>() {
      @Override
      @NonNull
      public List<UloadTaskInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_path");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfCurSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfUloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uload_type");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<UloadTaskInfoEntity> _result = new ArrayList<UloadTaskInfoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UloadTaskInfoEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpRemotePath;
            if (_cursor.isNull(_cursorIndexOfRemotePath)) {
              _tmpRemotePath = null;
            } else {
              _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final long _tmpCurSize;
            _tmpCurSize = _cursor.getLong(_cursorIndexOfCurSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final UloadType _tmpUloadType;
            _tmpUloadType = __UloadType_stringToEnum(_cursor.getString(_cursorIndexOfUloadType));
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final int _tmpSource;
            _tmpSource = _cursor.getInt(_cursorIndexOfSource);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item = new UloadTaskInfoEntity(_tmpId,_tmpRemotePath,_tmpFilePath,_tmpCurSize,_tmpTotalSize,_tmpMd5,_tmpWidth,_tmpHeight,_tmpUloadType,_tmpHost,_tmpSource,_tmpStatus);
            _result.add(_item);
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
  public List<UloadTaskSplitEntity> getSplits(final String originMd5, final UloadType uloadType) {
    final String _sql = "select * from uload_task_split where origin_md5=? and uload_type=?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (originMd5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originMd5);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, __UloadType_enumToString(uloadType));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_md5");
      final int _cursorIndexOfUloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uload_type");
      final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_path");
      final int _cursorIndexOfSplitPath = CursorUtil.getColumnIndexOrThrow(_cursor, "split_path");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<UloadTaskSplitEntity> _result = new ArrayList<UloadTaskSplitEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UloadTaskSplitEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOriginMd5;
        if (_cursor.isNull(_cursorIndexOfOriginMd5)) {
          _tmpOriginMd5 = null;
        } else {
          _tmpOriginMd5 = _cursor.getString(_cursorIndexOfOriginMd5);
        }
        final UloadType _tmpUloadType;
        _tmpUloadType = __UloadType_stringToEnum(_cursor.getString(_cursorIndexOfUloadType));
        final String _tmpRemotePath;
        if (_cursor.isNull(_cursorIndexOfRemotePath)) {
          _tmpRemotePath = null;
        } else {
          _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
        }
        final String _tmpSplitPath;
        if (_cursor.isNull(_cursorIndexOfSplitPath)) {
          _tmpSplitPath = null;
        } else {
          _tmpSplitPath = _cursor.getString(_cursorIndexOfSplitPath);
        }
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item = new UloadTaskSplitEntity(_tmpId,_tmpOriginMd5,_tmpUloadType,_tmpRemotePath,_tmpSplitPath,_tmpTotalSize,_tmpMd5,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UloadTaskSplitEntity getSplitByMd5(final String md5) {
    final String _sql = "select * from uload_task_split where md5=?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_md5");
      final int _cursorIndexOfUloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uload_type");
      final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_path");
      final int _cursorIndexOfSplitPath = CursorUtil.getColumnIndexOrThrow(_cursor, "split_path");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final UloadTaskSplitEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOriginMd5;
        if (_cursor.isNull(_cursorIndexOfOriginMd5)) {
          _tmpOriginMd5 = null;
        } else {
          _tmpOriginMd5 = _cursor.getString(_cursorIndexOfOriginMd5);
        }
        final UloadType _tmpUloadType;
        _tmpUloadType = __UloadType_stringToEnum(_cursor.getString(_cursorIndexOfUloadType));
        final String _tmpRemotePath;
        if (_cursor.isNull(_cursorIndexOfRemotePath)) {
          _tmpRemotePath = null;
        } else {
          _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
        }
        final String _tmpSplitPath;
        if (_cursor.isNull(_cursorIndexOfSplitPath)) {
          _tmpSplitPath = null;
        } else {
          _tmpSplitPath = _cursor.getString(_cursorIndexOfSplitPath);
        }
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result = new UloadTaskSplitEntity(_tmpId,_tmpOriginMd5,_tmpUloadType,_tmpRemotePath,_tmpSplitPath,_tmpTotalSize,_tmpMd5,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __UloadType_enumToString(@NonNull final UloadType _value) {
    switch (_value) {
      case Image: return "Image";
      case Video: return "Video";
      case Apk: return "Apk";
      case Patch: return "Patch";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private UloadType __UloadType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Image": return UloadType.Image;
      case "Video": return UloadType.Video;
      case "Apk": return UloadType.Apk;
      case "Patch": return UloadType.Patch;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
