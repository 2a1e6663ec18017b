package chat.emoticon

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import paging.PagingData
import emoticon.model.Emoticon
import game.hero.data.entity.uload.image.ImageSelectUload

/**
 * Screen state for the chat-home emoticon list. Uploads start empty and plusEmoticonAsync starts
 * Uninitialized.
 */
data class ChatHomeEmoticonListUS(
    val pagingData: PagingData<Emoticon>,
    val imgUploadList: List<ImageSelectUload> = emptyList(),
    val plusEmoticonAsync: Async<Emoticon> = Uninitialized,
) : MavericksState {

}
