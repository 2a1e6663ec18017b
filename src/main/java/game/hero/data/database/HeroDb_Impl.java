/*
 * Opens, creates, checks and clears an SQLite database through Room, and hands out the DAOs that
 * read and write it. On open, RoomOpenHelper builds the nineteen tables for a new file, runs the
 * migrations Room holds for a file at an older schema version, and then has onValidateSchema
 * compare every table with the layout it expects. After that, onOpen stores the connection and
 * starts change tracking. The table names appear five times: in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so a table added to one must be
 * added to all of them. Each DAO getter builds its instance once and caches it in a volatile
 * field, using a lock on this database object.
 */
package game.hero.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import im.db.DownloadDao;
import im.db.HiddenSessionDao;
import im.db.HideRecordDao;
import im.db.ImDao;
import im.db.LocalAppDao;
import im.db.MessageSessionDao;
import im.db.QuietRecordDaoImpl;
import im.db.QuietSessionDao;
import im.db.ReservedDao;
import im.db.TopRecordDaoImpl;
import im.db.TopSessionDao;
import im.db.UpdateTaskDao;
import im.db.UploadApkDao;
import im.db.UploadApkRecordDao;
import im.db.UploadTaskDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fills in the abstract hooks of HeroDb: the open helper for schema version 10, the invalidation
 * tracker, table clearing, the converter and migration lists, and eleven DAO accessors. Each DAO
 * is constructed with this instance, so its queries run on the connection this class opens and are
 * tracked by this instance's tracker.
 */
public final class HeroDb_Impl extends HeroDb {
  /**
   * Cache for uploadApkDao(), which is its only writer. It stays null until the first call builds
   * an ApkUploadDaoImpl. Because it is volatile, a thread that reads it as non-null outside the
   * lock also sees the fully constructed object.
   */
  private volatile UploadApkDao apkGroupDao;

  /**
   * Holds the UploadTaskDao that uploadTaskDao() builds as an UploadTaskDaoImpl. Go by that
   * getter, not by the field name, to see what it stores.
   */
  private volatile UploadTaskDao imMessageDao;

  /**
   * Holds the DownloadDao that downloadDao() builds as a DownloadDaoImpl on first use.
   */
  private volatile DownloadDao localAppInfoDao;

  /**
   * Holds the LocalAppDao that localAppDao() builds as a LocalAppDaoImpl on first use.
   */
  private volatile LocalAppDao imSessionDao;

  /**
   * Holds the ImDao that imDao() builds as a MessageSessionDao on first use.
   */
  private volatile ImDao dloadGroupDao;

  /**
   * Holds the HiddenSessionDao that hiddenSessionDao() builds as a HideRecordDao on first use.
   */
  private volatile HiddenSessionDao dloadPreviewDao;

  /**
   * Holds the QuietSessionDao that quietSessionDao() builds as a QuietRecordDaoImpl on first use.
   */
  private volatile QuietSessionDao dloadTaskDao;

  /**
   * Holds the TopSessionDao that topSessionDao() builds as a TopRecordDaoImpl on first use.
   */
  private volatile TopSessionDao dloadExtractDao;

  /**
   * Holds the ReservedDao that reservedDao() builds as an UnreadRecordDaoImpl on first use.
   */
  private volatile ReservedDao imUploadDao;

  /**
   * Holds the UploadApkRecordDao that uploadApkRecordDao() builds as an UploadApkRecordDaoImpl on
   * first use.
   */
  private volatile UploadApkRecordDao updateTaskDao;

  /**
   * Holds the UpdateTaskDao that updateTaskDao() builds as an UpdateTaskDaoImpl on first use.
   */
  private volatile UpdateTaskDao uloadTaskDao;

