package permission

/** What the signed-in user may do, as the server's permission answer gives it. */
data class UserPermissions(
    val canPost: Boolean,
    val canComment: Boolean,
    val canReply: Boolean,
    val canSendMessage: Boolean,
    val canUploadApp: Boolean,
    val canUploadImage: Boolean,
    val canUploadVideo: Boolean,
    val canChangeAvatar: Boolean,
    val canChangeNickname: Boolean,
    val canChangeBackground: Boolean,
    val canChangeSignature: Boolean,
    val canCreateCollection: Boolean,
    val canCreateTopic: Boolean,
    val canReport: Boolean,
    val canShare: Boolean,
    // what a manager may do to other users (the manage-user page)
    val canReset: Boolean = false,
    val canBanChat: Boolean = false,
    val canBanPosts: Boolean = false,
    val canBanDownload: Boolean = false,
    val canBanUpload: Boolean = false,
    val canDeletePosts: Boolean = false,
    val canSetSsrManager: Boolean = false,
)
