/*
 * Converts an upload group entity into an InstallTask. Ids, session info and the apk list are
 * copied, and the group status is translated by UloadGroupStatusMapper.
 */
package app.core

import status.InstallTask
import uploadgroup.UloadGroupInfoEntity

object UploadTaskMapper : BaseMapper<UloadGroupInfoEntity, InstallTask>() {
    override fun convert(value: UloadGroupInfoEntity): InstallTask {
        return InstallTask(
            softId = value.softId,
            userId = value.userId,
            sessionInfo = value.sessionInfo,
            status = UloadGroupStatusMapper.map(value.status),
            apkList = value.apkList
        )
    }
}
