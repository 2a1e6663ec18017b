/*
 * Upgrades the Room database from schema 4 to 5 by adding columns to two tables and rebuilding
 * local_app_info through a temporary table. It then hands the database to the spec's post-migrate
 * hook.
 */
package game.hero.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import game.hero.data.database.migrations.Migration4Spec5;

class Migration4To5 extends Migration {

    /**
     * Held only for its onPostMigrate hook, which migrate calls after every SQL step has run.
     */
    private final AutoMigrationSpec spec = new Migration4Spec5();

    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // 添加新字段
        database.execSQL("ALTER TABLE `local_app_info` ADD COLUMN `is_system` INTEGER NOT NULL DEFAULT 0");
        // SQLite accepts a NOT NULL column in ALTER TABLE only when it has a non-null default, so
        // each existing unread row gets sequence_id 0.
        database.execSQL("ALTER TABLE `im_unread_record` ADD COLUMN `sequence_id` INTEGER NOT NULL DEFAULT 0");

        // 创建临时本地应用信息表
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_local_app_info` (`pkg_name` TEXT NOT NULL, `label` TEXT NOT NULL, `install_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `version_code` INTEGER NOT NULL, `version_name` TEXT NOT NULL, `is_system` INTEGER NOT NULL DEFAULT 0, `is_game` INTEGER NOT NULL, `icon_path` TEXT NOT NULL, `sha256` TEXT NOT NULL, `remote_version_code` INTEGER NOT NULL, `remote_version_name` TEXT NOT NULL, `remote_size` INTEGER NOT NULL, `apk_id` TEXT NOT NULL, `can_upload` INTEGER NOT NULL, `can_share` INTEGER NOT NULL, PRIMARY KEY(`pkg_name`))");
        // 将旧的数据拷贝到新的表
        database.execSQL("INSERT INTO `_new_local_app_info` (`pkg_name`,`label`,`install_time`,`update_time`,`version_code`,`version_name`,`is_game`,`icon_path`,`sha256`,`remote_version_code`,`remote_version_name`,`remote_size`,`apk_id`,`can_upload`,`can_share`) SELECT `pkg_name`,`label`,`install_time`,`update_time`,`version_code`,`version_name`,`is_game`,`icon_path`,`sha256`,`remote_version_code`,`remote_version_name`,`remote_size`,`apk_id`,`can_upload`,`can_share` FROM `local_app_info`");
        // 删除旧表
        database.execSQL("DROP TABLE `local_app_info`");
        // 新表重名为旧表名
        database.execSQL("ALTER TABLE `_new_local_app_info` RENAME TO `local_app_info`");


        // Runs after the rebuild, which copied every column except is_system, so each carried-over
        // app row holds that column's default 0 when the hook sees the table.
        spec.onPostMigrate(database);

    }
}
