/*
 * Turns an upload session entity into a UloadStatus chosen by its status key. The session info and
 * user id are carried over wherever the chosen variant has room for them.
 */
package app.core

import game.hero.data.entity.uload.UloadStatus
import uploadentity.ImSessionEntity
import uploadentity.UloadStatusKey

object UloadStatusMapper : BaseMapper<ImSessionEntity, UloadStatus>() {
    override fun convert(value: ImSessionEntity): UloadStatus {
        return when (value.uloadStatusKey) {
            // Working and Uploading both map to Working. Succeeded keeps only the user id, and
            // Unknown carries no data.
            UloadStatusKey.Working, UloadStatusKey.Uploading -> UloadStatus.Working(
                value.sessionInfo,
                value.userId
            )

            UloadStatusKey.Failed -> UloadStatus.Fail(value.sessionInfo, value.userId)
            UloadStatusKey.Paused -> UloadStatus.Paused(value.sessionInfo, value.userId)
            UloadStatusKey.Succeeded -> UloadStatus.Success(value.userId)
            UloadStatusKey.Unknown -> UloadStatus.Unknown
        }
    }
}
