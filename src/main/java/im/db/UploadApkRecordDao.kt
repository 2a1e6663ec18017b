/*
 * Keeps upload records in im_upload_apk_record: a Flow of one session's records newest first, a
 * plain read and delete by pkg_name, and an insert that keeps an existing row on conflict.
 */
package im.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import imupload.ImUploadRecordEntity
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class UploadApkRecordDao {

    @Query("select * from im_upload_apk_record where session=:session order by create_time desc;")
    abstract fun observeBySession(session: String): Flow<List<ImUploadRecordEntity>>

    @Query("select * from im_upload_apk_record where pkg_name=:pkgName ;")
    abstract fun getByPkgName(pkgName: String): List<ImUploadRecordEntity>

    @Query("delete from im_upload_apk_record where pkg_name=:pkgName;")
    abstract fun deleteByPkgName(pkgName: String)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertRecord(record: ImUploadRecordEntity)
}
