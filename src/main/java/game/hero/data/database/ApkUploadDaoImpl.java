/*
 * Room 2.6.1's generated implementation of UploadApkDao (its compiler run over the DAO and the entities it
 * names), under the name HeroDb_Impl gives it.
 */
package game.hero.data.database;

import android.database.Cursor;
import im.db.UploadApkDao;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.upload2.DbUloadApkChatParam;
import app.upload2.DbUloadApkGroupInfo;
import app.upload2.DbUloadApkTaskInfo;
import app.upload2.UploadStatus;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApkUploadDaoImpl extends UploadApkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbUloadApkGroupInfo> __insertionAdapterOfDbUloadApkGroupInfo;

  private final UploadStatus.SubmitStatusConverter __submitStatusConverter = new UploadStatus.SubmitStatusConverter();

  private final EntityInsertionAdapter<DbUloadApkTaskInfo> __insertionAdapterOfDbUloadApkTaskInfo;

  private final EntityInsertionAdapter<DbUloadApkChatParam> __insertionAdapterOfDbUloadApkChatParam;

  private final EntityDeletionOrUpdateAdapter<DbUloadApkGroupInfo> __updateAdapterOfDbUloadApkGroupInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSubmitStatus;

  public ApkUploadDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbUloadApkGroupInfo = new EntityInsertionAdapter<DbUloadApkGroupInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `uload_apk_group` (`id`,`label`,`pkg_name`,`sha256`,`version_code`,`version_name`,`is_game`,`icon_host`,`icon_key`,`icon_from`,`create_time`,`submit_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DbUloadApkGroupInfo entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLabel());
        }
        if (entity.getPkgName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPkgName());
        }
        if (entity.getSha256() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSha256());
        }
        statement.bindLong(5, entity.getVersionCode());
        if (entity.getVersionName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getVersionName());
        }
        final int _tmp = entity.isGame() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getIconHost() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIconHost());
        }
        if (entity.getIconPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIconPath());
        }
        statement.bindLong(10, entity.getIconFrom());
        statement.bindLong(11, entity.getCreateTime());
        final int _tmp_1 = __submitStatusConverter.toInt(entity.getSubmitStatus());
        statement.bindLong(12, _tmp_1);
      }
    };
    this.__insertionAdapterOfDbUloadApkTaskInfo = new EntityInsertionAdapter<DbUloadApkTaskInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `uload_apk_task` (`id`,`pkg_name`,`md5`,`is_default`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DbUloadApkTaskInfo entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getPkgName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPkgName());
        }
        if (entity.getMd5() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMd5());
        }
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfDbUloadApkChatParam = new EntityInsertionAdapter<DbUloadApkChatParam>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `uload_apk_chat_param` (`id`,`pkg_name`,`chat_group_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DbUloadApkChatParam entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getPkgName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPkgName());
        }
        if (entity.getChatGroupId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChatGroupId());
        }
      }
    };
    this.__updateAdapterOfDbUloadApkGroupInfo = new EntityDeletionOrUpdateAdapter<DbUloadApkGroupInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `uload_apk_group` SET `id` = ?,`label` = ?,`pkg_name` = ?,`sha256` = ?,`version_code` = ?,`version_name` = ?,`is_game` = ?,`icon_host` = ?,`icon_key` = ?,`icon_from` = ?,`create_time` = ?,`submit_status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DbUloadApkGroupInfo entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLabel());
        }
        if (entity.getPkgName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPkgName());
        }
        if (entity.getSha256() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSha256());
        }
        statement.bindLong(5, entity.getVersionCode());
        if (entity.getVersionName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getVersionName());
        }
        final int _tmp = entity.isGame() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getIconHost() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIconHost());
        }
        if (entity.getIconPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIconPath());
        }
        statement.bindLong(10, entity.getIconFrom());
        statement.bindLong(11, entity.getCreateTime());
        final int _tmp_1 = __submitStatusConverter.toInt(entity.getSubmitStatus());
        statement.bindLong(12, _tmp_1);
        statement.bindLong(13, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateSubmitStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update uload_apk_group set submit_status=? where pkg_name=?;";
        return _query;
      }
    };
  }

  @Override
  public long insertGroup(final DbUloadApkGroupInfo groupInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDbUloadApkGroupInfo.insertAndReturnId(groupInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTasks(final List<DbUloadApkTaskInfo> tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbUloadApkTaskInfo.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertChatParam(final DbUloadApkChatParam chatParam) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbUloadApkChatParam.insert(chatParam);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGroup(final DbUloadApkGroupInfo groupInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDbUloadApkGroupInfo.handle(groupInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPkgNames(final List<String> pkgNameList) {
    __db.beginTransaction();
    try {
      ApkUploadDaoImpl.super.deleteByPkgNames(pkgNameList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSubmitStatus(final String pkgName, final UploadStatus submitStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubmitStatus.acquire();
    int _argIndex = 1;
    final int _tmp = __submitStatusConverter.toInt(submitStatus);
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
      __preparedStmtOfUpdateSubmitStatus.release(_stmt);
    }
  }

  @Override
  public Flow<List<DbUloadApkGroupInfo>> observeAllGroups() {
    final String _sql = "select * from uload_apk_group order by create_time desc;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"uload_apk_group"}, new Callable<List<DbUloadApkGroupInfo>>() {
      @Override
      @NonNull
      public List<DbUloadApkGroupInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
          final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
          final int _cursorIndexOfIsGame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_game");
          final int _cursorIndexOfIconHost = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_host");
          final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_key");
          final int _cursorIndexOfIconFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_from");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_status");
          final List<DbUloadApkGroupInfo> _result = new ArrayList<DbUloadApkGroupInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DbUloadApkGroupInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpPkgName;
            if (_cursor.isNull(_cursorIndexOfPkgName)) {
              _tmpPkgName = null;
            } else {
              _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            }
            final String _tmpSha256;
            if (_cursor.isNull(_cursorIndexOfSha256)) {
              _tmpSha256 = null;
            } else {
              _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
            }
            final long _tmpVersionCode;
            _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
            final String _tmpVersionName;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            }
            final boolean _tmpIsGame;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGame);
            _tmpIsGame = _tmp != 0;
            final String _tmpIconHost;
            if (_cursor.isNull(_cursorIndexOfIconHost)) {
              _tmpIconHost = null;
            } else {
              _tmpIconHost = _cursor.getString(_cursorIndexOfIconHost);
            }
            final String _tmpIconPath;
            if (_cursor.isNull(_cursorIndexOfIconPath)) {
              _tmpIconPath = null;
            } else {
              _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
            }
            final int _tmpIconFrom;
            _tmpIconFrom = _cursor.getInt(_cursorIndexOfIconFrom);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final UploadStatus _tmpSubmitStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubmitStatus);
            _tmpSubmitStatus = __submitStatusConverter.fromInt(_tmp_1);
            _item = new DbUloadApkGroupInfo(_tmpId,_tmpLabel,_tmpPkgName,_tmpSha256,_tmpVersionCode,_tmpVersionName,_tmpIsGame,_tmpIconHost,_tmpIconPath,_tmpIconFrom,_tmpCreateTime,_tmpSubmitStatus);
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
  public List<String> getChatGroupIds(final String pkgName) {
    final String _sql = "select chat_group_id from uload_apk_chat_param where pkg_name=? group by chat_group_id;";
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
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbUloadApkGroupInfo> getAllGroups() {
    final String _sql = "select * from uload_apk_group ;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfIsGame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_game");
      final int _cursorIndexOfIconHost = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_host");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_key");
      final int _cursorIndexOfIconFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_from");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_status");
      final List<DbUloadApkGroupInfo> _result = new ArrayList<DbUloadApkGroupInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbUloadApkGroupInfo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpSha256;
        if (_cursor.isNull(_cursorIndexOfSha256)) {
          _tmpSha256 = null;
        } else {
          _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
        }
        final long _tmpVersionCode;
        _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        final boolean _tmpIsGame;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGame);
        _tmpIsGame = _tmp != 0;
        final String _tmpIconHost;
        if (_cursor.isNull(_cursorIndexOfIconHost)) {
          _tmpIconHost = null;
        } else {
          _tmpIconHost = _cursor.getString(_cursorIndexOfIconHost);
        }
        final String _tmpIconPath;
        if (_cursor.isNull(_cursorIndexOfIconPath)) {
          _tmpIconPath = null;
        } else {
          _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        }
        final int _tmpIconFrom;
        _tmpIconFrom = _cursor.getInt(_cursorIndexOfIconFrom);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final UploadStatus _tmpSubmitStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubmitStatus);
        _tmpSubmitStatus = __submitStatusConverter.fromInt(_tmp_1);
        _item = new DbUloadApkGroupInfo(_tmpId,_tmpLabel,_tmpPkgName,_tmpSha256,_tmpVersionCode,_tmpVersionName,_tmpIsGame,_tmpIconHost,_tmpIconPath,_tmpIconFrom,_tmpCreateTime,_tmpSubmitStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbUloadApkTaskInfo> getAllTasks() {
    final String _sql = "select * from uload_apk_task;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final List<DbUloadApkTaskInfo> _result = new ArrayList<DbUloadApkTaskInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbUloadApkTaskInfo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item = new DbUloadApkTaskInfo(_tmpId,_tmpPkgName,_tmpMd5,_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbUloadApkGroupInfo getGroupByPkgName(final String pkgName) {
    final String _sql = "select * from uload_apk_group where pkg_name=?;";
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
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfIsGame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_game");
      final int _cursorIndexOfIconHost = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_host");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_key");
      final int _cursorIndexOfIconFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_from");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_status");
      final DbUloadApkGroupInfo _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpSha256;
        if (_cursor.isNull(_cursorIndexOfSha256)) {
          _tmpSha256 = null;
        } else {
          _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
        }
        final long _tmpVersionCode;
        _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        final boolean _tmpIsGame;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGame);
        _tmpIsGame = _tmp != 0;
        final String _tmpIconHost;
        if (_cursor.isNull(_cursorIndexOfIconHost)) {
          _tmpIconHost = null;
        } else {
          _tmpIconHost = _cursor.getString(_cursorIndexOfIconHost);
        }
        final String _tmpIconPath;
        if (_cursor.isNull(_cursorIndexOfIconPath)) {
          _tmpIconPath = null;
        } else {
          _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        }
        final int _tmpIconFrom;
        _tmpIconFrom = _cursor.getInt(_cursorIndexOfIconFrom);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final UploadStatus _tmpSubmitStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubmitStatus);
        _tmpSubmitStatus = __submitStatusConverter.fromInt(_tmp_1);
        _result = new DbUloadApkGroupInfo(_tmpId,_tmpLabel,_tmpPkgName,_tmpSha256,_tmpVersionCode,_tmpVersionName,_tmpIsGame,_tmpIconHost,_tmpIconPath,_tmpIconFrom,_tmpCreateTime,_tmpSubmitStatus);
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
  public List<DbUloadApkTaskInfo> getTasksByPkgName(final String pkgName) {
    final String _sql = "select * from uload_apk_task where pkg_name=?;";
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
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final List<DbUloadApkTaskInfo> _result = new ArrayList<DbUloadApkTaskInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbUloadApkTaskInfo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item = new DbUloadApkTaskInfo(_tmpId,_tmpPkgName,_tmpMd5,_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<DbUloadApkTaskInfo>> observeAllTasks() {
    final String _sql = "select * from uload_apk_task;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"uload_apk_task"}, new Callable<List<DbUloadApkTaskInfo>>() {
      @Override
      @NonNull
      public List<DbUloadApkTaskInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final List<DbUloadApkTaskInfo> _result = new ArrayList<DbUloadApkTaskInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DbUloadApkTaskInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPkgName;
            if (_cursor.isNull(_cursorIndexOfPkgName)) {
              _tmpPkgName = null;
            } else {
              _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            }
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            _item = new DbUloadApkTaskInfo(_tmpId,_tmpPkgName,_tmpMd5,_tmpIsDefault);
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
  protected void deleteTasksByPkgNames(final List<String> pkgNameList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from uload_apk_task where pkg_name in (");
    final int _inputSize = pkgNameList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : pkgNameList) {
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
  public void deleteChatParamsByPkgNames(final List<String> pkgNameList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from uload_apk_chat_param where pkg_name in (");
    final int _inputSize = pkgNameList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : pkgNameList) {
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
  protected void deleteGroupsByPkgNames(final List<String> pkgNameList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from uload_apk_group where pkg_name in (");
    final int _inputSize = pkgNameList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : pkgNameList) {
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
}
