/*
 * Holds the state of a post's reply list: sort order (hot by default), paged replies, and the
 * toggle-top, delete and verify request results, each starting as Uninitialized until its request
 * runs.
 */
package mn

import game.hero.data.entity.posts.reply.PostsDetailReplyType
import gc.PostsReplyItem
import gc.ReplyPermission
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import paging.PagingData

data class PostsDetailReplyState constructor(
    val sortType: PostsDetailReplyType = PostsDetailReplyType.HotType,
    val pagingData: PagingData<PostsReplyItem> = PagingData(),
    val toggleTopAsync: Async<Boolean> = Uninitialized,

    /**
     * 删除回帖
     */
    val deleteReplyAsync: Async<Unit> = Uninitialized,

    val postVerifyAsync: Async<ReplyPermission> = Uninitialized,
) : MavericksState
