/*
 * Tells Room's 7→8 auto-migration which six tables and which column were removed on purpose and
 * which column was renamed, since Room cannot infer a deletion or rename from the two schemas
 * alone. No post-migration SQL runs.
 */
package game.hero.data.database.migrations

import androidx.room.DeleteColumn
import androidx.room.DeleteTable
import androidx.room.RenameColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteTable.Entries(
    DeleteTable(
        tableName = "uload_group_info",
    ),
    DeleteTable(
        tableName = "uload_chat_param",
    ),
    DeleteTable(
        tableName = "uload_task_info",
    ),
    DeleteTable(
        tableName = "im_upload_record",
    ), DeleteTable(
        tableName = "im_upload_group_info",
    ), DeleteTable(
        tableName = "im_upload_task_info",
    )
)
@DeleteColumn(tableName = "image_uload_task",columnName = "task_id")
@RenameColumn(tableName = "im_upload_record",fromColumnName = "session_id",toColumnName ="session" )
class Migration7Spec8 : AutoMigrationSpec
