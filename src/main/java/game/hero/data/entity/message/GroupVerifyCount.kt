package game.hero.data.entity.message

/**
 * The join applications and invitations waiting for the signed-in user's review; message is the
 * latest one's text.
 */
data class GroupVerifyCount(
    val count: Int,
    val message: String? = null,
) {
    val hasUnread: Boolean get() = count > 0
}
