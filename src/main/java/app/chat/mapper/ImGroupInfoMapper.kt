/*
 * Turns a group response into ImGroupInfo keyed by an IM group id, which the injected
 * imGroupIdGetter looks up from the response's groupId.
 */
package app.chat.mapper

import app.core.BaseMapper
import app.msg.GroupTag
import app.msg.ImGroupInfo
import game.hero.data.network.entity.resp.message.RespImGroupInfo

class ImGroupInfoMapper(
    private val imGroupIdGetter: (String) -> String?
) : BaseMapper<RespImGroupInfo, ImGroupInfo?>() {
    override fun convert(resp: RespImGroupInfo): ImGroupInfo? {
        val imGroupId = imGroupIdGetter(resp.groupId)
        // If the getter returns null, no ImGroupInfo is built and null is returned.
        return imGroupId?.let { gid ->
            val tag = when {
                // isOfficial wins over tagType; tagType 1 is Featured, 2 is Verified, and anything
                // else is Pinned.
                resp.isOfficial -> GroupTag.Official
                resp.tagType == 1 -> GroupTag.Featured
                resp.tagType == 2 -> GroupTag.Verified
                else -> GroupTag.Pinned
            }
            ImGroupInfo(
                groupId = gid,
                avatarUrl = resp.icon,
                title = resp.name,
                groupTag = tag
            )
        }
    }
}
