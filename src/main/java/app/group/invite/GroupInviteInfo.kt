/*
 * Immutable invite details: the inviter's nick, which can be null, a title and four count values.
 */
package app.group.invite

data class GroupInviteInfo(
    val inviterNick: String?,
    val title: String,
    val needTimes: Int,
    val curTimes: Int,
    val earnOncePosts: Int,
    val earnMaxDay: Int
)
