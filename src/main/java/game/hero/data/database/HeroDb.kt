/*
 * Declares the app's Room database at schema version 10. It lists the entity tables, the
 * auto-migrations that upgrade older files one version at a time, the type converters shared by
 * the whole database, and one abstract accessor per DAO that Room's generated subclass implements.
 * Spec classes from the migrations package plug into the auto-migration chain for steps that
 * delete or rename tables or columns.
 */
package game.hero.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.upload2.UploadApkChatParam
import app.upload2.UploadApkGroup
import app.upload2.UploadApkTask
import app.upload2.UploadStatus
import app.im.db.HideRecord
import app.im.db.MessageInfo
import app.im.db.QuietRecord
import app.im.db.SessionInfo
import app.im.db.TopRecord
import app.im.db.UnreadRecord
import game.hero.data.database.migrations.Migration4Spec5
import game.hero.data.database.migrations.Migration7Spec8
import game.hero.data.database.migrations.Migration8Spec9
import game.hero.data.database.migrations.Migration9Spec10
import im.db.DownloadDao
import im.db.HiddenSessionDao
import im.db.ImDao
import im.db.LocalAppDao
import im.db.QuietSessionDao
import im.db.ReservedDao
import im.db.TopSessionDao
import im.db.UpdateTaskDao
import im.db.UploadApkDao
import im.db.UploadApkRecordDao
import im.db.UploadTaskDao
import download.DloadExtractResultEntity
import download.DloadGroupInfoEntity
import download.DloadPreviewInfoEntity
import download.DloadTaskInfoEntity
import download.ParamConverters
import imupload.ImUploadRecordEntity
import appupdate.UpdateTaskEntity
import localapp.LocalAppInfoEntity
import uploadtask.UloadTaskInfoEntity
import uploadtask.UloadTaskSplitEntity

/**
 * Changing any entity's table means raising version and adding a matching migration. With
 * exportSchema true, Room writes one schema JSON per version, which auto-migrations compare to
 * generate their SQL. The chain has no 3→4 step, so opening a version-3 file needs the manual
 * Migration3Spec4, a Migration(3, 4), supplied for that step, or Room finds no upgrade path.
 */
@Database(
    version = 10,
    exportSchema = true,
    entities = [
        //上传
        UploadApkGroup::class,
        UploadApkTask::class,
        ImUploadRecordEntity::class,
        //下载
        DloadGroupInfoEntity::class,
        DloadTaskInfoEntity::class,
        DloadExtractResultEntity::class,
        DloadPreviewInfoEntity::class,
        //聊天
        UloadTaskInfoEntity::class,
        UploadApkChatParam::class,
        LocalAppInfoEntity::class,
        //im
        UnreadRecord::class,
        TopRecord::class,
        QuietRecord::class,
        HideRecord::class,
        UloadTaskSplitEntity::class,
        SessionInfo::class,
        MessageInfo::class,
        UpdateTaskEntity::class
    ],
    autoMigrations = [
        AutoMigration(
            from = 1,
            to = 2
        ),
        AutoMigration(
            from = 2,
            to = 3
        ),
        AutoMigration(
            from = 4,
            to = 5,
            spec = Migration4Spec5::class
        ),
        AutoMigration(
            from = 5,
            to = 6
        ),
        AutoMigration(
            from = 6,
            to = 7
        ),
        AutoMigration(
            from = 7,
            to = 8,
            spec = Migration7Spec8::class
        ),
        AutoMigration(
            from = 8,
            to = 9,
            spec = Migration8Spec9::class
        ),
        AutoMigration(
            from = 9,
            to = 10,
            spec = Migration9Spec10::class
        )
    ]
)
/**
 * Converters listed here apply to every entity and DAO in this database, not to one table.
 */
@TypeConverters(
    ParamConverters::class,
    UploadStatus.SubmitStatusConverter::class,
)
/**
 * One accessor per DAO; HeroDb_Impl builds each on first use.
 */
internal abstract class HeroDb : RoomDatabase() {
    // Room checks DAO queries against the entity list at compile time, so a query on a table
    // missing from entities fails the build; new tables go into that list too.
    abstract fun imDao(): ImDao

    abstract fun downloadDao(): DownloadDao

    abstract fun reservedDao(): ReservedDao

    abstract fun uploadTaskDao(): UploadTaskDao

    abstract fun updateTaskDao(): UpdateTaskDao

    abstract fun localAppDao(): LocalAppDao

    abstract fun uploadApkDao(): UploadApkDao

    abstract fun quietSessionDao(): QuietSessionDao

    abstract fun uploadApkRecordDao(): UploadApkRecordDao

    abstract fun hiddenSessionDao(): HiddenSessionDao

    abstract fun topSessionDao(): TopSessionDao
}
