/*
 * Hook for the 4→5 auto-migration: @DeleteColumn lets Room drop has_report from local_app_info,
 * and onPostMigrate then empties im_unread_record.
 */
package game.hero.data.database.migrations

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

@DeleteColumn(
    tableName = "local_app_info",
    columnName = "has_report"
)
class Migration4Spec5 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM im_unread_record;")
    }
}
