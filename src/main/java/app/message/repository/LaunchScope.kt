package app.message.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest

internal class LaunchScope(
    private val repository: UserRepositoryImpl
) {
    operator fun invoke(scope: CoroutineScope) {
        // Both the refresh collector and the timer are children of this coroutine, so cancelling
        // the passed scope stops both.
        scope.launch(Dispatchers.IO) {
            // Reload the current user whenever a refresh is requested, ignoring failures
            UserRepositoryImpl.getRefreshEvents()
                .debounce(500L)
                .mapLatest { repository.getCurrentUser().catch { }.collect() }
                .flowOn(Dispatchers.IO)
                .launchIn(this)
            // Request a refresh once a minute while the scope is active
            launch {
                while (isActive) {
                    // The wait comes before the emit, so the first timed refresh arrives a full
                    // minute after launch.
                    delay(60_000L)
                    UserRepositoryImpl.getRefreshEvents().emit(Unit)
                }
            }
        }
    }
}
