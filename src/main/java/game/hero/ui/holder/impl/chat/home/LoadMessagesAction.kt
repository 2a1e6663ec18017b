package game.hero.ui.holder.impl.chat.home

// Fetches the messages of the current session and puts the mapped items into the paging data.
private suspend fun ChatHomeViewModel.loadMessagesAction() {
    val elements = imManager.loadMessages(chatSdk.currentSession(), 20L)
    setState {
        // Elements whose toChatItem result is null are dropped and never shown.
        val messageEntities = elements.mapNotNull {
            it.toChatItem()
        }
        copy(pagingData = pagingData.withItems(messageEntities))
    }
}