  /**
   * Builds the helper for the file named in config. It wraps a RoomOpenHelper callback, which
   * carries the schema version, the create, drop and validate steps and two check strings, in an
   * SQLite configuration and passes that to the factory held by config. Room calls this while
   * initialising the database. The file itself is only opened when something first asks the helper
   * for a readable or writable database.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 10 given to Delegate is the schema version. A new file is stamped with it after
    // createAllTables, and a file at a lower version is brought up through Room's migrations
    // before being validated. The two strings after the delegate are checked on every open against
    // the value kept in room_master_table. The first is the one createAllTables writes, the second
    // is an alternative Room also accepts, and any other stored value makes the open throw.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      // Runs when the file has no schema yet, and again after dropAllTables when Room falls back
      // to a destructive migration. Every statement uses IF NOT EXISTS, so a second run does not
      // fail on objects that already exist. Column types, NOT NULL flags, DEFAULT values and index
      // definitions here have to agree with what onValidateSchema expects, or the next validation
      // fails.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The unique index on the next line allows at most one row per pkg_name. A second insert
        // with the same pkg_name either fails or replaces the old row, depending on the conflict
        // rule the DAO uses.
        db.execSQL("CREATE TABLE IF NOT EXISTS `uload_apk_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `pkg_name` TEXT NOT NULL, `sha256` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `version_name` TEXT NOT NULL, `is_game` INTEGER NOT NULL, `icon_host` TEXT NOT NULL, `icon_key` TEXT NOT NULL, `icon_from` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `submit_status` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_uload_apk_group_pkg_name` ON `uload_apk_group` (`pkg_name`)");
        // Unique on the pair (pkg_name, md5) through the index below. For example, rows ('a','x')
        // and ('a','y') can both exist, but a second ('a','x') collides.
        db.execSQL("CREATE TABLE IF NOT EXISTS `uload_apk_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkg_name` TEXT NOT NULL, `md5` TEXT NOT NULL, `is_default` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_uload_apk_task_pkg_name_md5` ON `uload_apk_task` (`pkg_name`, `md5`)");
        // Keyed by the TEXT column pkg_name instead of an autoincrement id, so each package has
        // exactly one row. is_system is the only column here with a default (0), so an INSERT that
        // leaves it out still satisfies NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_app_info` (`pkg_name` TEXT NOT NULL, `label` TEXT NOT NULL, `install_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `version_code` INTEGER NOT NULL, `version_name` TEXT NOT NULL, `is_system` INTEGER NOT NULL DEFAULT 0, `is_game` INTEGER NOT NULL, `icon_path` TEXT NOT NULL, `sha256` TEXT NOT NULL, `remote_version_code` INTEGER NOT NULL, `remote_version_name` TEXT NOT NULL, `remote_size` INTEGER NOT NULL, `apk_id` TEXT NOT NULL, `can_upload` INTEGER NOT NULL, `can_share` INTEGER NOT NULL, PRIMARY KEY(`pkg_name`))");
        // Has no index besides the primary key, so several rows may share the same apk_id or
        // pkg_name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dload_group_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apk_id` TEXT NOT NULL, `label` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `pkg_name` TEXT NOT NULL, `version_name` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        // album_id is the only column in this schema that allows NULL. Its validation entry
        // therefore marks notNull as false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dload_preview_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `album_id` TEXT, `has_stocker` INTEGER NOT NULL, `position` INTEGER NOT NULL, `apk_id` TEXT NOT NULL, `label` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `pkg_name` TEXT NOT NULL, `version_name` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        // The primary key here is row_id, not id. pkg_name defaults to the empty string, so
        // inserts that leave it out still satisfy NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dload_task_info` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT NOT NULL, `apk_id` TEXT NOT NULL, `pkg_name` TEXT NOT NULL DEFAULT '', `url` TEXT NOT NULL, `file_path` TEXT NOT NULL, `cur_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        // pkg_name defaults to the empty string, and the unique index below spans pkg_name,
        // task_id and path. Rows that leave pkg_name out therefore still clash if their task_id
        // and path are the same.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dload_extract_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apk_id` TEXT NOT NULL, `pkg_name` TEXT NOT NULL DEFAULT '', `task_id` TEXT NOT NULL, `path` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dload_extract_result_pkg_name_task_id_path` ON `dload_extract_result` (`pkg_name`, `task_id`, `path`)");
        // The table declares session before pkg_name, but the unique index below lists pkg_name
        // first. Validation compares index columns in their listed order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_upload_apk_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session` TEXT NOT NULL, `pkg_name` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_upload_apk_record_pkg_name_session` ON `im_upload_apk_record` (`pkg_name`, `session`)");
        // Has no index besides id, so the same pkg_name can appear in many rows, each with its own
        // chat_group_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `uload_apk_chat_param` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkg_name` TEXT NOT NULL, `chat_group_id` TEXT NOT NULL)");
        // Only id constrains rows, so nothing at the schema level stops two rows from sharing a
        // task_id or version_code.
        db.execSQL("CREATE TABLE IF NOT EXISTS `update_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_code` INTEGER NOT NULL, `apk_url` TEXT NOT NULL, `path` TEXT NOT NULL, `task_id` TEXT NOT NULL, `cur_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        // sequence_id defaults to 0. The unique index below has a name containing a space, which
        // is why the name is wrapped in backquotes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_unread_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, `message_id` TEXT NOT NULL, `sequence_id` INTEGER NOT NULL DEFAULT 0, `has_read` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `unique unread` ON `im_unread_record` (`session_id`, `message_id`)");
        // The unique index on session_id below allows at most one row per session in this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_top_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `unique top` ON `im_top_record` (`session_id`)");
        // Same shape as im_top_record: one row per session_id, enforced by the unique index below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_quiet_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `unique quiet` ON `im_quiet_record` (`session_id`)");
        // hide_time is stored beside session_id, and the unique index below still allows only one
        // row per session.
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_hide_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, `hide_time` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_hide_record_session_id` ON `im_hide_record` (`session_id`)");
        // Most columns have defaults. An insert that supplies only md5 and status gets local_path
        // '', width 0, height 0, cur_size 0, total_size 100, remote_host '', remote_path '' and
        // source 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `image_uload_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `md5` TEXT NOT NULL, `local_path` TEXT NOT NULL DEFAULT '', `width` INTEGER NOT NULL DEFAULT 0, `height` INTEGER NOT NULL DEFAULT 0, `cur_size` INTEGER NOT NULL DEFAULT 0, `total_size` INTEGER NOT NULL DEFAULT 100, `remote_host` TEXT NOT NULL DEFAULT '', `remote_path` TEXT NOT NULL DEFAULT '', `source` INTEGER NOT NULL DEFAULT 0, `status` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_image_uload_task_md5` ON `image_uload_task` (`md5`)");
        // The primary key is the TEXT column id. The index on (session_id, uid) below is not
        // unique, so several rows may share a pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_session` (`id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `uid` TEXT NOT NULL, `update_time` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_im_session_session_id_uid` ON `im_session` (`session_id`, `uid`)");
        // The non-unique index below covers eight columns, starting with session_id. SQLite can
        // use it for lookups that constrain session_id, but not for lookups on msg_id alone,
        // because an index serves only a leftmost prefix of its columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_message` (`id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `uid` TEXT NOT NULL, `msg_id` TEXT NOT NULL, `client_msg_id` TEXT NOT NULL, `time` INTEGER NOT NULL, `msg_type` TEXT NOT NULL, `from_uid` TEXT NOT NULL, `sequence` INTEGER NOT NULL, `status` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_im_message_session_id_msg_id_uid_time_client_msg_id_msg_type_from_uid_sequence` ON `im_message` (`session_id`, `msg_id`, `uid`, `time`, `client_msg_id`, `msg_type`, `from_uid`, `sequence`)");
        // Unique on md5, so this table can hold only one row per md5 value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `uload_task_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_path` TEXT NOT NULL, `file_path` TEXT NOT NULL, `cur_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `md5` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `uload_type` TEXT NOT NULL, `host` TEXT NOT NULL, `source` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_uload_task_info_md5` ON `uload_task_info` (`md5`)");
        // split_path is unique. origin_md5 has a non-unique index, so many split rows can point to
        // the same origin_md5.
        db.execSQL("CREATE TABLE IF NOT EXISTS `uload_task_split` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `origin_md5` TEXT NOT NULL, `uload_type` TEXT NOT NULL, `remote_path` TEXT NOT NULL, `split_path` TEXT NOT NULL, `total_size` INTEGER NOT NULL, `md5` TEXT NOT NULL, `status` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_uload_task_split_split_path` ON `uload_task_split` (`split_path`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_uload_task_split_origin_md5` ON `uload_task_split` (`origin_md5`)");
        // Room keeps one bookkeeping row with id 42, and INSERT OR REPLACE keeps it at a single
        // row even if this runs twice. The stored string is the same as the first string passed
        // with the delegate, which is what lets later opens pass the check.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e7e9324772265ddfdf96141ed755d4b6')");
      }

      // Drops the nineteen tables; their indexes are dropped with them. room_master_table is left
      // in place. Room calls this on a destructive migration fallback and then runs
      // createAllTables. Callbacks learn of it through onDestructiveMigration only after all the
      // drops.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `uload_apk_group`");
        db.execSQL("DROP TABLE IF EXISTS `uload_apk_task`");
        db.execSQL("DROP TABLE IF EXISTS `local_app_info`");
        db.execSQL("DROP TABLE IF EXISTS `dload_group_info`");
        db.execSQL("DROP TABLE IF EXISTS `dload_preview_info`");
        db.execSQL("DROP TABLE IF EXISTS `dload_task_info`");
        db.execSQL("DROP TABLE IF EXISTS `dload_extract_result`");
        db.execSQL("DROP TABLE IF EXISTS `im_upload_apk_record`");
        db.execSQL("DROP TABLE IF EXISTS `uload_apk_chat_param`");
        db.execSQL("DROP TABLE IF EXISTS `update_task`");
        db.execSQL("DROP TABLE IF EXISTS `im_unread_record`");
        db.execSQL("DROP TABLE IF EXISTS `im_top_record`");
        db.execSQL("DROP TABLE IF EXISTS `im_quiet_record`");
        db.execSQL("DROP TABLE IF EXISTS `im_hide_record`");
        db.execSQL("DROP TABLE IF EXISTS `image_uload_task`");
        db.execSQL("DROP TABLE IF EXISTS `im_session`");
        db.execSQL("DROP TABLE IF EXISTS `im_message`");
        db.execSQL("DROP TABLE IF EXISTS `uload_task_info`");
        db.execSQL("DROP TABLE IF EXISTS `uload_task_split`");
        // mCallbacks holds the callbacks added through the database builder. It is null when none
        // were added, which is why it is checked before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs only right after createAllTables on a new file, passing the new database to each
      // builder callback. It is not called on later opens.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Callbacks run in the order they were added to the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every successful open, after the check strings have been compared.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The base class uses mDatabase as the open connection from here on.
        mDatabase = db;
        // Sets up change tracking on this connection before any callback runs, so queries and
        // writes made from the callbacks below are already tracked.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration step. DBUtil.dropFtsSyncTriggers removes the content-sync
      // triggers Room creates for FTS tables, so the migration can change tables without those
      // triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty because this schema has no FTS tables whose triggers would need rebuilding
      // after migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks the nineteen tables in a fixed order. For each one it builds the expected
      // TableInfo, reads the actual one from the file and compares them. It returns a failing
      // result at the first mismatch, so the message names only that table. Room throws an
      // IllegalStateException carrying this message when the result is invalid, so the file is
      // never used with a wrong layout.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity 12 is the number of columns in uload_apk_group. Each Column holds the name,
        // declared type, not-null flag, primary key position (1 for the key column, 0 for others)
        // and the default value text. Types are compared by SQLite affinity.
        final HashMap<String, TableInfo.Column> _columnsUloadApkGroup = new HashMap<String, TableInfo.Column>(12);
        _columnsUloadApkGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkGroup.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkGroup.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkGroup.put("sha256", new TableInfo.Column("sha256", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkGroup.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkGroup.put("version_name", new TableInfo.Column("version_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkGroup.put("is_game", new TableInfo.Column("is_game", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkGroup.put("icon_host", new TableInfo.Column("icon_host", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkGroup.put("icon_key", new TableInfo.Column("icon_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkGroup.put("icon_from", new TableInfo.Column("icon_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkGroup.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkGroup.put("submit_status", new TableInfo.Column("submit_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected. The CREATE statements declare none, so the set read from
        // the file must also be empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUloadApkGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUloadApkGroup = new HashSet<TableInfo.Index>(1);
        // Index arguments are the name, the unique flag, the column list and the sort order of
        // each column. Making the index non-unique in either place makes the two infos differ.
        _indicesUloadApkGroup.add(new TableInfo.Index("index_uload_apk_group_pkg_name", true, Arrays.asList("pkg_name"), Arrays.asList("ASC")));
        final TableInfo _infoUloadApkGroup = new TableInfo("uload_apk_group", _columnsUloadApkGroup, _foreignKeysUloadApkGroup, _indicesUloadApkGroup);
        final TableInfo _existingUloadApkGroup = TableInfo.read(db, "uload_apk_group");
        // Returns the entity class name together with the expected and found descriptions, so the
        // differing column or index can be read straight from the error.
        if (!_infoUloadApkGroup.equals(_existingUloadApkGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "uload_apk_group(game.hero.data.database.entity.upload.apk.DbUloadApkGroupInfo).\n"
                  + " Expected:\n" + _infoUloadApkGroup + "\n"
                  + " Found:\n" + _existingUloadApkGroup);
        }
        // uload_apk_task expects four columns and one unique index, listed in the order pkg_name
        // then md5.
        final HashMap<String, TableInfo.Column> _columnsUloadApkTask = new HashMap<String, TableInfo.Column>(4);
        _columnsUloadApkTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkTask.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkTask.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkTask.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUloadApkTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUloadApkTask = new HashSet<TableInfo.Index>(1);
        // The column order matches the CREATE INDEX statement for this table. Swapping it here
        // alone would fail validation.
        _indicesUloadApkTask.add(new TableInfo.Index("index_uload_apk_task_pkg_name_md5", true, Arrays.asList("pkg_name", "md5"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoUloadApkTask = new TableInfo("uload_apk_task", _columnsUloadApkTask, _foreignKeysUloadApkTask, _indicesUloadApkTask);
        final TableInfo _existingUloadApkTask = TableInfo.read(db, "uload_apk_task");
        if (!_infoUloadApkTask.equals(_existingUloadApkTask)) {
          return new RoomOpenHelper.ValidationResult(false, "uload_apk_task(game.hero.data.database.entity.upload.apk.DbUloadApkTaskInfo).\n"
                  + " Expected:\n" + _infoUloadApkTask + "\n"
                  + " Found:\n" + _existingUloadApkTask);
        }
        // The TEXT column pkg_name has primary key position 1, matching PRIMARY KEY(`pkg_name`) in
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsLocalAppInfo = new HashMap<String, TableInfo.Column>(16);
        _columnsLocalAppInfo.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppInfo.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppInfo.put("install_time", new TableInfo.Column("install_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppInfo.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppInfo.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppInfo.put("version_name", new TableInfo.Column("version_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default text "0" has to agree with DEFAULT 0 in the CREATE statement, or the column
        // does not match.
        _columnsLocalAppInfo.put("is_system", new TableInfo.Column("is_system", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppInfo.put("is_game", new TableInfo.Column("is_game", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppInfo.put("icon_path", new TableInfo.Column("icon_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppInfo.put("sha256", new TableInfo.Column("sha256", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppInfo.put("remote_version_code", new TableInfo.Column("remote_version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppInfo.put("remote_version_name", new TableInfo.Column("remote_version_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppInfo.put("remote_size", new TableInfo.Column("remote_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppInfo.put("apk_id", new TableInfo.Column("apk_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppInfo.put("can_upload", new TableInfo.Column("can_upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAppInfo.put("can_share", new TableInfo.Column("can_share", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalAppInfo = new HashSet<TableInfo.ForeignKey>(0);
        // No index is expected here. Only indexes made with CREATE INDEX are read back for
        // comparison, so the one SQLite builds for a TEXT primary key does not count.
        final HashSet<TableInfo.Index> _indicesLocalAppInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalAppInfo = new TableInfo("local_app_info", _columnsLocalAppInfo, _foreignKeysLocalAppInfo, _indicesLocalAppInfo);
        final TableInfo _existingLocalAppInfo = TableInfo.read(db, "local_app_info");
        if (!_infoLocalAppInfo.equals(_existingLocalAppInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "local_app_info(game.hero.data.database.entity.local.DbLocalAppInfo).\n"
                  + " Expected:\n" + _infoLocalAppInfo + "\n"
                  + " Found:\n" + _existingLocalAppInfo);
        }
        // dload_group_info expects eight columns, no foreign keys and no indexes.
        final HashMap<String, TableInfo.Column> _columnsDloadGroupInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsDloadGroupInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadGroupInfo.put("apk_id", new TableInfo.Column("apk_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadGroupInfo.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadGroupInfo.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadGroupInfo.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadGroupInfo.put("version_name", new TableInfo.Column("version_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadGroupInfo.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadGroupInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDloadGroupInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDloadGroupInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDloadGroupInfo = new TableInfo("dload_group_info", _columnsDloadGroupInfo, _foreignKeysDloadGroupInfo, _indicesDloadGroupInfo);
        final TableInfo _existingDloadGroupInfo = TableInfo.read(db, "dload_group_info");
        if (!_infoDloadGroupInfo.equals(_existingDloadGroupInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "dload_group_info(game.hero.data.database.entity.dload.DbDloadGroupInfo).\n"
                  + " Expected:\n" + _infoDloadGroupInfo + "\n"
                  + " Found:\n" + _existingDloadGroupInfo);
        }
        // dload_preview_info expects eleven columns, with album_id as the only one that may be
        // null.
        final HashMap<String, TableInfo.Column> _columnsDloadPreviewInfo = new HashMap<String, TableInfo.Column>(11);
        _columnsDloadPreviewInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false to match the plain TEXT declaration of album_id, which has no NOT NULL.
        _columnsDloadPreviewInfo.put("album_id", new TableInfo.Column("album_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadPreviewInfo.put("has_stocker", new TableInfo.Column("has_stocker", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadPreviewInfo.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadPreviewInfo.put("apk_id", new TableInfo.Column("apk_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadPreviewInfo.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadPreviewInfo.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadPreviewInfo.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadPreviewInfo.put("version_name", new TableInfo.Column("version_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadPreviewInfo.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadPreviewInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDloadPreviewInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDloadPreviewInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDloadPreviewInfo = new TableInfo("dload_preview_info", _columnsDloadPreviewInfo, _foreignKeysDloadPreviewInfo, _indicesDloadPreviewInfo);
        final TableInfo _existingDloadPreviewInfo = TableInfo.read(db, "dload_preview_info");
        if (!_infoDloadPreviewInfo.equals(_existingDloadPreviewInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "dload_preview_info(game.hero.data.database.entity.dload.DbDloadPreviewInfo).\n"
                  + " Expected:\n" + _infoDloadPreviewInfo + "\n"
                  + " Found:\n" + _existingDloadPreviewInfo);
        }
        // The key column here is row_id, primary key position 1. A row that reads back with id as
        // its key would fail.
        final HashMap<String, TableInfo.Column> _columnsDloadTaskInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsDloadTaskInfo.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadTaskInfo.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadTaskInfo.put("apk_id", new TableInfo.Column("apk_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is written as the SQL literal '' including its quotes, because that is the
        // text SQLite reports for DEFAULT ''.
        _columnsDloadTaskInfo.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadTaskInfo.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadTaskInfo.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadTaskInfo.put("cur_size", new TableInfo.Column("cur_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadTaskInfo.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadTaskInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDloadTaskInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDloadTaskInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDloadTaskInfo = new TableInfo("dload_task_info", _columnsDloadTaskInfo, _foreignKeysDloadTaskInfo, _indicesDloadTaskInfo);
        final TableInfo _existingDloadTaskInfo = TableInfo.read(db, "dload_task_info");
        if (!_infoDloadTaskInfo.equals(_existingDloadTaskInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "dload_task_info(game.hero.data.database.entity.dload.DbDloadTaskInfo).\n"
                  + " Expected:\n" + _infoDloadTaskInfo + "\n"
                  + " Found:\n" + _existingDloadTaskInfo);
        }
        // dload_extract_result expects five columns and the three-column unique index.
        final HashMap<String, TableInfo.Column> _columnsDloadExtractResult = new HashMap<String, TableInfo.Column>(5);
        _columnsDloadExtractResult.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadExtractResult.put("apk_id", new TableInfo.Column("apk_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadExtractResult.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadExtractResult.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDloadExtractResult.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDloadExtractResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDloadExtractResult = new HashSet<TableInfo.Index>(1);
        // Uniqueness covers the whole triple in the order pkg_name, task_id, path. Rows that
        // differ in any one of the three columns can coexist.
        _indicesDloadExtractResult.add(new TableInfo.Index("index_dload_extract_result_pkg_name_task_id_path", true, Arrays.asList("pkg_name", "task_id", "path"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoDloadExtractResult = new TableInfo("dload_extract_result", _columnsDloadExtractResult, _foreignKeysDloadExtractResult, _indicesDloadExtractResult);
        final TableInfo _existingDloadExtractResult = TableInfo.read(db, "dload_extract_result");
        if (!_infoDloadExtractResult.equals(_existingDloadExtractResult)) {
          return new RoomOpenHelper.ValidationResult(false, "dload_extract_result(game.hero.data.database.entity.dload.DbDloadExtractResult).\n"
                  + " Expected:\n" + _infoDloadExtractResult + "\n"
                  + " Found:\n" + _existingDloadExtractResult);
        }
        // im_upload_apk_record expects four columns. Its single unique index starts with pkg_name,
        // even though session comes first among the columns.
        final HashMap<String, TableInfo.Column> _columnsImUploadApkRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsImUploadApkRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUploadApkRecord.put("session", new TableInfo.Column("session", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUploadApkRecord.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUploadApkRecord.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImUploadApkRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImUploadApkRecord = new HashSet<TableInfo.Index>(1);
        _indicesImUploadApkRecord.add(new TableInfo.Index("index_im_upload_apk_record_pkg_name_session", true, Arrays.asList("pkg_name", "session"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoImUploadApkRecord = new TableInfo("im_upload_apk_record", _columnsImUploadApkRecord, _foreignKeysImUploadApkRecord, _indicesImUploadApkRecord);
        final TableInfo _existingImUploadApkRecord = TableInfo.read(db, "im_upload_apk_record");
        if (!_infoImUploadApkRecord.equals(_existingImUploadApkRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "im_upload_apk_record(game.hero.data.database.entity.upload.im.DbImUploadApkRecord).\n"
                  + " Expected:\n" + _infoImUploadApkRecord + "\n"
                  + " Found:\n" + _existingImUploadApkRecord);
        }
        // uload_apk_chat_param expects three columns and no indexes.
        final HashMap<String, TableInfo.Column> _columnsUloadApkChatParam = new HashMap<String, TableInfo.Column>(3);
        _columnsUloadApkChatParam.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkChatParam.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadApkChatParam.put("chat_group_id", new TableInfo.Column("chat_group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUloadApkChatParam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUloadApkChatParam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUloadApkChatParam = new TableInfo("uload_apk_chat_param", _columnsUloadApkChatParam, _foreignKeysUloadApkChatParam, _indicesUloadApkChatParam);
        final TableInfo _existingUloadApkChatParam = TableInfo.read(db, "uload_apk_chat_param");
        if (!_infoUloadApkChatParam.equals(_existingUloadApkChatParam)) {
          return new RoomOpenHelper.ValidationResult(false, "uload_apk_chat_param(game.hero.data.database.entity.upload.apk.DbUloadApkChatParam).\n"
                  + " Expected:\n" + _infoUloadApkChatParam + "\n"
                  + " Found:\n" + _existingUloadApkChatParam);
        }
        // update_task expects eight columns and no indexes.
        final HashMap<String, TableInfo.Column> _columnsUpdateTask = new HashMap<String, TableInfo.Column>(8);
        _columnsUpdateTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateTask.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateTask.put("apk_url", new TableInfo.Column("apk_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateTask.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateTask.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateTask.put("cur_size", new TableInfo.Column("cur_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateTask.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateTask.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdateTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdateTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdateTask = new TableInfo("update_task", _columnsUpdateTask, _foreignKeysUpdateTask, _indicesUpdateTask);
        final TableInfo _existingUpdateTask = TableInfo.read(db, "update_task");
        if (!_infoUpdateTask.equals(_existingUpdateTask)) {
          return new RoomOpenHelper.ValidationResult(false, "update_task(game.hero.data.database.entity.update.DbUpdateTask).\n"
                  + " Expected:\n" + _infoUpdateTask + "\n"
                  + " Found:\n" + _existingUpdateTask);
        }
        // im_unread_record expects five columns. sequence_id is the only one with a default.
        final HashMap<String, TableInfo.Column> _columnsImUnreadRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsImUnreadRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUnreadRecord.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUnreadRecord.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImUnreadRecord.put("sequence_id", new TableInfo.Column("sequence_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImUnreadRecord.put("has_read", new TableInfo.Column("has_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImUnreadRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImUnreadRecord = new HashSet<TableInfo.Index>(1);
        // The index name must be written exactly as in the CREATE statement, space included, and
        // must be unique over (session_id, message_id).
        _indicesImUnreadRecord.add(new TableInfo.Index("unique unread", true, Arrays.asList("session_id", "message_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoImUnreadRecord = new TableInfo("im_unread_record", _columnsImUnreadRecord, _foreignKeysImUnreadRecord, _indicesImUnreadRecord);
        final TableInfo _existingImUnreadRecord = TableInfo.read(db, "im_unread_record");
        if (!_infoImUnreadRecord.equals(_existingImUnreadRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "im_unread_record(game.hero.data.database.entity.im.DbImUnreadRecord).\n"
                  + " Expected:\n" + _infoImUnreadRecord + "\n"
                  + " Found:\n" + _existingImUnreadRecord);
        }
        // im_top_record expects just id and session_id, plus the unique index named with a space.
        final HashMap<String, TableInfo.Column> _columnsImTopRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsImTopRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImTopRecord.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImTopRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImTopRecord = new HashSet<TableInfo.Index>(1);
        _indicesImTopRecord.add(new TableInfo.Index("unique top", true, Arrays.asList("session_id"), Arrays.asList("ASC")));
        final TableInfo _infoImTopRecord = new TableInfo("im_top_record", _columnsImTopRecord, _foreignKeysImTopRecord, _indicesImTopRecord);
        final TableInfo _existingImTopRecord = TableInfo.read(db, "im_top_record");
        if (!_infoImTopRecord.equals(_existingImTopRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "im_top_record(game.hero.data.database.entity.im.DbImTopRecord).\n"
                  + " Expected:\n" + _infoImTopRecord + "\n"
                  + " Found:\n" + _existingImTopRecord);
        }
        // im_quiet_record has the same layout as im_top_record, but its index is named "unique
        // quiet".
        final HashMap<String, TableInfo.Column> _columnsImQuietRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsImQuietRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImQuietRecord.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImQuietRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImQuietRecord = new HashSet<TableInfo.Index>(1);
        _indicesImQuietRecord.add(new TableInfo.Index("unique quiet", true, Arrays.asList("session_id"), Arrays.asList("ASC")));
        final TableInfo _infoImQuietRecord = new TableInfo("im_quiet_record", _columnsImQuietRecord, _foreignKeysImQuietRecord, _indicesImQuietRecord);
        final TableInfo _existingImQuietRecord = TableInfo.read(db, "im_quiet_record");
        if (!_infoImQuietRecord.equals(_existingImQuietRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "im_quiet_record(game.hero.data.database.entity.im.DbImQuietRecord).\n"
                  + " Expected:\n" + _infoImQuietRecord + "\n"
                  + " Found:\n" + _existingImQuietRecord);
        }
        // im_hide_record expects three columns and a unique index on session_id.
        final HashMap<String, TableInfo.Column> _columnsImHideRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsImHideRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImHideRecord.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImHideRecord.put("hide_time", new TableInfo.Column("hide_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImHideRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImHideRecord = new HashSet<TableInfo.Index>(1);
        _indicesImHideRecord.add(new TableInfo.Index("index_im_hide_record_session_id", true, Arrays.asList("session_id"), Arrays.asList("ASC")));
        final TableInfo _infoImHideRecord = new TableInfo("im_hide_record", _columnsImHideRecord, _foreignKeysImHideRecord, _indicesImHideRecord);
        final TableInfo _existingImHideRecord = TableInfo.read(db, "im_hide_record");
        if (!_infoImHideRecord.equals(_existingImHideRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "im_hide_record(game.hero.data.database.entity.im.DbImHideRecord).\n"
                  + " Expected:\n" + _infoImHideRecord + "\n"
                  + " Found:\n" + _existingImHideRecord);
        }
        // image_uload_task expects eleven columns, and nine of them carry defaults that must match
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsImageUloadTask = new HashMap<String, TableInfo.Column>(11);
        _columnsImageUloadTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageUloadTask.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageUloadTask.put("local_path", new TableInfo.Column("local_path", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsImageUloadTask.put("width", new TableInfo.Column("width", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImageUloadTask.put("height", new TableInfo.Column("height", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImageUloadTask.put("cur_size", new TableInfo.Column("cur_size", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // A total_size default of "100" matches DEFAULT 100 in the CREATE statement. Changing
        // either one alone fails validation.
        _columnsImageUloadTask.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0, "100", TableInfo.CREATED_FROM_ENTITY));
        _columnsImageUloadTask.put("remote_host", new TableInfo.Column("remote_host", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsImageUloadTask.put("remote_path", new TableInfo.Column("remote_path", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsImageUloadTask.put("source", new TableInfo.Column("source", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImageUloadTask.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageUloadTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageUloadTask = new HashSet<TableInfo.Index>(1);
        _indicesImageUloadTask.add(new TableInfo.Index("index_image_uload_task_md5", true, Arrays.asList("md5"), Arrays.asList("ASC")));
        final TableInfo _infoImageUloadTask = new TableInfo("image_uload_task", _columnsImageUloadTask, _foreignKeysImageUloadTask, _indicesImageUloadTask);
        final TableInfo _existingImageUloadTask = TableInfo.read(db, "image_uload_task");
        if (!_infoImageUloadTask.equals(_existingImageUloadTask)) {
          return new RoomOpenHelper.ValidationResult(false, "image_uload_task(game.hero.data.database.entity.upload.image.DbImageUloadTask).\n"
                  + " Expected:\n" + _infoImageUloadTask + "\n"
                  + " Found:\n" + _existingImageUloadTask);
        }
        // im_session has a TEXT primary key, id, at position 1.
        final HashMap<String, TableInfo.Column> _columnsImSession = new HashMap<String, TableInfo.Column>(5);
        _columnsImSession.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSession.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSession.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSession.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSession.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImSession = new HashSet<TableInfo.Index>(1);
        // The false flag marks this index as non-unique, to match CREATE INDEX without UNIQUE.
        _indicesImSession.add(new TableInfo.Index("index_im_session_session_id_uid", false, Arrays.asList("session_id", "uid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoImSession = new TableInfo("im_session", _columnsImSession, _foreignKeysImSession, _indicesImSession);
        final TableInfo _existingImSession = TableInfo.read(db, "im_session");
        if (!_infoImSession.equals(_existingImSession)) {
          return new RoomOpenHelper.ValidationResult(false, "im_session(game.hero.data.database.entity.im.DbImSessionInfo).\n"
                  + " Expected:\n" + _infoImSession + "\n"
                  + " Found:\n" + _existingImSession);
        }
        // im_message expects eleven columns with a TEXT primary key and one wide index.
        final HashMap<String, TableInfo.Column> _columnsImMessage = new HashMap<String, TableInfo.Column>(11);
        _columnsImMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("msg_id", new TableInfo.Column("msg_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("client_msg_id", new TableInfo.Column("client_msg_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("msg_type", new TableInfo.Column("msg_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("from_uid", new TableInfo.Column("from_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImMessage = new HashSet<TableInfo.Index>(1);
        // Both the eight column names and their eight sort orders are compared, so both lists must
        // keep the same order as the CREATE INDEX statement.
        _indicesImMessage.add(new TableInfo.Index("index_im_message_session_id_msg_id_uid_time_client_msg_id_msg_type_from_uid_sequence", false, Arrays.asList("session_id", "msg_id", "uid", "time", "client_msg_id", "msg_type", "from_uid", "sequence"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoImMessage = new TableInfo("im_message", _columnsImMessage, _foreignKeysImMessage, _indicesImMessage);
        final TableInfo _existingImMessage = TableInfo.read(db, "im_message");
        if (!_infoImMessage.equals(_existingImMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "im_message(game.hero.data.database.entity.im.DbImMessageInfo).\n"
                  + " Expected:\n" + _infoImMessage + "\n"
                  + " Found:\n" + _existingImMessage);
        }
        // uload_task_info expects twelve columns and a unique index on md5.
        final HashMap<String, TableInfo.Column> _columnsUloadTaskInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsUloadTaskInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskInfo.put("remote_path", new TableInfo.Column("remote_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskInfo.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskInfo.put("cur_size", new TableInfo.Column("cur_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskInfo.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskInfo.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskInfo.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskInfo.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskInfo.put("uload_type", new TableInfo.Column("uload_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskInfo.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskInfo.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUloadTaskInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUloadTaskInfo = new HashSet<TableInfo.Index>(1);
        _indicesUloadTaskInfo.add(new TableInfo.Index("index_uload_task_info_md5", true, Arrays.asList("md5"), Arrays.asList("ASC")));
        final TableInfo _infoUloadTaskInfo = new TableInfo("uload_task_info", _columnsUloadTaskInfo, _foreignKeysUloadTaskInfo, _indicesUloadTaskInfo);
        final TableInfo _existingUloadTaskInfo = TableInfo.read(db, "uload_task_info");
        if (!_infoUloadTaskInfo.equals(_existingUloadTaskInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "uload_task_info(game.hero.data.database.entity.upload.file.DbUloadTaskInfo).\n"
                  + " Expected:\n" + _infoUloadTaskInfo + "\n"
                  + " Found:\n" + _existingUloadTaskInfo);
        }
        // uload_task_split expects eight columns and two indexes.
        final HashMap<String, TableInfo.Column> _columnsUloadTaskSplit = new HashMap<String, TableInfo.Column>(8);
        _columnsUloadTaskSplit.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskSplit.put("origin_md5", new TableInfo.Column("origin_md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskSplit.put("uload_type", new TableInfo.Column("uload_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskSplit.put("remote_path", new TableInfo.Column("remote_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskSplit.put("split_path", new TableInfo.Column("split_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskSplit.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskSplit.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUloadTaskSplit.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUloadTaskSplit = new HashSet<TableInfo.ForeignKey>(0);
        // The indexes are kept in a set, so the order in which they are added does not matter.
        // Only their name, uniqueness and columns are compared.
        final HashSet<TableInfo.Index> _indicesUloadTaskSplit = new HashSet<TableInfo.Index>(2);
        _indicesUloadTaskSplit.add(new TableInfo.Index("index_uload_task_split_split_path", true, Arrays.asList("split_path"), Arrays.asList("ASC")));
        _indicesUloadTaskSplit.add(new TableInfo.Index("index_uload_task_split_origin_md5", false, Arrays.asList("origin_md5"), Arrays.asList("ASC")));
        final TableInfo _infoUloadTaskSplit = new TableInfo("uload_task_split", _columnsUloadTaskSplit, _foreignKeysUloadTaskSplit, _indicesUloadTaskSplit);
        final TableInfo _existingUloadTaskSplit = TableInfo.read(db, "uload_task_split");
        if (!_infoUloadTaskSplit.equals(_existingUloadTaskSplit)) {
          return new RoomOpenHelper.ValidationResult(false, "uload_task_split(game.hero.data.database.entity.upload.file.DbUloadTaskSplit).\n"
                  + " Expected:\n" + _infoUloadTaskSplit + "\n"
                  + " Found:\n" + _existingUloadTaskSplit);
        }
        // Reached only when all nineteen tables match. A null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e7e9324772265ddfdf96141ed755d4b6", "7c44a3386da9a5725932bd3fa3a0df3e");
    // The configuration gives the helper the context, the file name from config, and the callback
    // above, which receives the create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from config, so the builder decides which SQLite helper implementation
    // actually opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table that observers can watch. A query observed through Room is refreshed when
   * any listed table it reads changes, and an observer naming a table outside this list is
   * rejected. The two empty maps mean there are no FTS shadow tables and no views to map to their
   * base tables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "uload_apk_group","uload_apk_task","local_app_info","dload_group_info","dload_preview_info","dload_task_info","dload_extract_result","im_upload_apk_record","uload_apk_chat_param","update_task","im_unread_record","im_top_record","im_quiet_record","im_hide_record","image_uload_task","im_session","im_message","uload_task_info","uload_task_split");
  }

  /**
   * Deletes every row of the nineteen tables in one transaction, then compacts the file. The
   * schema and room_master_table are left untouched.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database may open the file first, running create, migration and
    // validation before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the RoomDatabase method rather than _db, so the invalidation tracker syncs
      // its triggers first and the deletes reach observers.
      super.beginTransaction();
      // The tables have no foreign keys, so the order of these deletes does not matter. DELETE
      // keeps AUTOINCREMENT counters: if the highest id ever used was 57, the next insert still
      // gets 58.
      _db.execSQL("DELETE FROM `uload_apk_group`");
      _db.execSQL("DELETE FROM `uload_apk_task`");
      _db.execSQL("DELETE FROM `local_app_info`");
      _db.execSQL("DELETE FROM `dload_group_info`");
      _db.execSQL("DELETE FROM `dload_preview_info`");
      _db.execSQL("DELETE FROM `dload_task_info`");
      _db.execSQL("DELETE FROM `dload_extract_result`");
      _db.execSQL("DELETE FROM `im_upload_apk_record`");
      _db.execSQL("DELETE FROM `uload_apk_chat_param`");
      _db.execSQL("DELETE FROM `update_task`");
      _db.execSQL("DELETE FROM `im_unread_record`");
      _db.execSQL("DELETE FROM `im_top_record`");
      _db.execSQL("DELETE FROM `im_quiet_record`");
      _db.execSQL("DELETE FROM `im_hide_record`");
      _db.execSQL("DELETE FROM `image_uload_task`");
      _db.execSQL("DELETE FROM `im_session`");
      _db.execSQL("DELETE FROM `im_message`");
      _db.execSQL("DELETE FROM `uload_task_info`");
      _db.execSQL("DELETE FROM `uload_task_split`");
      // Marks the transaction as successful. Without this, endTransaction would roll back every
      // delete above.
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete threw. In that case the transaction rolls back and the checkpoint
      // and VACUUM steps still follow before the exception propagates.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
      // transaction, endTransaction closed only the inner level, so VACUUM is skipped. Otherwise
      // VACUUM rebuilds the file and frees the pages the deletes emptied.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Room reads this map once while initialising. Each key is a DAO interface, and each value comes
   * from getRequiredConverters of the class that DAO's getter builds. For example, ReservedDao
   * maps to UnreadRecordDaoImpl, just as reservedDao() creates one.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UploadApkDao.class, ApkUploadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DownloadDao.class, DownloadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocalAppDao.class, LocalAppDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UploadApkRecordDao.class, UploadApkRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReservedDao.class, UnreadRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopSessionDao.class, TopRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuietSessionDao.class, QuietRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HiddenSessionDao.class, HideRecordDao.getRequiredConverters());
    _typeConvertersMap.put(UpdateTaskDao.class, UpdateTaskDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ImDao.class, MessageSessionDao.getRequiredConverters());
    _typeConvertersMap.put(UploadTaskDao.class, UploadTaskDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * The set is empty, so Room instantiates no spec classes, and the map it later passes to
   * getAutoMigrations holds none from here.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns eight migration objects. Each carries its own start and end version, and Room chains
   * them to bring an older file up to version 10. The spec map argument is not read. Room adds
   * each object only when the builder has no migration with the same start and end, so a manual
   * migration takes precedence.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[]{new FirstAutoMigration(), new Migration2To3(), new Migration4To5(),
        new Migration5To6(), new Migration6To7(), new Migration7To8(), new Migration8To9(), new Migration9To10()});
  }

  /**
   * Lazy initialisation with double-checked locking. If two threads call this first, both may see
   * null. One enters the lock and builds the ApkUploadDaoImpl, and the other re-checks inside the
   * lock, finds the field set and returns that same instance.
   */
  @Override
  public UploadApkDao uploadApkDao() {
    // Fast path once the DAO exists. The volatile read needs no lock.
    if (apkGroupDao != null) {
      return apkGroupDao;
    } else {
      // Every DAO getter locks on this same object, so first-time builds of different DAOs wait
      // for one another.
      synchronized(this) {
        // Re-checking inside the lock is what prevents a second instance from being built by a
        // thread that waited here.
        if(apkGroupDao == null) {
          apkGroupDao = new ApkUploadDaoImpl(this);
        }
        return apkGroupDao;
      }
    }
  }

