package app.chat.mapper

import app.core.BaseMapper
import app.msg.ChatPermission
import game.hero.data.network.entity.chat.RespChatPermission

object ChatPermissionMapper : BaseMapper<RespChatPermission, ChatPermission>() {
    /**
     * Code and message of a nested permission entry are carried over.
     */
    private fun RespChatPermission.PermissionInfo.toPermissionItem(): ChatPermission.PermissionInfo {
        return ChatPermission.PermissionInfo(
            code = this.code,
            message = this.message
        )
    }

    /**
     * canRevoke and canChat pass through as is; the three nested entries each go through
     * toPermissionItem.
     */
    override fun convert(resp: RespChatPermission): ChatPermission {
        return ChatPermission(
            canRevoke = resp.canRevoke,
            canChat = resp.canChat,
            sendApkPermission = resp.sendApk.toPermissionItem(),
            sendImagePermission = resp.sendImage.toPermissionItem(),
            sendVideoPermission = resp.sendVideo.toPermissionItem()
        )
    }
}
