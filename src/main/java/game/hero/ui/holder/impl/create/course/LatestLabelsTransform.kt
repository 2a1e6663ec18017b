/*
 * Forwards into the receiving collector every image-state list from the repository's observation
 * of the given labels. It suspends until that observation completes.
 */
package game.hero.ui.holder.impl.create.course

import game.hero.data.entity.uload.image.ImageState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<List<ImageState>>.latestLabels(vm: CreateCourseVM, labels: List<String>) {
    vm.imgCollector(labels)
        .let { emitAll(it) }
}

private fun CreateCourseVM.imgCollector(labels: List<String>) = tmpRepo.observeLabels(labels)
