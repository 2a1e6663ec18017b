package app.message.repository

import app.chat.mapper.LanleRiaCountMapper
import app.chat.model.LanleRiaCount
import game.hero.data.network.entity.chat.RespLanleRiaCountInfo

/**
 * Wraps LanleRiaCountMapper.convert so the conversion can be passed as a function value.
 */
private class VerifyCountMapping : Function1<RespLanleRiaCountInfo, LanleRiaCount> {
    override fun invoke(target: RespLanleRiaCountInfo): LanleRiaCount =
        LanleRiaCountMapper.convert(target)
}
