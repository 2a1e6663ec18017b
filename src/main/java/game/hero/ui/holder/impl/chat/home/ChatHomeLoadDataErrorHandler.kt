/*
 * On a failed page load, prints the stack trace and emits nothing.
 */
package game.hero.ui.holder.impl.chat.home

import apk.paging.PagingResponse
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<PagingResponse<ChatMessage>>.ChatHomeLoadDataErrorHandler(error: Throwable) {
    error.printStackTrace()
}
