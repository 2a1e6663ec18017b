/*
 * Basic display data for an IM group: id, title, avatar and tag.
 */
package app.msg

data class ImGroupInfo(
    val groupId: String,
    val title: String,
    val avatarUrl: String,
    val groupTag: GroupTag
)
