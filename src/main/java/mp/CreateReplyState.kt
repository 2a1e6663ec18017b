package mp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import gc.PostsReplyItem

/** A top reply being written under a post; [createdReply] is the last one the server took. */
data class CreateReplyState(
    val createTopReplyAsync: Async<PostsReplyItem> = Uninitialized,
    val createdReply: PostsReplyItem? = null,
) : MavericksState
