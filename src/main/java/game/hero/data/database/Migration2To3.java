/*
 * Upgrades the Room database from schema 2 to 3: it adds two record tables, each held to one row
 * per session_id by a unique index, and rebuilds im_unread_record through a temporary table that
 * then takes the old name.
 */
package game.hero.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration2To3 extends Migration {

    public Migration2To3() {
        super(2, 3);
    }

    /**
     * The rebuild copies id along with the other columns, so existing ids stay the same. The
     * unread index is created only after the rename, because dropping the old table also drops its
     * indexes. Creating that index fails if two copied rows share a session_id and message_id.
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // 创建'账户置顶记录'
        database.execSQL("CREATE TABLE IF NOT EXISTS `im_top_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL)");
        // 创建'账户置顶记录'索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `unique top` ON `im_top_record` (`session_id`)");
        // 创建'账户静默记录'
        database.execSQL("CREATE TABLE IF NOT EXISTS `im_quiet_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL)");
        // 创建'账户静默记录'索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `unique quiet` ON `im_quiet_record` (`session_id`)");

        // 创建临时消息未读表
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_im_unread_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, `message_id` TEXT NOT NULL, `has_read` INTEGER NOT NULL)");
        // 将旧的数据拷贝到新的表
        database.execSQL("INSERT INTO `_new_im_unread_record` (`id`,`session_id`,`message_id`,`has_read`) SELECT `id`,`session_id`,`message_id`,`has_read` FROM `im_unread_record`");
        // 删除旧表
        database.execSQL("DROP TABLE `im_unread_record`");
        // 新表重名为旧表名
        database.execSQL("ALTER TABLE `_new_im_unread_record` RENAME TO `im_unread_record`");
        // 创建'消息未读记录'索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `unique unread` ON `im_unread_record` (`session_id`, `message_id`)");

    }
}
