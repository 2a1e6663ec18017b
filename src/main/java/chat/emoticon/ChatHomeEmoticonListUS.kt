/*
 * Holds the emoticon list screen state: paged emoticons, picked image URIs and the status of
 * adding one emoticon.
 */
package chat.emoticon

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import paging.PagingData
import android.net.Uri
import emoticon.Emoticon

data class ChatHomeEmoticonListUS(
    val pagingData: PagingData<Emoticon>,
    val imgUploadList: List<Uri> = emptyList(),
    val plusEmoticonAsync: Async<Emoticon> = Uninitialized,
) : MavericksState {

}
