/*
 * Adapts an untyped flow to a Flow<Int?>: SizeCollector casts each upstream value to
 * CreateCourseState and emits its count().
 */
package game.hero.ui.element.traditional.page.create.course

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntegerFlow(private val upstream: Flow<*>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(SizeCollector<Any?>(collector))
    }
}
