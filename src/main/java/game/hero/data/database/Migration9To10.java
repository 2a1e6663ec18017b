/*
 * Upgrades the Room database from schema 9 to 10 by dropping the three APK upload tables that
 * Migration7To8 created and creating a new set of upload tables in their place, with no rows
 * carried over. It then runs the spec's post-migrate hook.
 */
package game.hero.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import game.hero.data.database.migrations.Migration9Spec10;

class Migration9To10 extends Migration {

    /**
     * Kept only for the onPostMigrate call that closes migrate.
     */
    private final AutoMigrationSpec spec = new Migration9Spec10();

    public Migration9To10() {
        super(9, 10);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // 删除旧的表
        database.execSQL("DROP TABLE `uload_apk_task_split`");
        // Plain DROP TABLE throws if a table is missing, so each of these tables must exist at
        // version 9.
        database.execSQL("DROP TABLE `uload_apk_task_info`");
        // uload_task_info was dropped in the step to version 8 and is created again below with a
        // different column set; IF NOT EXISTS would skip that statement if a table of that name
        // were still present.
        database.execSQL("DROP TABLE `uload_apk_group_info`");

        // 创建新的表
        // 创建'分享的APK基本信息'
        database.execSQL("CREATE TABLE IF NOT EXISTS `uload_apk_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `pkg_name` TEXT NOT NULL, `sha256` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `version_name` TEXT NOT NULL, `is_game` INTEGER NOT NULL, `icon_host` TEXT NOT NULL, `icon_key` TEXT NOT NULL, `icon_from` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `submit_status` INTEGER NOT NULL)");
        // 创建'分享的APK基本信息'索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_uload_apk_group_pkg_name` ON `uload_apk_group` (`pkg_name`)");
        // 创建'上传APK记录'
        database.execSQL("CREATE TABLE IF NOT EXISTS `uload_apk_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkg_name` TEXT NOT NULL, `md5` TEXT NOT NULL, `is_default` INTEGER NOT NULL)");
        // 创建'上传APK记录'索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_uload_apk_task_pkg_name_md5` ON `uload_apk_task` (`pkg_name`, `md5`)");
        // 创建'上传APK详细记录'
        database.execSQL("CREATE TABLE IF NOT EXISTS `uload_task_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_path` TEXT NOT NULL, `file_path` TEXT NOT NULL, `cur_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `md5` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `uload_type` TEXT NOT NULL, `host` TEXT NOT NULL, `source` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        // 创建'上传APK详细记录'索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_uload_task_info_md5` ON `uload_task_info` (`md5`)");
        // 创建'上传分片详细记录'
        database.execSQL("CREATE TABLE IF NOT EXISTS `uload_task_split` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `origin_md5` TEXT NOT NULL, `uload_type` TEXT NOT NULL, `remote_path` TEXT NOT NULL, `split_path` TEXT NOT NULL, `total_size` INTEGER NOT NULL, `md5` TEXT NOT NULL, `status` INTEGER NOT NULL)");
        // 创建'上传分片详细记录'索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_uload_task_split_split_path` ON `uload_task_split` (`split_path`)");
        // Unlike the unique split_path index, this one allows many split rows to share one
        // origin_md5.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_uload_task_split_origin_md5` ON `uload_task_split` (`origin_md5`)");

        // Runs only after every table and index above exists.
        spec.onPostMigrate(database);
    }
}
