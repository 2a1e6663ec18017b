/*
 * Searches the captured groups for one whose customId equals the argument and returns that
 * customId, or null when none matches.
 */
package app.message.repository

import com.ixmerex.csdk.internal.v2.domain.model.entity.Group

internal class GroupCustomIdFinder(private val groups: List<Group>) : (String) -> String? {
    override fun invoke(groupId: String): String? = groups.find { g -> g.customId == groupId }?.customId
}
