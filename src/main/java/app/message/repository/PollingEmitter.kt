package app.message.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class PollingEmitter(private val repository: MessageRepositoryImpl) {
    // Waits 10 s, then signals a refresh once a minute while the scope is active
    suspend fun run(scope: CoroutineScope) {
        // The first refresh comes 10 s after start; later ones are 60 s plus emit time apart.
        kotlinx.coroutines.delay(10000L)
        while (scope.isActive) {
            repository.refreshSignalOf().emit(Unit)
            kotlinx.coroutines.delay(60000L)
        }
    }
}
