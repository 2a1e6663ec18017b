/*
 * Gives Room's 9→10 auto-migration the three uload_apk tables to drop; onPostMigrate adds no SQL
 * after Room's generated statements.
 */
package game.hero.data.database.migrations

import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

@DeleteTable.Entries(
    DeleteTable(
        tableName = "uload_apk_group_info",
    ),
    DeleteTable(
        tableName = "uload_apk_task_info",
    ),
    DeleteTable(
        tableName = "uload_apk_task_split",
    )
)
class Migration9Spec10 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        //此处不需要干任何事
    }
}
