package app.chat.conversation

/**
 * What a conversation row shows of its last message, one kind per message type (see
 * SessionMapper); only Text carries data.
 */
sealed class ConversationContent {
    object Idle : ConversationContent()
    data class Text(val text: String?) : ConversationContent()
    object Expanded : ConversationContent()
    object Hidden : ConversationContent()
    object Success : ConversationContent()
    object Empty : ConversationContent()
    object Failed : ConversationContent()
    object Cancelled : ConversationContent()
    object Loading : ConversationContent()
    object Pending : ConversationContent()
    object Deleted : ConversationContent()
    object Done : ConversationContent()
}
