package game.hero.data.entity.message

/**
 * An invitation into a group waiting for the signed-in user's answer: shown as a row of the
 * conversation list, opening the group's invite page.
 */
data class GroupInviteRecord(
    val recordId: String,
    val groupId: String,
    val groupType: String,
    val userId: String,
    val nickName: String,
    val createdTime: Long,
    val status: Int,
    val groupName: String = "",
    val iconUrl: String? = null,
)
