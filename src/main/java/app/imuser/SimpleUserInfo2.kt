/*
 * A user summary whose guest status comes from a GuestInfo built from userId. As a body property,
 * guestInfo is left out of equals and hashCode.
 */
package app.imuser

import game.hero.data.entity.media.OssImageInfo

data class SimpleUserInfo2(
    val userId: String,
    val nick: String,
    val avatarUrl: String,
    val gradleImage: OssImageInfo?,
    val medalImage: OssImageInfo?,
    val hasFollowed: Boolean
) {
    private val guestInfo = GuestInfo(userId)
    fun isGuest(): Boolean {
        return guestInfo.isGuest()
    }
}
