/*
 * Upgrades a version-3 database to version 4 by hand, because the auto-migration list skips this
 * step. migrate creates the new dload_ and uload_ tables, copies surviving download data into
 * them, then drops the old download and upload tables. Creation must come first and dropping last,
 * because the copy statements read the old tables and write the new ones. Copied rows link by
 * apk_id instead of the old group_id.
 */
package game.hero.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration3Spec4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //创建新表
        createNewTables(database)
        //转移旧表数据到新表
        migrationDownloadGroupData(database)
    }

    private fun createNewTables(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS keeps any same-named table as it is, so its columns must already match the
        // version-4 entities or Room's post-migration schema check fails.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `dload_extract_result` (
                |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                |`apk_id` TEXT NOT NULL, 
                |`task_id` TEXT NOT NULL, 
                |`path` TEXT NOT NULL)
            """.trimMargin()
        )
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dload_extract_result_apk_id_task_id_path` ON `dload_extract_result` (`apk_id`, `task_id`, `path`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `uload_group_info` (`submit` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `pkg_name` TEXT NOT NULL, `sha256` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `version_name` TEXT NOT NULL, `is_game` INTEGER NOT NULL, `icon_host` TEXT NOT NULL, `icon_key` TEXT NOT NULL, `icon_from` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)")
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `dload_group_info` (
            |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
            |`apk_id` TEXT NOT NULL, 
            |`label` TEXT NOT NULL, 
            |`icon_url` TEXT NOT NULL, 
            |`pkg_name` TEXT NOT NULL, 
            |`version_name` TEXT NOT NULL, 
            |`version_code` INTEGER NOT NULL, 
            |`create_time` INTEGER NOT NULL)
            """.trimMargin()
        )
        database.execSQL("CREATE TABLE IF NOT EXISTS `uload_chat_param` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkg_name` TEXT NOT NULL, `chat_group_id` TEXT NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `dload_task_info` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT NOT NULL, `apk_id` TEXT NOT NULL, `url` TEXT NOT NULL, `file_path` TEXT NOT NULL, `cur_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `status` INTEGER NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `uload_task_info` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkg_name` TEXT NOT NULL, `upload_name` TEXT NOT NULL, `task_id` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `cur_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `md5` TEXT NOT NULL, `type` TEXT NOT NULL, `host` TEXT NOT NULL, `key` TEXT NOT NULL, `from` INTEGER NOT NULL, `status` INTEGER NOT NULL)")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_uload_task_info_pkg_name_file_path` ON `uload_task_info` (`pkg_name`, `file_path`)")
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `dload_preview_info` (
            |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
            |`album_id` TEXT, 
            |`has_stocker` INTEGER NOT NULL, 
            |`position` INTEGER NOT NULL, `apk_id` TEXT NOT NULL, 
            |`label` TEXT NOT NULL, 
            |`icon_url` TEXT NOT NULL, 
            |`pkg_name` TEXT NOT NULL, 
            |`version_name` TEXT NOT NULL, 
            |`version_code` INTEGER NOT NULL, 
            |`create_time` INTEGER NOT NULL)
            """.trimMargin()
        )
    }

    private fun migrationDownloadGroupData(database: SupportSQLiteDatabase) {
        //删除旧表中非下载任务对应的数据
        database.execSQL("delete from download_group_info where type !=0;")
        //删除下载失败的数据
        database.execSQL("delete from download_task_info where total_size=100 and cur_size=0 and status=5;")
        //转移旧表中数据到新表
        database.execSQL("insert into dload_group_info(apk_id,label,icon_url,pkg_name,version_name,version_code,create_time)  select apk_id,label,icon_url,pkg_name,version_name,version_code,create_time from download_group_info")
        //转移旧表中数据到新表,只转移能关联到组数据的提取结果
        database.execSQL("insert into dload_extract_result(apk_id,task_id,path) select d_group.apk_id,d_ext.task_id,d_ext.path from download_extract_result as d_ext left join download_group_info as d_group on d_ext.group_id =d_group.id group by task_id,path having apk_id is not null")
        //转移旧表中数据到新表,只转移能关联到组数据的任务信息
        database.execSQL("insert into dload_task_info(task_id,apk_id,url,file_path,cur_size,total_size,status) select task_id,apk_id,url,file_path,cur_size,total_size,status from download_task_info as d_task left join download_group_info as d_group on d_task.group_id=d_group.id where apk_id is not null")

        //删除无用表
        //删除下载组表、提取结果表和任务信息表
        database.execSQL("DROP TABLE `download_group_info`")
        // Like the drop above, DROP TABLE without IF EXISTS throws on a missing table, so all five
        // old tables must exist for this step to finish.
        database.execSQL("DROP TABLE `download_extract_result`")
        database.execSQL("DROP TABLE `download_task_info`")
        //删除旧的上传表
        database.execSQL("DROP TABLE `upload_group_info`")
        database.execSQL("DROP TABLE `upload_task_info`")
    }
}
