/*
 * Room 2.6.1's generated implementation of DownloadDao (its compiler run over the DAO and the entities it
 * names), under the name HeroDb_Impl gives it.
 */
package game.hero.data.database;

import android.database.Cursor;
import im.db.DownloadDao;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import download.DloadExtractResultEntity;
import download.DloadGroupInfoEntity;
import download.DloadGroupWithTasks;
import download.DloadInfo;
import download.DloadPreviewInfoEntity;
import download.DloadStatus;
import download.DloadTaskInfoEntity;
import download.DloadTaskWithRelations;
import download.ParamConverters;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDaoImpl extends DownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DloadGroupInfoEntity> __insertionAdapterOfDloadGroupInfoEntity;

  private final EntityInsertionAdapter<DloadTaskInfoEntity> __insertionAdapterOfDloadTaskInfoEntity;

  private final ParamConverters __paramConverters = new ParamConverters();

  private final EntityInsertionAdapter<DloadPreviewInfoEntity> __insertionAdapterOfDloadPreviewInfoEntity;

  private final EntityInsertionAdapter<DloadExtractResultEntity> __insertionAdapterOfDloadExtractResultEntity;

  private final EntityDeletionOrUpdateAdapter<DloadTaskInfoEntity> __deletionAdapterOfDloadTaskInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskProgress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskTotalSize;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskStatusByPkgName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExtractResultsByTaskId;

  private final SharedSQLiteStatement __preparedStmtOfResetPreviewPosition;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePreviewPosition;

  public DownloadDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDloadGroupInfoEntity = new EntityInsertionAdapter<DloadGroupInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `dload_group_info` (`id`,`apk_id`,`label`,`icon_url`,`pkg_name`,`version_name`,`version_code`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DloadGroupInfoEntity entity) {
        statement.bindLong(1, entity.getId());
        final DloadInfo _tmpInfo = entity.getInfo();
        if (_tmpInfo.getApkId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpInfo.getApkId());
        }
        if (_tmpInfo.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmpInfo.getLabel());
        }
        if (_tmpInfo.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpInfo.getIconUrl());
        }
        if (_tmpInfo.getPkgName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpInfo.getPkgName());
        }
        if (_tmpInfo.getVersionName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpInfo.getVersionName());
        }
        statement.bindLong(7, _tmpInfo.getVersionCode());
        statement.bindLong(8, _tmpInfo.getCreateTime());
      }
    };
    this.__insertionAdapterOfDloadTaskInfoEntity = new EntityInsertionAdapter<DloadTaskInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `dload_task_info` (`row_id`,`task_id`,`apk_id`,`pkg_name`,`url`,`file_path`,`cur_size`,`total_size`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DloadTaskInfoEntity entity) {
        statement.bindLong(1, entity.getRowId());
        if (entity.getTaskId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTaskId());
        }
        if (entity.getApkId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getApkId());
        }
        if (entity.getPkgName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPkgName());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFilePath());
        }
        statement.bindLong(7, entity.getCurSize());
        statement.bindLong(8, entity.getTotalSize());
        final int _tmp = __paramConverters.fromStatus(entity.getStatus());
        statement.bindLong(9, _tmp);
      }
    };
    this.__insertionAdapterOfDloadPreviewInfoEntity = new EntityInsertionAdapter<DloadPreviewInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `dload_preview_info` (`album_id`,`has_stocker`,`position`,`id`,`apk_id`,`label`,`icon_url`,`pkg_name`,`version_name`,`version_code`,`create_time`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DloadPreviewInfoEntity entity) {
        if (entity.getAlbumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAlbumId());
        }
        final int _tmp = entity.getHasStocker() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getPosition());
        statement.bindLong(4, entity.getId());
        final DloadInfo _tmpInfo = entity.getInfo();
        if (_tmpInfo.getApkId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpInfo.getApkId());
        }
        if (_tmpInfo.getLabel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpInfo.getLabel());
        }
        if (_tmpInfo.getIconUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpInfo.getIconUrl());
        }
        if (_tmpInfo.getPkgName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmpInfo.getPkgName());
        }
        if (_tmpInfo.getVersionName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpInfo.getVersionName());
        }
        statement.bindLong(10, _tmpInfo.getVersionCode());
        statement.bindLong(11, _tmpInfo.getCreateTime());
      }
    };
    this.__insertionAdapterOfDloadExtractResultEntity = new EntityInsertionAdapter<DloadExtractResultEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `dload_extract_result` (`id`,`apk_id`,`pkg_name`,`task_id`,`path`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DloadExtractResultEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getApkId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getApkId());
        }
        if (entity.getPkgName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPkgName());
        }
        if (entity.getTaskId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskId());
        }
        if (entity.getPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPath());
        }
      }
    };
    this.__deletionAdapterOfDloadTaskInfoEntity = new EntityDeletionOrUpdateAdapter<DloadTaskInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `dload_task_info` WHERE `row_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DloadTaskInfoEntity entity) {
        statement.bindLong(1, entity.getRowId());
      }
    };
    this.__preparedStmtOfUpdateTaskProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dload_task_info set cur_size =?,status=? where task_id =?;";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaskTotalSize = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dload_task_info set total_size =?,status=? where task_id =?;";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaskStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dload_task_info set status =? where task_id =?;";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaskStatusByPkgName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dload_task_info set status =? where pkg_name =?;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExtractResultsByTaskId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from dload_extract_result where task_id=?;";
        return _query;
      }
    };
    this.__preparedStmtOfResetPreviewPosition = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dload_preview_info set position =-1 where pkg_name =?;";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePreviewPosition = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dload_preview_info set position =? where pkg_name =?;";
        return _query;
      }
    };
  }

  @Override
  protected void insertGroup(final DloadGroupInfoEntity groupInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDloadGroupInfoEntity.insert(groupInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTask(final DloadTaskInfoEntity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDloadTaskInfoEntity.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPreview(final DloadPreviewInfoEntity preview) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDloadPreviewInfoEntity.insert(preview);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertExtractResult(final DloadExtractResultEntity extractResult) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDloadExtractResultEntity.insert(extractResult);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTask(final DloadTaskInfoEntity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDloadTaskInfoEntity.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveGroupWithTasks(final DloadGroupInfoEntity groupInfo,
      final List<DloadTaskInfoEntity> taskList) {
    __db.beginTransaction();
    try {
      DownloadDaoImpl.super.saveGroupWithTasks(groupInfo, taskList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPkgNames(final List<String> pkgList) {
    __db.beginTransaction();
    try {
      DownloadDaoImpl.super.deleteByPkgNames(pkgList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTaskProgress(final String taskId, final long curSize,
      final DloadStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, curSize);
    _argIndex = 2;
    final int _tmp = __paramConverters.fromStatus(status);
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTaskProgress.release(_stmt);
    }
  }

  @Override
  public void updateTaskTotalSize(final String taskId, final long totalSize,
      final DloadStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskTotalSize.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, totalSize);
    _argIndex = 2;
    final int _tmp = __paramConverters.fromStatus(status);
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTaskTotalSize.release(_stmt);
    }
  }

  @Override
  public void updateTaskStatus(final String taskId, final DloadStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskStatus.acquire();
    int _argIndex = 1;
    final int _tmp = __paramConverters.fromStatus(status);
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTaskStatus.release(_stmt);
    }
  }

  @Override
  public void updateTaskStatusByPkgName(final String pkgName, final DloadStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskStatusByPkgName.acquire();
    int _argIndex = 1;
    final int _tmp = __paramConverters.fromStatus(status);
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (pkgName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkgName);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTaskStatusByPkgName.release(_stmt);
    }
  }

  @Override
  public void deleteExtractResultsByTaskId(final String taskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExtractResultsByTaskId.acquire();
    int _argIndex = 1;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteExtractResultsByTaskId.release(_stmt);
    }
  }

  @Override
  public void resetPreviewPosition(final String pkgName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetPreviewPosition.acquire();
    int _argIndex = 1;
    if (pkgName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkgName);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetPreviewPosition.release(_stmt);
    }
  }

  @Override
  public void updatePreviewPosition(final String pkgName, final int position) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreviewPosition.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, position);
    _argIndex = 2;
    if (pkgName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkgName);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePreviewPosition.release(_stmt);
    }
  }

  @Override
  public Flow<List<DloadGroupInfoEntity>> observeAllGroups() {
    final String _sql = "select * from dload_group_info order by create_time desc;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dload_group_info"}, new Callable<List<DloadGroupInfoEntity>>() {
      @Override
      @NonNull
      public List<DloadGroupInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final List<DloadGroupInfoEntity> _result = new ArrayList<DloadGroupInfoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DloadGroupInfoEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final DloadInfo _tmpInfo;
            final String _tmpApkId;
            if (_cursor.isNull(_cursorIndexOfApkId)) {
              _tmpApkId = null;
            } else {
              _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpPkgName;
            if (_cursor.isNull(_cursorIndexOfPkgName)) {
              _tmpPkgName = null;
            } else {
              _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            }
            final String _tmpVersionName;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            }
            final long _tmpVersionCode;
            _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _tmpInfo = new DloadInfo(_tmpApkId,_tmpLabel,_tmpIconUrl,_tmpPkgName,_tmpVersionName,_tmpVersionCode,_tmpCreateTime);
            _item = new DloadGroupInfoEntity(_tmpInfo,_tmpId);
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
  public DloadTaskInfoEntity getTaskById(final String taskId) {
    final String _sql = "select * from dload_task_info where task_id =?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfCurSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_size");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final DloadTaskInfoEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpApkId;
        if (_cursor.isNull(_cursorIndexOfApkId)) {
          _tmpApkId = null;
        } else {
          _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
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
        final DloadStatus _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = __paramConverters.toStatus(_tmp);
        _result = new DloadTaskInfoEntity(_tmpRowId,_tmpTaskId,_tmpApkId,_tmpPkgName,_tmpUrl,_tmpFilePath,_tmpCurSize,_tmpTotalSize,_tmpStatus);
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
  public List<DloadTaskInfoEntity> getTasksByPkgName(final String pkgName) {
    final String _sql = "select * from dload_task_info where pkg_name =?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfCurSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_size");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<DloadTaskInfoEntity> _result = new ArrayList<DloadTaskInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DloadTaskInfoEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpApkId;
        if (_cursor.isNull(_cursorIndexOfApkId)) {
          _tmpApkId = null;
        } else {
          _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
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
        final DloadStatus _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = __paramConverters.toStatus(_tmp);
        _item = new DloadTaskInfoEntity(_tmpRowId,_tmpTaskId,_tmpApkId,_tmpPkgName,_tmpUrl,_tmpFilePath,_tmpCurSize,_tmpTotalSize,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DloadTaskInfoEntity> getTasksByPkgNames(final List<String> pkgList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from dload_task_info where pkg_name in (");
    final int _inputSize = pkgList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : pkgList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfCurSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_size");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<DloadTaskInfoEntity> _result = new ArrayList<DloadTaskInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DloadTaskInfoEntity _item_1;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpApkId;
        if (_cursor.isNull(_cursorIndexOfApkId)) {
          _tmpApkId = null;
        } else {
          _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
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
        final DloadStatus _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = __paramConverters.toStatus(_tmp);
        _item_1 = new DloadTaskInfoEntity(_tmpRowId,_tmpTaskId,_tmpApkId,_tmpPkgName,_tmpUrl,_tmpFilePath,_tmpCurSize,_tmpTotalSize,_tmpStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DloadTaskWithRelations> getTasksByStatuses(
      final List<? extends DloadStatus> statusList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from dload_task_info where status in (");
    final int _inputSize = statusList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (DloadStatus _item : statusList) {
      final int _tmp = __paramConverters.fromStatus(_item);
      _statement.bindLong(_argIndex, _tmp);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
        final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
        final int _cursorIndexOfCurSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_size");
        final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final ArrayMap<String, ArrayList<DloadExtractResultEntity>> _collectionExtractResults = new ArrayMap<String, ArrayList<DloadExtractResultEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfTaskId);
          }
          if (_tmpKey != null) {
            if (!_collectionExtractResults.containsKey(_tmpKey)) {
              _collectionExtractResults.put(_tmpKey, new ArrayList<DloadExtractResultEntity>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipdloadExtractResultAsdownloadDloadExtractResultEntity(_collectionExtractResults);
        final List<DloadTaskWithRelations> _result = new ArrayList<DloadTaskWithRelations>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DloadTaskWithRelations _item_1;
          final DloadTaskInfoEntity _tmpTask;
          final long _tmpRowId;
          _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
          final String _tmpTaskId;
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
          }
          final String _tmpApkId;
          if (_cursor.isNull(_cursorIndexOfApkId)) {
            _tmpApkId = null;
          } else {
            _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
          }
          final String _tmpPkgName;
          if (_cursor.isNull(_cursorIndexOfPkgName)) {
            _tmpPkgName = null;
          } else {
            _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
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
          final DloadStatus _tmpStatus;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
          _tmpStatus = __paramConverters.toStatus(_tmp_1);
          _tmpTask = new DloadTaskInfoEntity(_tmpRowId,_tmpTaskId,_tmpApkId,_tmpPkgName,_tmpUrl,_tmpFilePath,_tmpCurSize,_tmpTotalSize,_tmpStatus);
          final ArrayList<DloadExtractResultEntity> _tmpExtractResultsCollection;
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfTaskId);
          }
          if (_tmpKey_1 != null) {
            _tmpExtractResultsCollection = _collectionExtractResults.get(_tmpKey_1);
          } else {
            _tmpExtractResultsCollection = new ArrayList<DloadExtractResultEntity>();
          }
          _item_1 = new DloadTaskWithRelations(_tmpTask,_tmpExtractResultsCollection);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DloadGroupInfoEntity getGroupByPkgName(final String pkgName) {
    final String _sql = "select * from dload_group_info where pkg_name=?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final DloadGroupInfoEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final DloadInfo _tmpInfo;
        final String _tmpApkId;
        if (_cursor.isNull(_cursorIndexOfApkId)) {
          _tmpApkId = null;
        } else {
          _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        final long _tmpVersionCode;
        _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _tmpInfo = new DloadInfo(_tmpApkId,_tmpLabel,_tmpIconUrl,_tmpPkgName,_tmpVersionName,_tmpVersionCode,_tmpCreateTime);
        _result = new DloadGroupInfoEntity(_tmpInfo,_tmpId);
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
  public List<DloadGroupWithTasks> getGroupsWithTasksByPkgNames(final List<String> pkgList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from dload_group_info where pkg_name in (");
    final int _inputSize = pkgList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : pkgList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
        final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
        final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
        final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final ArrayMap<String, ArrayList<DloadTaskInfoEntity>> _collectionTasks = new ArrayMap<String, ArrayList<DloadTaskInfoEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfPkgName)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfPkgName);
          }
          if (_tmpKey != null) {
            if (!_collectionTasks.containsKey(_tmpKey)) {
              _collectionTasks.put(_tmpKey, new ArrayList<DloadTaskInfoEntity>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipdloadTaskInfoAsdownloadDloadTaskInfoEntity(_collectionTasks);
        final List<DloadGroupWithTasks> _result = new ArrayList<DloadGroupWithTasks>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DloadGroupWithTasks _item_1;
          final DloadGroupInfoEntity _tmpGroup;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final DloadInfo _tmpInfo;
          final String _tmpApkId;
          if (_cursor.isNull(_cursorIndexOfApkId)) {
            _tmpApkId = null;
          } else {
            _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
          }
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final String _tmpIconUrl;
          if (_cursor.isNull(_cursorIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
          }
          final String _tmpPkgName;
          if (_cursor.isNull(_cursorIndexOfPkgName)) {
            _tmpPkgName = null;
          } else {
            _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
          }
          final String _tmpVersionName;
          if (_cursor.isNull(_cursorIndexOfVersionName)) {
            _tmpVersionName = null;
          } else {
            _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
          }
          final long _tmpVersionCode;
          _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
          final long _tmpCreateTime;
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
          _tmpInfo = new DloadInfo(_tmpApkId,_tmpLabel,_tmpIconUrl,_tmpPkgName,_tmpVersionName,_tmpVersionCode,_tmpCreateTime);
          _tmpGroup = new DloadGroupInfoEntity(_tmpInfo,_tmpId);
          final ArrayList<DloadTaskInfoEntity> _tmpTasksCollection;
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfPkgName)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfPkgName);
          }
          if (_tmpKey_1 != null) {
            _tmpTasksCollection = _collectionTasks.get(_tmpKey_1);
          } else {
            _tmpTasksCollection = new ArrayList<DloadTaskInfoEntity>();
          }
          _item_1 = new DloadGroupWithTasks(_tmpGroup,_tmpTasksCollection);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<DloadGroupWithTasks>> observeGroupWithTasks(final String pkgName) {
    final String _sql = "select * from dload_group_info where pkg_name =?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"dload_task_info",
        "dload_group_info"}, new Callable<List<DloadGroupWithTasks>>() {
      @Override
      @NonNull
      public List<DloadGroupWithTasks> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final ArrayMap<String, ArrayList<DloadTaskInfoEntity>> _collectionTasks = new ArrayMap<String, ArrayList<DloadTaskInfoEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfPkgName)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfPkgName);
              }
              if (_tmpKey != null) {
                if (!_collectionTasks.containsKey(_tmpKey)) {
                  _collectionTasks.put(_tmpKey, new ArrayList<DloadTaskInfoEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipdloadTaskInfoAsdownloadDloadTaskInfoEntity(_collectionTasks);
            final List<DloadGroupWithTasks> _result = new ArrayList<DloadGroupWithTasks>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DloadGroupWithTasks _item;
              final DloadGroupInfoEntity _tmpGroup;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final DloadInfo _tmpInfo;
              final String _tmpApkId;
              if (_cursor.isNull(_cursorIndexOfApkId)) {
                _tmpApkId = null;
              } else {
                _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
              }
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              final String _tmpIconUrl;
              if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                _tmpIconUrl = null;
              } else {
                _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              }
              final String _tmpPkgName;
              if (_cursor.isNull(_cursorIndexOfPkgName)) {
                _tmpPkgName = null;
              } else {
                _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
              }
              final String _tmpVersionName;
              if (_cursor.isNull(_cursorIndexOfVersionName)) {
                _tmpVersionName = null;
              } else {
                _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
              }
              final long _tmpVersionCode;
              _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
              final long _tmpCreateTime;
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
              _tmpInfo = new DloadInfo(_tmpApkId,_tmpLabel,_tmpIconUrl,_tmpPkgName,_tmpVersionName,_tmpVersionCode,_tmpCreateTime);
              _tmpGroup = new DloadGroupInfoEntity(_tmpInfo,_tmpId);
              final ArrayList<DloadTaskInfoEntity> _tmpTasksCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfPkgName)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfPkgName);
              }
              if (_tmpKey_1 != null) {
                _tmpTasksCollection = _collectionTasks.get(_tmpKey_1);
              } else {
                _tmpTasksCollection = new ArrayList<DloadTaskInfoEntity>();
              }
              _item = new DloadGroupWithTasks(_tmpGroup,_tmpTasksCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DloadPreviewInfoEntity> getAllPreviews() {
    final String _sql = "select * from dload_preview_info order by create_time;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
      final int _cursorIndexOfHasStocker = CursorUtil.getColumnIndexOrThrow(_cursor, "has_stocker");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final List<DloadPreviewInfoEntity> _result = new ArrayList<DloadPreviewInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DloadPreviewInfoEntity _item;
        final String _tmpAlbumId;
        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
          _tmpAlbumId = null;
        } else {
          _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
        }
        final boolean _tmpHasStocker;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasStocker);
        _tmpHasStocker = _tmp != 0;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final DloadInfo _tmpInfo;
        final String _tmpApkId;
        if (_cursor.isNull(_cursorIndexOfApkId)) {
          _tmpApkId = null;
        } else {
          _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        final long _tmpVersionCode;
        _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _tmpInfo = new DloadInfo(_tmpApkId,_tmpLabel,_tmpIconUrl,_tmpPkgName,_tmpVersionName,_tmpVersionCode,_tmpCreateTime);
        _item = new DloadPreviewInfoEntity(_tmpInfo,_tmpAlbumId,_tmpHasStocker,_tmpPosition,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DloadGroupInfoEntity> getAllGroups() {
    final String _sql = "select * from dload_group_info order by create_time;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final List<DloadGroupInfoEntity> _result = new ArrayList<DloadGroupInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DloadGroupInfoEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final DloadInfo _tmpInfo;
        final String _tmpApkId;
        if (_cursor.isNull(_cursorIndexOfApkId)) {
          _tmpApkId = null;
        } else {
          _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        final long _tmpVersionCode;
        _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _tmpInfo = new DloadInfo(_tmpApkId,_tmpLabel,_tmpIconUrl,_tmpPkgName,_tmpVersionName,_tmpVersionCode,_tmpCreateTime);
        _item = new DloadGroupInfoEntity(_tmpInfo,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<DloadPreviewInfoEntity>> observeAllPreviews() {
    final String _sql = "select * from dload_preview_info order by create_time desc;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dload_preview_info"}, new Callable<List<DloadPreviewInfoEntity>>() {
      @Override
      @NonNull
      public List<DloadPreviewInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
          final int _cursorIndexOfHasStocker = CursorUtil.getColumnIndexOrThrow(_cursor, "has_stocker");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final List<DloadPreviewInfoEntity> _result = new ArrayList<DloadPreviewInfoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DloadPreviewInfoEntity _item;
            final String _tmpAlbumId;
            if (_cursor.isNull(_cursorIndexOfAlbumId)) {
              _tmpAlbumId = null;
            } else {
              _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
            }
            final boolean _tmpHasStocker;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasStocker);
            _tmpHasStocker = _tmp != 0;
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final DloadInfo _tmpInfo;
            final String _tmpApkId;
            if (_cursor.isNull(_cursorIndexOfApkId)) {
              _tmpApkId = null;
            } else {
              _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpPkgName;
            if (_cursor.isNull(_cursorIndexOfPkgName)) {
              _tmpPkgName = null;
            } else {
              _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            }
            final String _tmpVersionName;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            }
            final long _tmpVersionCode;
            _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _tmpInfo = new DloadInfo(_tmpApkId,_tmpLabel,_tmpIconUrl,_tmpPkgName,_tmpVersionName,_tmpVersionCode,_tmpCreateTime);
            _item = new DloadPreviewInfoEntity(_tmpInfo,_tmpAlbumId,_tmpHasStocker,_tmpPosition,_tmpId);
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
  public Flow<List<DloadPreviewInfoEntity>> observePreviewsByPkgName(final String pkgName) {
    final String _sql = "select * from dload_preview_info where pkg_name=?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dload_preview_info"}, new Callable<List<DloadPreviewInfoEntity>>() {
      @Override
      @NonNull
      public List<DloadPreviewInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
          final int _cursorIndexOfHasStocker = CursorUtil.getColumnIndexOrThrow(_cursor, "has_stocker");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final List<DloadPreviewInfoEntity> _result = new ArrayList<DloadPreviewInfoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DloadPreviewInfoEntity _item;
            final String _tmpAlbumId;
            if (_cursor.isNull(_cursorIndexOfAlbumId)) {
              _tmpAlbumId = null;
            } else {
              _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
            }
            final boolean _tmpHasStocker;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasStocker);
            _tmpHasStocker = _tmp != 0;
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final DloadInfo _tmpInfo;
            final String _tmpApkId;
            if (_cursor.isNull(_cursorIndexOfApkId)) {
              _tmpApkId = null;
            } else {
              _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpPkgName;
            if (_cursor.isNull(_cursorIndexOfPkgName)) {
              _tmpPkgName = null;
            } else {
              _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            }
            final String _tmpVersionName;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            }
            final long _tmpVersionCode;
            _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _tmpInfo = new DloadInfo(_tmpApkId,_tmpLabel,_tmpIconUrl,_tmpPkgName,_tmpVersionName,_tmpVersionCode,_tmpCreateTime);
            _item = new DloadPreviewInfoEntity(_tmpInfo,_tmpAlbumId,_tmpHasStocker,_tmpPosition,_tmpId);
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
  public List<DloadExtractResultEntity> getExtractResultsByTaskId(final String taskId) {
    final String _sql = "select * from dload_extract_result where task_id =?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final List<DloadExtractResultEntity> _result = new ArrayList<DloadExtractResultEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DloadExtractResultEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpApkId;
        if (_cursor.isNull(_cursorIndexOfApkId)) {
          _tmpApkId = null;
        } else {
          _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item = new DloadExtractResultEntity(_tmpId,_tmpApkId,_tmpPkgName,_tmpTaskId,_tmpPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DloadExtractResultEntity> getExtractResultsByPkgName(final String pkgName) {
    final String _sql = "select * from dload_extract_result where pkg_name =?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final List<DloadExtractResultEntity> _result = new ArrayList<DloadExtractResultEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DloadExtractResultEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpApkId;
        if (_cursor.isNull(_cursorIndexOfApkId)) {
          _tmpApkId = null;
        } else {
          _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item = new DloadExtractResultEntity(_tmpId,_tmpApkId,_tmpPkgName,_tmpTaskId,_tmpPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected boolean existsGroup(final String pkgName, final long versionCode) {
    final String _sql = "select count(*) > 0 from dload_group_info where pkg_name = ? and version_code=?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, versionCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected void deleteTasksByPkgNames(final List<String> pkgList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from dload_task_info where pkg_name in (");
    final int _inputSize = pkgList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : pkgList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteExtractResultsByPkgNames(final List<String> pkgList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from dload_extract_result where pkg_name in(");
    final int _inputSize = pkgList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : pkgList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteGroupsByPkgNames(final List<String> pkgList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from dload_group_info where pkg_name in (");
    final int _inputSize = pkgList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : pkgList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deletePreviewsByPkgNames(final List<String> pkgList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from dload_preview_info where pkg_name in (");
    final int _inputSize = pkgList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : pkgList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private void __fetchRelationshipdloadExtractResultAsdownloadDloadExtractResultEntity(
      @NonNull final ArrayMap<String, ArrayList<DloadExtractResultEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdloadExtractResultAsdownloadDloadExtractResultEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`apk_id`,`pkg_name`,`task_id`,`path` FROM `dload_extract_result` WHERE `task_id` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "task_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfApkId = 1;
      final int _cursorIndexOfPkgName = 2;
      final int _cursorIndexOfTaskId = 3;
      final int _cursorIndexOfPath = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<DloadExtractResultEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final DloadExtractResultEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpApkId;
            if (_cursor.isNull(_cursorIndexOfApkId)) {
              _tmpApkId = null;
            } else {
              _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
            }
            final String _tmpPkgName;
            if (_cursor.isNull(_cursorIndexOfPkgName)) {
              _tmpPkgName = null;
            } else {
              _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            }
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item_1 = new DloadExtractResultEntity(_tmpId,_tmpApkId,_tmpPkgName,_tmpTaskId,_tmpPath);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipdloadTaskInfoAsdownloadDloadTaskInfoEntity(
      @NonNull final ArrayMap<String, ArrayList<DloadTaskInfoEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdloadTaskInfoAsdownloadDloadTaskInfoEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `row_id`,`task_id`,`apk_id`,`pkg_name`,`url`,`file_path`,`cur_size`,`total_size`,`status` FROM `dload_task_info` WHERE `pkg_name` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "pkg_name");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRowId = 0;
      final int _cursorIndexOfTaskId = 1;
      final int _cursorIndexOfApkId = 2;
      final int _cursorIndexOfPkgName = 3;
      final int _cursorIndexOfUrl = 4;
      final int _cursorIndexOfFilePath = 5;
      final int _cursorIndexOfCurSize = 6;
      final int _cursorIndexOfTotalSize = 7;
      final int _cursorIndexOfStatus = 8;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<DloadTaskInfoEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final DloadTaskInfoEntity _item_1;
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpApkId;
            if (_cursor.isNull(_cursorIndexOfApkId)) {
              _tmpApkId = null;
            } else {
              _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
            }
            final String _tmpPkgName;
            if (_cursor.isNull(_cursorIndexOfPkgName)) {
              _tmpPkgName = null;
            } else {
              _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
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
            final DloadStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __paramConverters.toStatus(_tmp);
            _item_1 = new DloadTaskInfoEntity(_tmpRowId,_tmpTaskId,_tmpApkId,_tmpPkgName,_tmpUrl,_tmpFilePath,_tmpCurSize,_tmpTotalSize,_tmpStatus);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
