package game.hero.data.entity.user.simple

import android.os.Parcelable
import game.hero.data.entity.media.OssImageInfo
import kotlinx.parcelize.Parcelize

/**
 * A user as lists show one: id, nickname, avatar address and, when the user has one, the medal
 * of their grade.
 */
@Parcelize
data class SimpleUserInfo(
    val userId: String,
    val nickname: String,
    val avatar: String,
    val medalImage: OssImageInfo? = null,
) : Parcelable
