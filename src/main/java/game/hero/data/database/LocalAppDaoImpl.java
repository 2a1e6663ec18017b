/*
 * Room 2.6.1's generated implementation of LocalAppDao (its compiler run over the DAO and the entities it
 * names), under the name HeroDb_Impl gives it.
 */
package game.hero.data.database;

import android.database.Cursor;
import im.db.LocalAppDao;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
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
import localapp.LocalAppInfoEntity;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalAppDaoImpl extends LocalAppDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalAppInfoEntity> __insertionAdapterOfLocalAppInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateApkId;

  public LocalAppDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalAppInfoEntity = new EntityInsertionAdapter<LocalAppInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `local_app_info` (`pkg_name`,`label`,`install_time`,`update_time`,`version_code`,`version_name`,`is_system`,`is_game`,`icon_path`,`sha256`,`remote_version_code`,`remote_version_name`,`remote_size`,`apk_id`,`can_upload`,`can_share`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalAppInfoEntity entity) {
        if (entity.getPkgName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPkgName());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLabel());
        }
        statement.bindLong(3, entity.getInstallTime());
        statement.bindLong(4, entity.getUpdateTime());
        statement.bindLong(5, entity.getVersionCode());
        if (entity.getVersionName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getVersionName());
        }
        final int _tmp = entity.isSystem() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.isGame() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        if (entity.getIconPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIconPath());
        }
        if (entity.getSha256() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSha256());
        }
        statement.bindLong(11, entity.getRemoteVersionCode());
        if (entity.getRemoteVersionName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getRemoteVersionName());
        }
        statement.bindLong(13, entity.getRemoteSize());
        if (entity.getApkId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getApkId());
        }
        final int _tmp_2 = entity.getCanUpload() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        final int _tmp_3 = entity.getCanShare() ? 1 : 0;
        statement.bindLong(16, _tmp_3);
      }
    };
    this.__preparedStmtOfUpdateApkId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update local_app_info set can_upload=0,apk_id=? where pkg_name=?;";
        return _query;
      }
    };
  }

  @Override
  protected void insertApps(final List<LocalAppInfoEntity> apps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalAppInfoEntity.insert(apps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceApps(final List<String> pkgList, final List<LocalAppInfoEntity> appList) {
    __db.beginTransaction();
    try {
      LocalAppDaoImpl.super.replaceApps(pkgList, appList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateApkId(final String pkgName, final String apkId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateApkId.acquire();
    int _argIndex = 1;
    if (apkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, apkId);
    }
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
      __preparedStmtOfUpdateApkId.release(_stmt);
    }
  }

  @Override
  public Flow<LocalAppInfoEntity> observeApp(final String pkgName) {
    final String _sql = "select * from local_app_info where pkg_name=? limit 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"local_app_info"}, new Callable<LocalAppInfoEntity>() {
      @Override
      @Nullable
      public LocalAppInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "install_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_system");
          final int _cursorIndexOfIsGame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_game");
          final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
          final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
          final int _cursorIndexOfRemoteVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_version_code");
          final int _cursorIndexOfRemoteVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_version_name");
          final int _cursorIndexOfRemoteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_size");
          final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
          final int _cursorIndexOfCanUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "can_upload");
          final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "can_share");
          final LocalAppInfoEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpPkgName;
            if (_cursor.isNull(_cursorIndexOfPkgName)) {
              _tmpPkgName = null;
            } else {
              _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final long _tmpInstallTime;
            _tmpInstallTime = _cursor.getLong(_cursorIndexOfInstallTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final long _tmpVersionCode;
            _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
            final String _tmpVersionName;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            }
            final boolean _tmpIsSystem;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSystem);
            _tmpIsSystem = _tmp != 0;
            final boolean _tmpIsGame;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsGame);
            _tmpIsGame = _tmp_1 != 0;
            final String _tmpIconPath;
            if (_cursor.isNull(_cursorIndexOfIconPath)) {
              _tmpIconPath = null;
            } else {
              _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
            }
            final String _tmpSha256;
            if (_cursor.isNull(_cursorIndexOfSha256)) {
              _tmpSha256 = null;
            } else {
              _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
            }
            final long _tmpRemoteVersionCode;
            _tmpRemoteVersionCode = _cursor.getLong(_cursorIndexOfRemoteVersionCode);
            final String _tmpRemoteVersionName;
            if (_cursor.isNull(_cursorIndexOfRemoteVersionName)) {
              _tmpRemoteVersionName = null;
            } else {
              _tmpRemoteVersionName = _cursor.getString(_cursorIndexOfRemoteVersionName);
            }
            final long _tmpRemoteSize;
            _tmpRemoteSize = _cursor.getLong(_cursorIndexOfRemoteSize);
            final String _tmpApkId;
            if (_cursor.isNull(_cursorIndexOfApkId)) {
              _tmpApkId = null;
            } else {
              _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
            }
            final boolean _tmpCanUpload;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanUpload);
            _tmpCanUpload = _tmp_2 != 0;
            final boolean _tmpCanShare;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanShare);
            _tmpCanShare = _tmp_3 != 0;
            _result = new LocalAppInfoEntity(_tmpPkgName,_tmpLabel,_tmpInstallTime,_tmpUpdateTime,_tmpVersionCode,_tmpVersionName,_tmpIsSystem,_tmpIsGame,_tmpIconPath,_tmpSha256,_tmpRemoteVersionCode,_tmpRemoteVersionName,_tmpRemoteSize,_tmpApkId,_tmpCanUpload,_tmpCanShare);
          } else {
            _result = null;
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
  public Flow<List<LocalAppInfoEntity>> observeAllApps() {
    final String _sql = "select * from local_app_info order by install_time desc;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"local_app_info"}, new Callable<List<LocalAppInfoEntity>>() {
      @Override
      @NonNull
      public List<LocalAppInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "install_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_system");
          final int _cursorIndexOfIsGame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_game");
          final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
          final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
          final int _cursorIndexOfRemoteVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_version_code");
          final int _cursorIndexOfRemoteVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_version_name");
          final int _cursorIndexOfRemoteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_size");
          final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
          final int _cursorIndexOfCanUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "can_upload");
          final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "can_share");
          final List<LocalAppInfoEntity> _result = new ArrayList<LocalAppInfoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalAppInfoEntity _item;
            final String _tmpPkgName;
            if (_cursor.isNull(_cursorIndexOfPkgName)) {
              _tmpPkgName = null;
            } else {
              _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final long _tmpInstallTime;
            _tmpInstallTime = _cursor.getLong(_cursorIndexOfInstallTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final long _tmpVersionCode;
            _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
            final String _tmpVersionName;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            }
            final boolean _tmpIsSystem;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSystem);
            _tmpIsSystem = _tmp != 0;
            final boolean _tmpIsGame;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsGame);
            _tmpIsGame = _tmp_1 != 0;
            final String _tmpIconPath;
            if (_cursor.isNull(_cursorIndexOfIconPath)) {
              _tmpIconPath = null;
            } else {
              _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
            }
            final String _tmpSha256;
            if (_cursor.isNull(_cursorIndexOfSha256)) {
              _tmpSha256 = null;
            } else {
              _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
            }
            final long _tmpRemoteVersionCode;
            _tmpRemoteVersionCode = _cursor.getLong(_cursorIndexOfRemoteVersionCode);
            final String _tmpRemoteVersionName;
            if (_cursor.isNull(_cursorIndexOfRemoteVersionName)) {
              _tmpRemoteVersionName = null;
            } else {
              _tmpRemoteVersionName = _cursor.getString(_cursorIndexOfRemoteVersionName);
            }
            final long _tmpRemoteSize;
            _tmpRemoteSize = _cursor.getLong(_cursorIndexOfRemoteSize);
            final String _tmpApkId;
            if (_cursor.isNull(_cursorIndexOfApkId)) {
              _tmpApkId = null;
            } else {
              _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
            }
            final boolean _tmpCanUpload;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanUpload);
            _tmpCanUpload = _tmp_2 != 0;
            final boolean _tmpCanShare;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanShare);
            _tmpCanShare = _tmp_3 != 0;
            _item = new LocalAppInfoEntity(_tmpPkgName,_tmpLabel,_tmpInstallTime,_tmpUpdateTime,_tmpVersionCode,_tmpVersionName,_tmpIsSystem,_tmpIsGame,_tmpIconPath,_tmpSha256,_tmpRemoteVersionCode,_tmpRemoteVersionName,_tmpRemoteSize,_tmpApkId,_tmpCanUpload,_tmpCanShare);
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
  public List<LocalAppInfoEntity> getAllApps() {
    final String _sql = "select * from local_app_info order by update_time desc;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "install_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_system");
      final int _cursorIndexOfIsGame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_game");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
      final int _cursorIndexOfRemoteVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_version_code");
      final int _cursorIndexOfRemoteVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_version_name");
      final int _cursorIndexOfRemoteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_size");
      final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
      final int _cursorIndexOfCanUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "can_upload");
      final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "can_share");
      final List<LocalAppInfoEntity> _result = new ArrayList<LocalAppInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalAppInfoEntity _item;
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final long _tmpInstallTime;
        _tmpInstallTime = _cursor.getLong(_cursorIndexOfInstallTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpVersionCode;
        _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        final boolean _tmpIsSystem;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSystem);
        _tmpIsSystem = _tmp != 0;
        final boolean _tmpIsGame;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGame);
        _tmpIsGame = _tmp_1 != 0;
        final String _tmpIconPath;
        if (_cursor.isNull(_cursorIndexOfIconPath)) {
          _tmpIconPath = null;
        } else {
          _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        }
        final String _tmpSha256;
        if (_cursor.isNull(_cursorIndexOfSha256)) {
          _tmpSha256 = null;
        } else {
          _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
        }
        final long _tmpRemoteVersionCode;
        _tmpRemoteVersionCode = _cursor.getLong(_cursorIndexOfRemoteVersionCode);
        final String _tmpRemoteVersionName;
        if (_cursor.isNull(_cursorIndexOfRemoteVersionName)) {
          _tmpRemoteVersionName = null;
        } else {
          _tmpRemoteVersionName = _cursor.getString(_cursorIndexOfRemoteVersionName);
        }
        final long _tmpRemoteSize;
        _tmpRemoteSize = _cursor.getLong(_cursorIndexOfRemoteSize);
        final String _tmpApkId;
        if (_cursor.isNull(_cursorIndexOfApkId)) {
          _tmpApkId = null;
        } else {
          _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
        }
        final boolean _tmpCanUpload;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanUpload);
        _tmpCanUpload = _tmp_2 != 0;
        final boolean _tmpCanShare;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanShare);
        _tmpCanShare = _tmp_3 != 0;
        _item = new LocalAppInfoEntity(_tmpPkgName,_tmpLabel,_tmpInstallTime,_tmpUpdateTime,_tmpVersionCode,_tmpVersionName,_tmpIsSystem,_tmpIsGame,_tmpIconPath,_tmpSha256,_tmpRemoteVersionCode,_tmpRemoteVersionName,_tmpRemoteSize,_tmpApkId,_tmpCanUpload,_tmpCanShare);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocalAppInfoEntity getAppByPkgName(final String pkgName) {
    final String _sql = "select * from local_app_info where pkg_name=?;";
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
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "install_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_system");
      final int _cursorIndexOfIsGame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_game");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
      final int _cursorIndexOfRemoteVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_version_code");
      final int _cursorIndexOfRemoteVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_version_name");
      final int _cursorIndexOfRemoteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_size");
      final int _cursorIndexOfApkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
      final int _cursorIndexOfCanUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "can_upload");
      final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "can_share");
      final LocalAppInfoEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final long _tmpInstallTime;
        _tmpInstallTime = _cursor.getLong(_cursorIndexOfInstallTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final long _tmpVersionCode;
        _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        final boolean _tmpIsSystem;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSystem);
        _tmpIsSystem = _tmp != 0;
        final boolean _tmpIsGame;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGame);
        _tmpIsGame = _tmp_1 != 0;
        final String _tmpIconPath;
        if (_cursor.isNull(_cursorIndexOfIconPath)) {
          _tmpIconPath = null;
        } else {
          _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        }
        final String _tmpSha256;
        if (_cursor.isNull(_cursorIndexOfSha256)) {
          _tmpSha256 = null;
        } else {
          _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
        }
        final long _tmpRemoteVersionCode;
        _tmpRemoteVersionCode = _cursor.getLong(_cursorIndexOfRemoteVersionCode);
        final String _tmpRemoteVersionName;
        if (_cursor.isNull(_cursorIndexOfRemoteVersionName)) {
          _tmpRemoteVersionName = null;
        } else {
          _tmpRemoteVersionName = _cursor.getString(_cursorIndexOfRemoteVersionName);
        }
        final long _tmpRemoteSize;
        _tmpRemoteSize = _cursor.getLong(_cursorIndexOfRemoteSize);
        final String _tmpApkId;
        if (_cursor.isNull(_cursorIndexOfApkId)) {
          _tmpApkId = null;
        } else {
          _tmpApkId = _cursor.getString(_cursorIndexOfApkId);
        }
        final boolean _tmpCanUpload;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanUpload);
        _tmpCanUpload = _tmp_2 != 0;
        final boolean _tmpCanShare;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanShare);
        _tmpCanShare = _tmp_3 != 0;
        _result = new LocalAppInfoEntity(_tmpPkgName,_tmpLabel,_tmpInstallTime,_tmpUpdateTime,_tmpVersionCode,_tmpVersionName,_tmpIsSystem,_tmpIsGame,_tmpIconPath,_tmpSha256,_tmpRemoteVersionCode,_tmpRemoteVersionName,_tmpRemoteSize,_tmpApkId,_tmpCanUpload,_tmpCanShare);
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
  public void deleteByPkgNames(final List<String> list) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from  local_app_info  where pkg_name in (");
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : list) {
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
