/*
 * Collector that casts each value to CreateCourseState and emits its count(); any other type
 * throws ClassCastException.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseState
import kotlinx.coroutines.flow.FlowCollector

internal class SizeCollector<T>(private val downstream: FlowCollector<Int?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as CreateCourseState).count())
    }
}
