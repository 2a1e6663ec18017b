package user

/**
 * The signed-in (or viewed) user as the screens show it; UserInfoMapper builds it from the API's
 * RespUserInfo. Times are in milliseconds.
 */
data class UserInfo(
    val userId: String,
    val nickname: String,
    val avatarUrl: String,
    val signature: String,
    val joinTime: Long,
    val activeTime: Long,
    val device: String,
    val grade: Int,
    val managerState: PersonalManagerState,
    val medal: String?,
    val tags: List<String>,
    val followedCount: Long,
    val followerCount: Long,
    val downloadCount: Long,
    val newUserCount: Long,
    val isFollowed: Boolean,
    val isChatAllowed: Boolean,
    val isDownloadAllowed: Boolean,
    val isSquareAllowed: Boolean,
    val isUploadAllowed: Boolean,
    // the counts the personal tab's page titles show, and whether the play list is hidden
    val playCount: Int = 0,
    val stockCount: Int = 0,
    val likeCount: Int = 0,
    val reserveCount: Int = 0,
    val albumCount: Int = 0,
    val commentCount: Int = 0,
    val hidePlay: Boolean = false,
    /** The user's id in the IM service (chat_id). */
    val imUserId: String = "",
    /** The bound phone and e-mail, empty when none. */
    val phone: String = "",
    val email: String = "",
) {
    /** The square's review pages besides the waiting posts (replies, reviewed posts): a manager's, as UserInfoVM's permissions. */
    val canVerifyReply: Boolean get() = managerState != PersonalManagerState.ManagerNone
    val canViewDonePosts: Boolean get() = managerState != PersonalManagerState.ManagerNone
}
