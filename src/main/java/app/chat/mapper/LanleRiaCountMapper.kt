package app.chat.mapper

import game.hero.data.entity.message.GroupVerifyCount
import app.core.BaseMapper
import game.hero.data.network.entity.chat.RespLanleRiaCountInfo

object LanleRiaCountMapper : BaseMapper<RespLanleRiaCountInfo, GroupVerifyCount>() {
    override fun convert(resp: RespLanleRiaCountInfo): GroupVerifyCount {
        // Applications and invitations both wait for the user; counts are neither clamped nor checked.
        return GroupVerifyCount(count = resp.applyCount + resp.invitationCount)
    }
}
