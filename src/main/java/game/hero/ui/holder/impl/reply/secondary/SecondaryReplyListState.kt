package game.hero.ui.holder.impl.reply.secondary

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import gc.PostsReplyInfo
import paging.PagingData

/** The replies under one top reply ([topReplyId]) of the post [postsId]. */
data class SecondaryReplyListState(
    val postsId: String = "",
    val topReplyId: String = "",
    val pagingData: PagingData<PostsReplyInfo> = PagingData(),
    val replyIds: List<String> = emptyList(),
    val deleteReplyAsync: Async<Unit> = Uninitialized,
    val reviewAsync: Async<gc.ReplyPermission> = Uninitialized,
) : MavericksState
