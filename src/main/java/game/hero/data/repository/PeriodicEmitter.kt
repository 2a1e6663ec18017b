/*
 * After a ten-second start delay, emits Unit on the repository's image upload flow once a minute
 * while the scope stays active.
 */
package game.hero.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PeriodicEmitter(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(10000)
        while (scope.isActive) {
            repository.imageUploadFlowOf().emit(Unit)
            delay(60 * 1000L);
        }
    }
}
