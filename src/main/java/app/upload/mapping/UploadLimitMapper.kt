/*
 * Builds an UploadLimit from a limit response. The maximum per call and the byte figure come from
 * the response, and the limit type comes from the constructor.
 */
package app.upload.mapping

import app.core.BaseMapper
import game.hero.data.network.entity.common.RespUloadLimitInfo
import uploadlimit.UploadLimit
import uploadlimit.UploadLimitType

class UploadLimitMapper(
    private val type: UploadLimitType
) : BaseMapper<RespUloadLimitInfo, UploadLimit>() {

    override fun convert(value: RespUloadLimitInfo): UploadLimit {
        return UploadLimit(
            type = type,
            maxOfOnce = value.maxOfOnce,
            bytes = value.bytes
        )
    }
}
