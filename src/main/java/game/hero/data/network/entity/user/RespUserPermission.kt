package game.hero.data.network.entity.user

import com.squareup.moshi.Json

/**
 * What the signed-in user may do; BaseRepository copies it into UserPermissions.
 */
data class RespUserPermission(
    @Json(name = "can_post") val canPost: Boolean,
    @Json(name = "can_comment") val canComment: Boolean,
    @Json(name = "can_reply") val canReply: Boolean,
    @Json(name = "can_send_message") val canSendMessage: Boolean,
    @Json(name = "can_upload_app") val canUploadApp: Boolean,
    @Json(name = "can_upload_image") val canUploadImage: Boolean,
    @Json(name = "can_upload_video") val canUploadVideo: Boolean,
    @Json(name = "can_change_avatar") val canChangeAvatar: Boolean,
    @Json(name = "can_change_nickname") val canChangeNickname: Boolean,
    @Json(name = "can_change_background") val canChangeBackground: Boolean,
    @Json(name = "can_change_signature") val canChangeSignature: Boolean,
    @Json(name = "can_create_collection") val canCreateCollection: Boolean,
    @Json(name = "can_create_topic") val canCreateTopic: Boolean,
    @Json(name = "can_report") val canReport: Boolean,
    @Json(name = "can_share") val canShare: Boolean,
    @Json(name = "can_reset") val canReset: Boolean = false,
    @Json(name = "can_ban_chat") val canBanChat: Boolean = false,
    @Json(name = "can_ban_posts") val canBanPosts: Boolean = false,
    @Json(name = "can_ban_download") val canBanDownload: Boolean = false,
    @Json(name = "can_ban_upload") val canBanUpload: Boolean = false,
    @Json(name = "can_delete_posts") val canDeletePosts: Boolean = false,
    @Json(name = "can_set_ssr_manager") val canSetSsrManager: Boolean = false,
)
