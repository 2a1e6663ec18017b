/*
 * Maps a customId to the groupId of a group in the fixed list, or to null when no group matches.
 */
package game.hero.data.repository

import com.lanritra.api.Group

internal class GroupIdResolver(private val groups: List<Group>) : (String) -> String? {
    override fun invoke(customId: String): String? {
        // If several groups share a customId, the first one in list order wins.
        return groups.firstOrNull { group -> group.customId == customId }?.groupId
    }
}
