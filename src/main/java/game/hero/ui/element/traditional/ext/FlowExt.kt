/*
 * Provides two Flow helpers: one maps every upstream emission to a running DurationState stamped
 * with the current clock and drops states reporting isPaused, and the other starts collecting in a
 * LifecycleOwner's coroutine scope.
 */
package game.hero.ui.element.traditional.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.scan
import state.DurationState

fun <T> Flow<T>.duration(): Flow<DurationState> {
    // scan also emits the DurationState(0L, 0L) seed first, before any upstream value.
    val durations = scan(DurationState(0L, 0L)) { acc, _ ->
        acc.update(acc.time, System.currentTimeMillis())
    }
    return object : Flow<DurationState> {
        override suspend fun collect(collector: FlowCollector<DurationState>) {
            durations.collect {
                if (!it.isPaused) {
                    collector.emit(it)
                }
            }
        }
    }
}

fun <T> Flow<T>.launchInLifecycleScope(owner: LifecycleOwner): Job {
    return launchIn(owner.lifecycleScope)
}
