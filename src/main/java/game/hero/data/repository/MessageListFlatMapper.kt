/*
 * Feeds the collector the user DAO's observed items for the given ids.
 */
package game.hero.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import upload.ImageUploadItem

class MessageListFlatMapper(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(collector: FlowCollector<List<ImageUploadItem>>, list: List<String>) {
        // An empty id list completes at once without querying the DAO.
        val flow: Flow<List<ImageUploadItem>> = if (list.isEmpty()) {
            emptyFlow()
        } else {
            repository.userDaoOf().observeByIds(list)
        }

        // Suspends until the chosen flow completes.
        collector.emitAll(flow)
    }
}