  /**
   * Same lazy scheme as uploadApkDao(). It yields one UploadTaskDaoImpl per database instance,
   * bound to this instance's connection and tracker.
   */
  @Override
  public UploadTaskDao uploadTaskDao() {
    if (imMessageDao != null) {
      return imMessageDao;
    } else {
      synchronized(this) {
        if(imMessageDao == null) {
          imMessageDao = new UploadTaskDaoImpl(this);
        }
        return imMessageDao;
      }
    }
  }

  /**
   * Returns the single DownloadDaoImpl for this instance, built under the shared lock the first
   * time it is needed.
   */
  @Override
  public DownloadDao downloadDao() {
    if (localAppInfoDao != null) {
      return localAppInfoDao;
    } else {
      synchronized(this) {
        if(localAppInfoDao == null) {
          localAppInfoDao = new DownloadDaoImpl(this);
        }
        return localAppInfoDao;
      }
    }
  }

  /**
   * Returns the single LocalAppDaoImpl for this instance. Later calls return the cached field
   * without locking.
   */
  @Override
  public LocalAppDao localAppDao() {
    if (imSessionDao != null) {
      return imSessionDao;
    } else {
      synchronized(this) {
        if(imSessionDao == null) {
          imSessionDao = new LocalAppDaoImpl(this);
        }
        return imSessionDao;
      }
    }
  }

