/*
 * Rebuilds the chat list from one state snapshot. A child coroutine fills a fresh model list from
 * the message page and the pending uploads, and only then is the finished list handed to the
 * RecyclerView.
 */
package game.hero.ui.element.traditional.page.chat.home

import chat.ChatHomeState
import com.airbnb.epoxy.EpoxyModel
import game.hero.ui.element.traditional.ext.setModels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ts.c1_2

private suspend fun invalidateCoroutine(
    scope: CoroutineScope,
    state: ChatHomeState,
    fragment: ChatHomeFragment
) {
    val paging = state.messagePaging
    val models = mutableListOf<EpoxyModel<*>>()

    // Models are built on another dispatcher, then handed to the list
    scope.launch(c1_2.a()) {
        loadMoreItemsCoroutine(paging, state, models, fragment)
    }.join()

    // Runs only after join has returned, so the view always gets the complete list and never a
    // partly built one.
    fragment.viewBinding.rvChatHome.setModels(models)
}
