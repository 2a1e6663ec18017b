package model

/** A user the user search found, as the viewer sees them. */
data class FindUserModel(
    val userId: String,
    val nick: String,
    val avatar: String,
    val isManager: Boolean,
    val isFollowing: Boolean,
    val isFollower: Boolean,
)
