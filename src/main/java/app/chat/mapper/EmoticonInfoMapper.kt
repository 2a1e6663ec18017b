package app.chat.mapper

import app.chat.emoticon.Emoticon
import app.community.CommunityStatsMapper
import app.core.BaseMapper
import game.hero.data.network.entity.chat.emoticon.RespEmoticonInfo

object EmoticonInfoMapper : BaseMapper<RespEmoticonInfo, Emoticon>() {
    override fun convert(resp: RespEmoticonInfo): Emoticon {
        // The emoji passes through unchanged; stats are converted by CommunityStatsMapper.
        return Emoticon(
            emoji = resp.emoji,
            stats = CommunityStatsMapper.map(resp.stats)
        )
    }
}
