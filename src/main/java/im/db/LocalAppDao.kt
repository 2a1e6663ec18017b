/*
 * Keeps the local app list in local_app_info, keyed by pkg_name, with Flows for one app or all
 * apps, plain reads and a transactional replace.
 */
package im.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import localapp.LocalAppInfoEntity

@Dao
internal abstract class LocalAppDao {

    @Query("select * from local_app_info where pkg_name=:pkgName limit 1;")
    abstract fun observeApp(pkgName: String): Flow<LocalAppInfoEntity?>

    @Query("select * from local_app_info order by install_time desc;")
    abstract fun observeAllApps(): Flow<List<LocalAppInfoEntity>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insertApps(apps: List<LocalAppInfoEntity>)

    /**
     * Deletes pkgList's rows and then inserts appList in one transaction. The two lists are
     * independent: a package in pkgList but not in appList ends up removed, and an app whose row
     * survives the delete is skipped by IGNORE.
     */
    @Transaction
    open fun replaceApps(pkgList: List<String>, appList: List<LocalAppInfoEntity>) {
        deleteByPkgNames(pkgList)
        insertApps(appList)
    }

    @Query("delete from  local_app_info  where pkg_name in (:list);")
    abstract fun deleteByPkgNames(list: List<String>)

    @Query("select * from local_app_info order by update_time desc;")
    abstract fun getAllApps(): List<LocalAppInfoEntity>


    @Query("select * from local_app_info where pkg_name=:pkgName;")
    abstract fun getAppByPkgName(pkgName: String): LocalAppInfoEntity?

    @Query("update local_app_info set can_upload=0,apk_id=:apkId where pkg_name=:pkgName;")
    abstract fun updateApkId(pkgName: String, apkId: String)
}
