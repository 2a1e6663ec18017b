package app.chat.mapper

import app.chat.verify.LanleRiaCount
import app.core.BaseMapper
import game.hero.data.network.entity.chat.RespLanleRiaCountInfo

object LanleRiaCountMapper : BaseMapper<RespLanleRiaCountInfo, LanleRiaCount>() {
    override fun convert(resp: RespLanleRiaCountInfo): LanleRiaCount {
        // All three fields pass through unchanged; counts are neither clamped nor checked.
        return LanleRiaCount(
            status = resp.status,
            applyCount = resp.applyCount,
            invitationCount = resp.invitationCount
        )
    }
}
