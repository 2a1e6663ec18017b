package navigation

/** Unfollowing an app takes back its like. */
object UnfollowNavigator {
    fun unfollow(apkId: String) = FollowNavigator.like(apkId, 0)
}
