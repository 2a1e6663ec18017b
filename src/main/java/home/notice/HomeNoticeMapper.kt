/*
 * Copies position, board id, board type and content one-to-one from the network notice response
 * into a HomeNotice, with no transformation or defaults.
 */
package home.notice

import app.core.BaseMapper
import game.hero.data.network.entity.home.RespHomeNoticeInfo
import model.HomeNotice

/**
 * 将首页公告的网络响应转换为 [HomeNotice]
 */
object HomeNoticeMapper : BaseMapper<RespHomeNoticeInfo, HomeNotice>() {
    override fun convert(info: RespHomeNoticeInfo): HomeNotice = HomeNotice(
        position = info.position,
        boardId = info.boardId,
        boardType = info.boardType,
        content = info.content
    )
}
