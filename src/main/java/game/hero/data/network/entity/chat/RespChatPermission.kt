package game.hero.data.network.entity.chat

import com.squareup.moshi.Json

/** What the signed-in user may do in a chat (GET /v2/user/chatPermission). */
data class RespChatPermission(
    @Json(name = "can_revoke") val canRevoke: Boolean,
    @Json(name = "can_chat") val canChat: Boolean,
    @Json(name = "send_apk") val sendApk: PermissionInfo,
    @Json(name = "send_image") val sendImage: PermissionInfo,
    @Json(name = "send_video") val sendVideo: PermissionInfo,
) {
    data class PermissionInfo(@Json(name = "code") val code: Int, @Json(name = "msg") val message: String)
}
