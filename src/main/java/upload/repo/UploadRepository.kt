/*
 * Declares the upload operations. It exposes flows of group metadata and per-package status,
 * suspending calls to start and submit uploads, plain calls to cancel or remove an upload by
 * package name, and a report call returning a flow.
 */
package upload.repo

import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector
import game.hero.data.entity.media.OssImageInfo
import kotlinx.coroutines.flow.Flow
import upload.model.UloadGroupInfo
import upload.model.UloadGroupStatus

interface UploadRepository {
    fun observeUploadGroups(): Flow<List<UloadGroupInfo>> // group 元信息
    /**
     * The status lookup is keyed by package name, version code and sha256 together, not by the
     * name alone.
     */
    fun observeUploadStatus(
        pkgName: String,
        versionCode: Long,
        sha256: String,
    ): Flow<UloadGroupStatus> // 进度 / 状态
    fun observePkgCaches(pkgNameList: List<String>): Flow<List<UloadGroupStatus>>

    suspend fun uploadPkgs(pkgList: List<String>)
    /**
     * groupId and session are both nullable, so a submission can omit either.
     */
    suspend fun submitUpload(
        pkgName: String,
        versionCode: Long,
        sha256: String,
        groupId: String?,
        session: SessionSelector?,
    )

    fun cancelUpload(pkgName: String)

    fun removeUpload(pkgName: String)

    /**
     * The report's outcome arrives as a Flow of strings rather than as a direct return value.
     */
    fun reportUpload(
        needUpload: Boolean,
        apkId: String,
        pkgName: String,
        reason: String,
        imageStatusList: List<OssImageInfo>,
        apkType: Int,
    ): Flow<String>
}
