/*
 * Starts observing the dialog's reply state and keeps it running for the lifetime of the receiving
 * scope. The state-to-model mapping runs on the IO dispatcher, and any failure is passed to the
 * error handler.
 */
package game.hero.ui.element.traditional.page.detail.posts.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

internal class ObserveRepliesCoroutine(private val dialog: PostsSecondaryReplyListDialog) {
    suspend operator fun CoroutineScope.invoke() {
        // launchIn returns at once without suspending, so the observation stops only when the
        // receiver scope is cancelled.
        ReplyListFlow(source = dialog.viewModel.replyState(), dialog = dialog).flowOn(Dispatchers.IO)
            .catch(ReplyListErrorHandler(dialog)).launchIn(this)
    }
}
