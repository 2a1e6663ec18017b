package app.chat.mapper

import app.core.BaseMapper
import app.msg.ChatPermission
import game.hero.data.network.entity.chat.RespChatPermission

object ChatPermissionMapper : BaseMapper<RespChatPermission, ChatPermission>() {
    /**
     * Only type and role of a nested permission entry are carried over.
     */
    private fun RespChatPermission.PermissionInfo.toPermissionItem(): ChatPermission.PermissionInfo {
        return ChatPermission.PermissionInfo(
            type = this.type,
            role = this.role
        )
    }

    /**
     * fltType and fltRole pass through as is; the three nested entries each go through
     * toPermissionItem.
     */
    override fun convert(resp: RespChatPermission): ChatPermission {
        return ChatPermission(
            fltType = resp.fltType,
            fltRole = resp.fltRole,
            putType = resp.putType.toPermissionItem(),
            fileUpload = resp.fileUpload.toPermissionItem(),
            fileDownload = resp.fileDownload.toPermissionItem()
        )
    }
}
