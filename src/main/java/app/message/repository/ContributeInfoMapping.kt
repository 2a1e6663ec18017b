/*
 * Exposes ContributeInfoConverter.from as a Function1 that turns a RespMessageLog into a
 * ContributeInfo, passing the input straight through with no added logic.
 */
package app.message.repository

import app.core.ContributeInfoConverter
import app.chat.model.ContributeInfo
import game.hero.data.network.entity.resp.message.RespMessageLog

private class ContributeInfoMapping : Function1<RespMessageLog, ContributeInfo> {
    override fun invoke(target: RespMessageLog): ContributeInfo =
        ContributeInfoConverter.from(target)
}
