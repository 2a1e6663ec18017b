/*
 * A RoomDatabase whose open helper creates the five IM tables and two unique indexes at version 1,
 * so the IM DAOs can run on an in-memory database. The invalidation tracker names the same five
 * tables, which is how Room tells observable DAO queries that a table changed. clearAllTables and
 * onUpgrade do nothing.
 */
package app.im

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The IM tables of HeroDb (same CREATE statements), for the IM DAOs without the whole database. */
open class ImTestDb : RoomDatabase() {
    /**
     * The database name comes from the config. Room.inMemoryDatabaseBuilder leaves it null, so
     * SQLite keeps the database in memory.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE `im_session` (`id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `uid` TEXT NOT NULL, `update_time` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`id`))")
                        db.execSQL("CREATE TABLE `im_message` (`id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `uid` TEXT NOT NULL, `msg_id` TEXT NOT NULL, `client_msg_id` TEXT NOT NULL, `time` INTEGER NOT NULL, `msg_type` TEXT NOT NULL, `from_uid` TEXT NOT NULL, `sequence` INTEGER NOT NULL, `status` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`id`))")
                        // Top and quiet records are limited to one row per session by unique
                        // indexes on session_id. Hide records have no such index, so a session can
                        // be hidden more than once.
                        db.execSQL("CREATE TABLE `im_top_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL)")
                        db.execSQL("CREATE UNIQUE INDEX `unique top` ON `im_top_record` (`session_id`)")
                        db.execSQL("CREATE TABLE `im_quiet_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL)")
                        db.execSQL("CREATE UNIQUE INDEX `unique quiet` ON `im_quiet_record` (`session_id`)")
                        db.execSQL("CREATE TABLE `im_hide_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, `hide_time` INTEGER NOT NULL)")
                    }

                    // Callback(1) fixes the schema at version 1, so there is nothing to migrate.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )

    /**
     * The table names must match the CREATE statements; a table left out here would not notify
     * observers when it changes.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, "im_session", "im_message", "im_top_record", "im_quiet_record", "im_hide_record")

    override fun clearAllTables() = Unit
}

/** What Room.inMemoryDatabaseBuilder looks up by name. */
class ImTestDb_Impl : ImTestDb()
