/*
 * Stateless wrapper that combines pending UserFollowData entries with existing conversations. The
 * merged list comes straight from ConversationMapper.merge.
 */
package game.hero.lib.im

import game.hero.lib.im.entity.conversation.Conversation2
import mapper.ConversationMapper
import v1.UserFollowData

internal class ConversationListMerger {
    suspend fun invoke(
        pendingItems: List<UserFollowData>,
        conversations: List<Conversation2>,
    ): List<Conversation2> {
        return ConversationMapper.merge(pendingItems, conversations)
    }
}
