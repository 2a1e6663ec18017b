/*
 * Holds a paged list of replies for one post and keeps it in step with the user's actions. Pages
 * come from `replyApi.getReplyList` for the stored `postsId`, and `withPagingData`/`pagingDataOf`
 * map them onto the state's `replies`. Deletes and pin toggles go through `loadData` with their
 * own async fields. Reply-count changes and new replies edit the list locally, without another
 * fetch.
 */
package game.hero.ui.holder.impl.detail.posts.reply

import album.AlbumRepository

import apk.ApkRepository

import com.airbnb.mvrx.f1_2

import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BasePagingVM

import model.ReplyInfo2
import model.ReplyItem

import org.koin.core.Koin

import paging.PagingParams

import paging.PagingData

import replyapi.ReplyDeleteApi

import toggleapi.ReplyToggleApi

/**
 * 评论回复列表。
 */
class PostsDetailReplyVM(
    koin: Koin,
    private val postsId: String,
) : BasePagingVM<PostsDetailReplyState, ReplyItem>(PostsDetailReplyState()) {

    private val replyApi by koin.inject<ApkRepository>()
    private val deleteApi by koin.inject<ReplyDeleteApi>()
    private val toggleApi by koin.inject<ReplyToggleApi>()
    private val userSession by koin.inject<AlbumRepository>()

    fun getCurrentUserId(): String = userSession.userInfo.userId

    /**
     * Every page request is scoped to the `postsId` captured at construction.
     */
    override suspend fun fetchPage(state: PostsDetailReplyState, params: PagingParams<ReplyItem>) =
        replyApi.getReplyList(params, postsId)

    override fun PostsDetailReplyState.withPagingData(pagingData: PagingData<ReplyItem>) =
        copy(replies = pagingData)

    override fun PostsDetailReplyState.pagingDataOf() = replies

    fun deleteReply(replyId: String) {
        // The request's progress is kept in `deleteReplyAsync`, and the reducer drops every item
        // whose id equals `replyId`.
        loadData(
            PostsDetailReplyState::deleteReplyAsync,
            { copy(deleteReplyAsync = it) },
            { removeReply(this, replyId) },
        ) { deleteApi.deleteReply(replyId) }
    }

    /**
     * Only the item whose id matches `info.id` changes, for example its `count` goes from 3 to 4.
     * If no item matches, the list stays as it was.
     */
    fun submitReply(info: ReplyInfo2) = setState {
        val currentreplies = copy(
            replies = replies.withItems(replies.items.map {
                if (info.id == it.id) {
                    it.copy(count = it.count + 1)
                } else {
                    it
                }
            })
        )
        currentreplies
    }


    private fun removeReply(state: PostsDetailReplyState, replyId: String) =
        state.copy(replies = state.replies.withItems(state.replies.items.filter { it.id != replyId }))

    /**
     * The item is put first without checking for an existing copy, so adding the same reply twice
     * lists it twice.
     */
    fun updateReply(info: ReplyItem) = setState {
        copy(replies = replies.withItems(listOf(info) + replies.items))
    }

    /**
     * `isTop` is the value sent to the API, and the local item is set to its opposite. For
     * example, passing true stores `isTop = false`.
     */
    fun toggleTopReply(replyId: String, isTop: Boolean) {
        loadData(
            PostsDetailReplyState::toggleTopAsync,
            { copy(toggleTopAsync = it) },
            { updateTopState(this, !isTop, replyId) },
        ) { toggleApi.toggleTopReply(replyId, isTop) }
    }

    private fun updateTopState(
        state: PostsDetailReplyState,
        isTop: Boolean,
        commentId: String,
    ): PostsDetailReplyState {
        return state.copy(replies = state.replies.withItems(state.replies.items.map {
            if (commentId == it.id) {
                it.copy(isTop = isTop)
            } else {
                it
            }
        }))
    }

    companion object : ViewModelFactory<PostsDetailReplyVM, PostsDetailReplyState>() {
        /**
         * The value from `context.c()` is cast to `String` for `postsId`. Any other type throws
         * `ClassCastException`.
         */
        override fun create(context: f1_2, koin: Koin): PostsDetailReplyVM? {
            return PostsDetailReplyVM(koin, context.c() as String)
        }
    }
}
