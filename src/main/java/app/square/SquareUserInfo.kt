/*
 * Carries a user's profile fields, their post, follower and like counts, and whether they are
 * followed. FeedItem.UserItem wraps it and takes its id from userId.
 */
package app.square

data class SquareUserInfo(
        val userId: String,
        val avatarUrl: String,
        val nick: String,
        val desc: String,
        val postsCount: Int,
        val followerCount: Int,
        val beenLikeCount: Int,
        val isFollowed: Boolean,
) {
    /**
     * Prints under the name RensaTiaUserInfo, not this class's name.
     */
    override fun toString(): String =
            "RensaTiaUserInfo(userId=$userId, avatarUrl=$avatarUrl, nick=$nick, desc=$desc, postsCount=$postsCount, followerCount=$followerCount, beenLikeCount=$beenLikeCount, isFollowed=$isFollowed)"
}
