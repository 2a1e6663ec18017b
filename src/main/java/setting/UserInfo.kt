package setting

import game.hero.data.entity.user.simple.SimpleUserInfo

/** A user as the manage-user page shows them: who, which bans hold, and what the viewer may change. */
data class UserInfo(
    val userInfo: SimpleUserInfo,
    val appVersion: String,
    val inBanList: Boolean,
    val isBanChat: Boolean,
    val isBanPosts: Boolean,
    val isBanDownload: Boolean,
    val isBanUpload: Boolean,
    val isGroupManager: Boolean,
    val canSetGroupManager: Boolean,
    val canCull: Boolean,
    val isSsrManager: Boolean,
)
