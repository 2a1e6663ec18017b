package mp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import gc.PostsReplyInfo
import gc.PostsReplyItem

/** A top reply being written under a post; [createdReply] is the last one the server took. */
data class CreateReplyState(
    val createTopReplyAsync: Async<PostsReplyItem> = Uninitialized,
    val createdReply: PostsReplyItem? = null,
    val createSecondaryReplyAsync: Async<PostsReplyInfo> = Uninitialized,
    /** The last reply under a top reply the server took, with that top reply's id. */
    val createdSubReply: Pair<String, PostsReplyInfo>? = null,
) : MavericksState
