/*
 * Upgrades the Room database from schema 7 to 8. It drops six upload tables without keeping their
 * rows, creates new APK-sharing and IM tables, rebuilds image_uload_task without its task_id
 * column, and then runs the spec's post-migrate hook. The drops come first and use plain DROP
 * TABLE, so all six tables must exist at version 7 or the migration throws.
 */
package game.hero.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import game.hero.data.database.migrations.Migration7Spec8;

class Migration7To8 extends Migration {

    /**
     * Held only for its onPostMigrate hook at the end of migrate.
     */
    private final AutoMigrationSpec spec = new Migration7Spec8();

    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // 删除旧的表
        database.execSQL("DROP TABLE `im_upload_task_info`");
        // Each drop discards that table's rows and indexes; nothing from these tables is copied
        // into the new ones.
        database.execSQL("DROP TABLE `im_upload_group_info`");
        database.execSQL("DROP TABLE `im_upload_record`");
        database.execSQL("DROP TABLE `uload_task_info`");
        database.execSQL("DROP TABLE `uload_chat_param`");
        // The uload_apk_chat_param table created below gets no index, so nothing stops several
        // rows from sharing a pkg_name.
        database.execSQL("DROP TABLE `uload_group_info`");

        // 创建新表
        // 创建'分享的APK基本信息'
        database.execSQL("CREATE TABLE IF NOT EXISTS `uload_apk_group_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `pkg_name` TEXT NOT NULL, `sha256` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `version_name` TEXT NOT NULL, `is_game` INTEGER NOT NULL, `icon_host` TEXT NOT NULL, `icon_key` TEXT NOT NULL, `icon_from` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `has_submit` INTEGER NOT NULL)");
        // 创建'分享的APK基本信息'索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_uload_apk_group_info_pkg_name` ON `uload_apk_group_info` (`pkg_name`)");
        // 创建'分享的APK详细信息'
        database.execSQL("CREATE TABLE IF NOT EXISTS `uload_apk_task_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkg_name` TEXT NOT NULL, `remote_path` TEXT NOT NULL, `file_path` TEXT NOT NULL, `cur_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `md5` TEXT NOT NULL, `type` TEXT NOT NULL, `host` TEXT NOT NULL, `source` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        // 创建'分享的APK详细信息'索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_uload_apk_task_info_pkg_name_file_path` ON `uload_apk_task_info` (`pkg_name`, `file_path`)");
        // 创建'切割APK记录',只适用分享
        database.execSQL("CREATE TABLE IF NOT EXISTS `uload_apk_task_split` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkg_name` TEXT NOT NULL, `remote_path` TEXT NOT NULL, `origin_path` TEXT NOT NULL, `split_path` TEXT NOT NULL, `total_size` INTEGER NOT NULL, `md5` TEXT NOT NULL, `status` INTEGER NOT NULL)");
        // 创建'切割APK记录'索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_uload_apk_task_split_pkg_name_split_path` ON `uload_apk_task_split` (`pkg_name`, `split_path`)");
        // 创建'im_分享APK记录'
        database.execSQL("CREATE TABLE IF NOT EXISTS `im_upload_apk_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session` TEXT NOT NULL, `pkg_name` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
        // 创建'im_分享APK记录'索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_upload_apk_record_pkg_name_session` ON `im_upload_apk_record` (`pkg_name`, `session`)");
        // 创建APK分享对话参数
        database.execSQL("CREATE TABLE IF NOT EXISTS `uload_apk_chat_param` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkg_name` TEXT NOT NULL, `chat_group_id` TEXT NOT NULL)");

        // im_session is keyed by a text id rather than an autoincrement integer, so callers must
        // supply the id on insert.
        database.execSQL("CREATE TABLE IF NOT EXISTS `im_session` (`id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `uid` TEXT NOT NULL, `update_time` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // This index is not unique, so several rows may share the same session_id and uid pair.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_im_session_session_id_uid` ON `im_session` (`session_id`, `uid`)");
        // im_message is also keyed by a text id; msg_id and client_msg_id are ordinary columns
        // with no uniqueness of their own.
        database.execSQL("CREATE TABLE IF NOT EXISTS `im_message` (`id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `uid` TEXT NOT NULL, `msg_id` TEXT NOT NULL, `client_msg_id` TEXT NOT NULL, `time` INTEGER NOT NULL, `msg_type` TEXT NOT NULL, `from_uid` TEXT NOT NULL, `sequence` INTEGER NOT NULL, `status` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // A plain composite index over eight columns. SQLite can use it for lookups that constrain
        // session_id, the leftmost column, either alone or together with the columns that follow
        // it in order.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_im_message_session_id_msg_id_uid_time_client_msg_id_msg_type_from_uid_sequence` ON `im_message` (`session_id`, `msg_id`, `uid`, `time`, `client_msg_id`, `msg_type`, `from_uid`, `sequence`)");

        // 创建临时图片上传任务表
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_image_uload_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `md5` TEXT NOT NULL, `local_path` TEXT NOT NULL DEFAULT '', `width` INTEGER NOT NULL DEFAULT 0, `height` INTEGER NOT NULL DEFAULT 0, `cur_size` INTEGER NOT NULL DEFAULT 0, `total_size` INTEGER NOT NULL DEFAULT 100, `remote_host` TEXT NOT NULL DEFAULT '', `remote_path` TEXT NOT NULL DEFAULT '', `source` INTEGER NOT NULL DEFAULT 0, `status` INTEGER NOT NULL)");
        // 将旧的数据拷贝到新的表
        database.execSQL("INSERT INTO `_new_image_uload_task` (`id`,`md5`,`local_path`,`width`,`height`,`cur_size`,`total_size`,`remote_host`,`remote_path`,`source`,`status`) SELECT `id`,`md5`,`local_path`,`width`,`height`,`cur_size`,`total_size`,`remote_host`,`remote_path`,`source`,`status` FROM `image_uload_task`");
        // 删除旧表
        database.execSQL("DROP TABLE `image_uload_task`");
        // 新表重名为旧表名
        database.execSQL("ALTER TABLE `_new_image_uload_task` RENAME TO `image_uload_task`");
        // 创建'图片上传任务'索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_image_uload_task_md5` ON `image_uload_task` (`md5`)");

        // By the time the hook runs, image_uload_task has been rebuilt from a column list that
        // leaves out task_id, so those values are gone while ids and all other fields carry over
        // unchanged. Its md5 index has also been created again, because dropping the old table
        // removed the index of the same name.
        spec.onPostMigrate(database);
    }
}
