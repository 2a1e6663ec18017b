/*
 * Works out the InstallState of a local item of any type T by matching it against a list of upload
 * group statuses. The four getters extract the package name, version code, sha256 and can-upload
 * flag from T.
 */
package app.upload.mapping

import app.core.BaseMapper
import game.hero.data.entity.uload.UloadStatus
import app.install.InstallState
import upload.model.UloadGroupStatus

/**
 * 转换上传状态
 */
class ApkUploadStatusMapper<T>(
    private val uploadList: List<UloadGroupStatus>,
    private val pkgNameGetter: (T) -> String,
    private val versionCodeGetter: (T) -> Long,
    private val sha256Getter: (T) -> String,
    private val canUploadGetter: (T) -> Boolean
) : BaseMapper<T, InstallState>() {

    override fun convert(value: T): InstallState {
        val pkgName = pkgNameGetter(value)
        val versionCode = versionCodeGetter(value)
        val sha256 = sha256Getter(value)
        val canUpload = canUploadGetter(value)
        // The first entry whose package name, version code and sha256 all match is used, and any
        // later duplicates are ignored.
        val uploadStatus = uploadList.find {
            it.pkgName == pkgName && it.versionCode == versionCode && it.sha256== sha256
        }
        val installState = uploadStatus?.let {
            when (it.status) {
                is UloadStatus.Fail -> InstallState.Removing.RemoveFailed(pkgName, it.progress)
                is UloadStatus.Paused -> InstallState.Removing.RemovePaused(pkgName, it.progress)
                is UloadStatus.Working -> InstallState.Removing.RemoveWorking(
                    pkgName,
                    it.progress,
                    it.curSize,
                    it.totalSize
                )

                is UloadStatus.Success -> InstallState.Opening.Launch(pkgName)
                else -> null
            }
        }
        // When there is no match, or the status is not Fail, Paused, Working or Success, the
        // result is Removable if uploading is allowed and Launch otherwise.
        return  installState?: if (canUpload){
            InstallState.Removing.Removable(pkgName,versionCode,sha256)
        }else  InstallState.Opening.Launch(pkgName)

    }
}
