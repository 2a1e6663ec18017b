package app.core

import app.chat.model.ContributeInfo
import game.hero.data.network.entity.resp.message.RespMessageLog

/** A contribution entry of the message log as the contributions list shows it. */
object ContributeInfoConverter : BaseMapper<RespMessageLog, ContributeInfo>() {
    override fun convert(value: RespMessageLog) = ContributeInfo(
        value.uniqueNo, value.userIcon, value.nickname, value.apkIcon, value.apkName, value.sendTime, value.type,
        value.userId, value.apkId,
    )
}
