/*
 * Upgrades the Room database from schema 8 to 9 by adding pkg_name to dload_task_info and
 * rebuilding dload_extract_result with a pkg_name column. It then runs the spec's post-migrate
 * hook.
 */
package game.hero.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import game.hero.data.database.migrations.Migration8Spec9;

class Migration8To9 extends Migration {

    private final AutoMigrationSpec spec = new Migration8Spec9();

    public Migration8To9() {
        super(8, 9);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // 下载任务添加包名字段
        database.execSQL("ALTER TABLE `dload_task_info` ADD COLUMN `pkg_name` TEXT NOT NULL DEFAULT ''");


        // 创建临时下载APK提取结果表
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_dload_extract_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apk_id` TEXT NOT NULL, `pkg_name` TEXT NOT NULL DEFAULT '', `task_id` TEXT NOT NULL, `path` TEXT NOT NULL)");
        // 将旧的数据拷贝到新的表
        database.execSQL("INSERT INTO `_new_dload_extract_result` (`id`,`apk_id`,`task_id`,`path`) SELECT `id`,`apk_id`,`task_id`,`path` FROM `dload_extract_result`");
        // 删除旧表
        database.execSQL("DROP TABLE `dload_extract_result`");
        // 新表重名为旧表名
        database.execSQL("ALTER TABLE `_new_dload_extract_result` RENAME TO `dload_extract_result`");
        // 创建'下载APK提取结果'索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dload_extract_result_pkg_name_task_id_path` ON `dload_extract_result` (`pkg_name`, `task_id`, `path`)");

        // The copy into the rebuilt table leaves out pkg_name, so every carried-over row holds the
        // same column default. The unique (pkg_name, task_id, path) index therefore fails to build
        // if two old rows share a task_id and path.
        spec.onPostMigrate(database);

    }
}