  /**
   * Returns the ImDao for this instance. It is built as a MessageSessionDao, the same class whose
   * converters getRequiredTypeConverters lists for ImDao.
   */
  @Override
  public ImDao imDao() {
    if (dloadGroupDao != null) {
      return dloadGroupDao;
    } else {
      synchronized(this) {
        if(dloadGroupDao == null) {
          dloadGroupDao = new MessageSessionDao(this);
        }
        return dloadGroupDao;
      }
    }
  }

  /**
   * Returns the HiddenSessionDao for this instance, built as a HideRecordDao the first time
   * through the lock.
   */
  @Override
  public HiddenSessionDao hiddenSessionDao() {
    if (dloadPreviewDao != null) {
      return dloadPreviewDao;
    } else {
      synchronized(this) {
        if(dloadPreviewDao == null) {
          dloadPreviewDao = new HideRecordDao(this);
        }
        return dloadPreviewDao;
      }
    }
  }

  /**
   * Returns the QuietSessionDao for this instance, built once as a QuietRecordDaoImpl and cached
   * for every later call.
   */
  @Override
  public QuietSessionDao quietSessionDao() {
    if (dloadTaskDao != null) {
      return dloadTaskDao;
    } else {
      synchronized(this) {
        if(dloadTaskDao == null) {
          dloadTaskDao = new QuietRecordDaoImpl(this);
        }
        return dloadTaskDao;
      }
    }
  }

