package download

import item2.DloadFile
import item2.DownloadGroupInfo
import item2.DownloadItem
import kotlinx.coroutines.flow.Flow

/**
 * The app's download records: one group per package (its version and files), a task per file,
 * previews of downloads not started yet, and the files extracted from finished tasks.
 */
interface DownloadRepository {
    fun createDownload(
        apkId: String,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        dloadFileList: List<DloadFile>
    )

    fun createPreDownload(
        apkId: String,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        flag: Boolean,
        extra: String?,
        level: Int
    )

    fun pause(pkgName: String)

    fun resume(pkgName: String)

    fun extractFile(pkgName: String)

    suspend fun listFilePaths(pkgName: String): List<String>

    fun delete2(pkgList: List<String>, isDelFile: Boolean)

    suspend fun reconcileDuplicates()

    fun loadDloadStatus(pkgName: String): Flow<DownloadItem?>

    fun loadDloadList(): Flow<List<DownloadGroupInfo>>
}
