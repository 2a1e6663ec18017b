package game.hero.data.repository

import entity.LocalApp
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each emitted list of local apps into a map of version codes keyed by
 * package name and passes it on to [downstream].
 */
class AppVersionMapCollector<T>(
    private val downstream: FlowCollector<Map<String, Long>>
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // The cast is unchecked, so a non-list value fails here; element types are not checked
        // until each app is read.
        val list = value as List<LocalApp>
        val map = LinkedHashMap<String, Long>()
        for (app in list) {
            // A repeated package name keeps its first position but takes the last version code.
            map[app.packageName] = app.versionCode
        }
        downstream.emit(map)
    }
}
