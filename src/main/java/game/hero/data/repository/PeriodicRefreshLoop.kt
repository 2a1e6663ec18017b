package game.hero.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PeriodicRefreshLoop : suspend (CoroutineScope) -> Unit {
    // Requests a refresh once a minute while the scope is active.
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // Waits first, so the first refresh comes one minute (60000 ms) after start;
            // cancellation interrupts the wait.
            delay(60 * 1000L)
            UserRepositoryImpl.Companion.refreshFlow.emit(Unit)
        }
    }
}
