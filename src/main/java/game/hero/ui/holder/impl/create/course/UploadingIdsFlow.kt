/*
 * Cold flow that maps course states to their uploading ids. Each collect starts a new collection
 * of the source state flow.
 */
package game.hero.ui.holder.impl.create.course

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadingIdsFlow(
    private val flow: Flow<CreateCourseState>
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        flow.collect(UploadingIdsCollector(collector))
    }
}
