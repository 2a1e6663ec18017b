package game.hero.ui.holder.impl.detail.album

import kotlinx.coroutines.flow.FlowCollector

/**
 * Both arguments go unused; the error is neither rethrown nor logged.
 */
internal class ToggleCollectErrorHandler {
    // Failures of the collect toggle are swallowed; nothing is emitted.
    suspend operator fun invoke(collector: FlowCollector<String>, error: Throwable) {
    }
}