  /**
   * Returns the TopSessionDao for this instance, built once as a TopRecordDaoImpl using the same
   * check, lock and re-check steps.
   */
  @Override
  public TopSessionDao topSessionDao() {
    if (dloadExtractDao != null) {
      return dloadExtractDao;
    } else {
      synchronized(this) {
        if(dloadExtractDao == null) {
          dloadExtractDao = new TopRecordDaoImpl(this);
        }
        return dloadExtractDao;
      }
    }
  }

  /**
   * Returns the ReservedDao for this instance, built as an UnreadRecordDaoImpl. It matches the
   * entry for ReservedDao in getRequiredTypeConverters.
   */
  @Override
  public ReservedDao reservedDao() {
    if (imUploadDao != null) {
      return imUploadDao;
    } else {
      synchronized(this) {
        if(imUploadDao == null) {
          imUploadDao = new UnreadRecordDaoImpl(this);
        }
        return imUploadDao;
      }
    }
  }

  /**
   * Returns the UploadApkRecordDao for this instance, built once as an UploadApkRecordDaoImpl.
   */
  @Override
  public UploadApkRecordDao uploadApkRecordDao() {
    if (updateTaskDao != null) {
      return updateTaskDao;
    } else {
      synchronized(this) {
        if(updateTaskDao == null) {
          updateTaskDao = new UploadApkRecordDaoImpl(this);
        }
        return updateTaskDao;
      }
    }
  }

  /**
   * Returns the UpdateTaskDao for this instance, built once as an UpdateTaskDaoImpl. Like every
   * getter here, it never returns null after the first call completes.
   */
  @Override
  public UpdateTaskDao updateTaskDao() {
    if (uloadTaskDao != null) {
      return uloadTaskDao;
    } else {
      synchronized(this) {
        if(uloadTaskDao == null) {
          uloadTaskDao = new UpdateTaskDaoImpl(this);
        }
        return uloadTaskDao;
      }
    }
  }
}
