/*
 * Replaces the repository's conversation list state with the given items, discarding the previous
 * value.
 */
package app.message.repository

import app.chat.data.ImageUploadInfo

class ListStateUpdater(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(items: List<ImageUploadInfo>) {
        repository.conversationFlowOf().value = items
    }
}
