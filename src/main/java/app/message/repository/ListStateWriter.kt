/*
 * Overwrites the conversation list state with the given items, exactly as ListStateUpdater does.
 */
package app.message.repository

import app.chat.data.ImageUploadInfo

class ListStateWriter(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(items: List<ImageUploadInfo>) {
        repository.conversationFlowOf().value = items
    }
}
