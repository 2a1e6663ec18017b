package game.hero.data.repository

import com.lanritra.api.Group

/**
 * Matches on customId and returns the first match's groupId, or null when nothing matches.
 */
internal class GroupIdResolver(private val groups: List<Group>) : (String) -> String? {
    override fun invoke(it: String): String? {
        return groups.firstOrNull { group -> group.customId == it }?.groupId
    }
}
