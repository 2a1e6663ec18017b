/*
 * Runs after Room's 8→9 auto-migration. It fills pkg_name on extract results and tasks from the
 * dload_group_info row with the same apk_id, then deletes rows in all three tables that have no
 * name.
 */
package game.hero.data.database.migrations

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8Spec9 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        //重设缺失的包名
        db.execSQL("update dload_extract_result set pkg_name = ifnull((select pkg_name from dload_group_info where dload_extract_result.apk_id = dload_group_info.apk_id),'');")
        db.execSQL("update dload_task_info set pkg_name = ifnull((select pkg_name from dload_group_info where dload_task_info.apk_id = dload_group_info.apk_id),'');")
        //删除无用的数据
        db.execSQL("delete from dload_extract_result where pkg_name is null or pkg_name ='';")
        db.execSQL("delete from dload_task_info where pkg_name is null or pkg_name ='';")
        db.execSQL("delete from dload_group_info where pkg_name is null or pkg_name ='';")
    }
}
