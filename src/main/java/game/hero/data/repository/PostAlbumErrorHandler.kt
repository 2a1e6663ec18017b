package game.hero.data.repository

import kotlinx.coroutines.flow.FlowCollector

// Errors are ignored.
private suspend fun FlowCollector<Unit>.onError(error: Throwable) {}
