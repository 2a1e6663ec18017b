/*
 * Wraps the dialog's reply-state flow as a flow of Epoxy model lists, turning each incoming state
 * into a new list.
 */
package game.hero.ui.element.traditional.page.detail.posts.dialog

import com.airbnb.epoxy.EpoxyModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import state.ReplyListState

internal class ReplyListFlow(
    private val source: Flow<ReplyListState>, private val dialog: PostsSecondaryReplyListDialog,
) : Flow<List<EpoxyModel<*>>> {
    override suspend fun collect(collector: FlowCollector<List<EpoxyModel<*>>>) {
        // The flow is cold, so every new collector starts its own collection of the source.
        source.collect(ReplyListMapCollector(collector, dialog))
    }
}
