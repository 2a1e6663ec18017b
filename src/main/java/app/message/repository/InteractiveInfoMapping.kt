/*
 * Exposes MessageLogMapper.from as a Function1 that builds an InteractiveInfo from a
 * RespMessageLog by passing the log straight through.
 */
package app.message.repository

import app.core.MessageLogMapper
import app.chat.model.InteractiveInfo
import game.hero.data.network.entity.resp.message.RespMessageLog

private class InteractiveInfoMapping : Function1<RespMessageLog, InteractiveInfo> {
    override fun invoke(target: RespMessageLog): InteractiveInfo =
        MessageLogMapper.from(target)
}
