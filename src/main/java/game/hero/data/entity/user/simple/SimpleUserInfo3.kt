package game.hero.data.entity.user.simple

import game.hero.data.entity.media.OssImageInfo

/** A user in a rank board or a course: id, nick, avatar, whether a guest, and medal. */
data class SimpleUserInfo3(
    val userId: String,
    val nick: String,
    val avatarUrl: String,
    val isGuest: Boolean,
    val medalImage: OssImageInfo?,
    val title: String = "",
)
