package game.hero.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class MessageSyncLoop(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {

        // Poll until the IM client is ready before loading offline messages
        while (!repository.imManagerOf().isLoggedIn()) {
            delay(500L)
        }

        // Loads once right after login, so the first sync doesn't wait a full minute.
        repository.loadAllOfflineMsgOf()
        while (scope.isActive) {
            delay(60 * 1000L)
            repository.loadAllOfflineMsgOf()
        }
    }
}
