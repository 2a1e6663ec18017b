/*
 * Maps a course-state flow to its titles lazily: nothing runs until collect, and repeated titles
 * pass through unfiltered.
 */
package game.hero.ui.holder.impl.create.course

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateCourseVMMapFlow(private val origin: Flow<CreateCourseState>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    origin.collect(CreateCourseVMMapCollector(collector))
  }
}
