/*
 * Collects the image repository's observed flow for a one-element list holding the keyword, which
 * may be null, and forwards every value it emits.
 */
package game.hero.ui.holder.impl.create.album

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CreateAlbumVM1InvokeSuspendFlatMapLatest1(
    private val vm: CreateAlbumVM
) : suspend (FlowCollector<Any?>, String?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, keyword: String?) {
        collector.emitAll(vm.imageRepository.observe(listOf(keyword)))
    }
}
