/*
 * Upgrades the Room database from schema 6 to 7 by creating im_hide_record with a unique
 * session_id index.
 */
package game.hero.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration6To7 extends Migration {

    public Migration6To7() {
        super(6, 7);
    }

    /**
     * IF NOT EXISTS turns both statements into no-ops if the table or index already exists.
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // 创建'im隐藏记录'
        database.execSQL("CREATE TABLE IF NOT EXISTS `im_hide_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, `hide_time` INTEGER NOT NULL)");
        // 创建'im隐藏记录'索引
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_hide_record_session_id` ON `im_hide_record` (`session_id`)");


    }
}
