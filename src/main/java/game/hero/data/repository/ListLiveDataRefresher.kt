/*
 * Overwrites the repository's upload list flow value with the given item list.
 */
package game.hero.data.repository

import upload.ImageUploadItem

class ListLiveDataRefresher(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(items: List<ImageUploadItem>) {
        repository.uploadListFlowOf().value = items
    }
}
