package game.hero.lib.im

import com.lanritra.api.message.Conversation
import mapper.ConversationMapper

// Changed conversations come first, followed by the known ones, one entry per conversation id.
internal suspend fun ImManagerImpl.conversationChanged(conversations: List<Conversation>) {
    // Conversations the mapper returns null for are dropped, not kept as stale entries.
    val changedConversations =
        conversations.mapNotNull { ConversationMapper.map(it, false) }.toMutableList()
    // A known conversation is kept only when no changed entry shares its id, so updates replace
    // old copies.
    conversationState.value.forEach { conversation ->
        if (changedConversations.none {
                it.info.conversationId == conversation.info.conversationId
            }) {
            changedConversations.add(conversation)
        }
    }

    // distinctBy keeps the first entry per id, so duplicates in the incoming list collapse.
    conversationState.emit(changedConversations.distinctBy { it.info.conversationId })
}
