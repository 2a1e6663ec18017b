/*
 * Sets the repository's upload list flow value to the given items wholesale.
 */
package game.hero.data.repository

import upload.ImageUploadItem

class ListLiveDataUpdater(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(items: List<ImageUploadItem>) {
        repository.uploadListFlowOf().value = items
    }
}
