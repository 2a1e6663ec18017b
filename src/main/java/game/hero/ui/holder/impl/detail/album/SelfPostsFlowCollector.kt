package game.hero.ui.holder.impl.detail.album

import kotlinx.coroutines.flow.FlowCollector

class SelfPostsFlowCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<AlbumDetailState> {

    /**
     * Emits info.isSelf for every state, even when it has not changed.
     */
    override suspend fun emit(value: AlbumDetailState) =
        collector.emit(value.info.isSelf)
}
