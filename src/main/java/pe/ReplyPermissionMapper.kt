/*
 * Copies seven reply permission flags into ReplyPermission. Both reply mappers call it through
 * mapOrNull and use a default ReplyPermission when the source is absent.
 */
package pe

import app.core.BaseMapper
import game.hero.data.network.entity.detail.posts.RespReplyPermission
import gc.ReplyPermission

object ReplyPermissionMapper : BaseMapper<RespReplyPermission, ReplyPermission>() {
    override fun convert(item: RespReplyPermission): ReplyPermission {
        return ReplyPermission(
            item.canDelete, item.canReply, item.canReport, item.canTop, item.canPass, item.canRefuse, item.canGreat
        )
    }
}
