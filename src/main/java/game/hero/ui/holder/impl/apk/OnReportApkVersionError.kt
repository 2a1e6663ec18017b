package game.hero.ui.holder.impl.apk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing, so the collector sees no value after this failure.
 */
internal suspend fun FlowCollector<Unit>.onReportApkVersionError(cause: Throwable) {
    // Failures while reporting the version error are ignored.
}
