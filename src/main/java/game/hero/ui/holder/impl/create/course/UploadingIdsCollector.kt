/*
 * Adapter that passes only each state's uploading ids to a downstream list collector. Nothing is
 * filtered, so repeated identical lists still pass through.
 */
package game.hero.ui.holder.impl.create.course

import kotlinx.coroutines.flow.FlowCollector

class UploadingIdsCollector(
    private val collector: FlowCollector<List<String>>
) : FlowCollector<CreateCourseState> {

    override suspend fun emit(value: CreateCourseState) {
        collector.emit(value.uploadingIds)
    }
}
