package chat.home.items

import game.hero.ui.holder.impl.chat.home.ChatHomeVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import chat.emoticon.EmoticonListViewModel

fun CoroutineScope.PictureEmotionCollectJob(
    chatHomeVM: ChatHomeVM,
    emoticonListViewModel: EmoticonListViewModel
) {
    // Each change of plusEmoticonAsync that yields a value adds it to the emoticon list.
    // Null results are skipped, and the job lasts as long as the receiver scope.
    chatHomeVM.stateFlow
        .map { it.plusEmoticonAsync }
        .distinctUntilChanged()
        .mapNotNull { it() }
        .onEach {
            emoticonListViewModel.addToEmoticonList(it)
        }
        .launchIn(this)
}
