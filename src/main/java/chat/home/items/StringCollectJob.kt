/*
 * Watches the chat home state for emoticons to remove and passes each non-null result to the
 * emoticon list while the receiver scope lives.
 */
package chat.home.items

import game.hero.ui.holder.impl.chat.home.ChatHomeVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import chat.emoticon.EmoticonListViewModel

fun CoroutineScope.StringCollectJob(
    chatHomeVM: ChatHomeVM,
    emoticonListViewModel: EmoticonListViewModel
) {
    // Each state emission re-invokes minusEmoticonAsync, since there is no distinctUntilChanged
    // here, so a repeated non-null result is passed on again.
    chatHomeVM.stateFlow
        .map { it.minusEmoticonAsync }
        .mapNotNull { it() }
        .onEach {
            emoticonListViewModel.removeEmoticon(it)
        }
        .launchIn(this)
}
