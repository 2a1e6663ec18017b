package group

import common.diff.DiffItem

/**
 * A group recommended to the signed-in user (the message tab's find strip and recommend page):
 * groupId is the group's custom id, the one its IM session carries.
 */
data class GroupRecommendInfo(
    val groupId: String,
    val groupType: String,
    val title: String,
    val icon: String? = null,
    val desc: String = "",
    val activeCount: Int = 0,
    val memberCount: Int = 0,
    val fileCount: Int = 0,
    val verifyStatus: Int = 0,
    val apkIconList: List<String> = emptyList(),
    val apkCount: Int = 0,
) : DiffItem {
    override val uniqueId: String get() = groupId
    val customId: String get() = groupId
    val groupName: String get() = title
}
