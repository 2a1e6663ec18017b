/*
 * ViewModel for a paged list of secondary replies under one top reply of a post. loadReplies
 * stores the post and top-reply IDs, clears the paging data and refreshes, and fetchPage loads
 * pages only once both IDs are non-blank. Review and delete actions go through loadData, which
 * tracks each call in its own async field and passes a state update that rewrites the loaded
 * items. addReply and the replyIds edits change local state only, with no repository call.
 */
package game.hero.ui.holder.impl.reply.secondary

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import app.reply.repository.ReplyRepository
import paging.PagingRequest
import paging.PagingData
import gc.PostsReplyInfo as ReplyInfo
import kotlinx.coroutines.flow.map
import paging.toParam
import paging.toResult
import org.koin.core.Koin
import app.permission.PermissionType
import app.telravia.SquareRepository
import replyaction.ReplyActionListener

/**
 * 二级回复列表 ViewModel
 */
class SecondaryReplyListVM(koin: Koin) :
    BaseViewModel<SecondaryReplyListState,ReplyInfo>(SecondaryReplyListState()), ReplyActionListener {

    private val repository by koin.inject<ReplyRepository>()
    private val squareRepository by koin.inject<SquareRepository>()

    override fun approveReply(replyId: String) = review(replyId, PermissionType.Approve)
    override fun rejectReply(replyId: String) = review(replyId, PermissionType.Reject)
    override fun pendingReply(replyId: String) = review(replyId, PermissionType.Pending)

    /**
     * The detail returned for replyId becomes the new permission of every item whose commentId
     * matches it; all other items are kept as they are.
     */
    private fun review(replyId: String, type: PermissionType) = loadData(
        SecondaryReplyListState::reviewAsync,
        { copy(reviewAsync = it) },
        { p -> copy(pagingData = pagingData.withItems(pagingData.items.map { if (it.commentId == replyId) it.copy(permission = p) else it })) },
    ) { squareRepository.getReplyDetail(replyId, type) }
    fun addReply(topReplyId: String, info: ReplyInfo) {
        setState {
            // A reply is prepended only when it answers this thread's top reply, so it appears
            // first; replies for another thread leave the list unchanged.
            val list = if (topReplyId == this.topReplyId) listOf(info) + pagingData.items else pagingData.items
            copy(pagingData = pagingData.withItems(list))
        }
    }

    override fun SecondaryReplyListState.withPagingData(
        pagingData: PagingData<ReplyInfo>,
    ): SecondaryReplyListState = copy(
        pagingData = pagingData,
    )

    override fun SecondaryReplyListState.getPagingData() = pagingData

    /** 从回复ID列表中移除指定ID */
    fun removeReplyLocally(id: String) {
        setState {
            // Removes every occurrence of id, including duplicates left by addReplyLocally.
            copy(replyIds = replyIds.filterNot{ it==id})
        }
    }
    fun addReplyLocally(id: String) {
        setState {
            // Appends without a duplicate check, so adding the same id twice stores it twice.
            copy(replyIds = replyIds + id)
        }
    }

    /** 装载指定帖子，设置顶级回复ID，重置分页数据并刷新 */
    fun loadReplies(postsId: String, topReplyId: String) {
        setState {
            copy(
                postsId = postsId,
                topReplyId = topReplyId,
                pagingData = PagingData()
            )
        }
        // The refresh follows the reset, so the list starts empty for the new IDs instead of
        // mixing in the previous thread's items.
        refresh()
    }

    private fun SecondaryReplyListState.removeReply(replyId: String): SecondaryReplyListState {
        // Drops every item with a matching commentId; deleteReply uses this as its state update.
        val filtered = pagingData.items.filterNot { it.commentId == replyId }
        return copy(pagingData = pagingData.withItems(filtered))
    }

    fun deleteReply(replyId: String) {
        loadData(
            SecondaryReplyListState::deleteReplyAsync,
            { copy(deleteReplyAsync = it) },
            { removeReply(replyId) },
        ) { repository.deleteReply(replyId) }
    }

    override suspend fun fetchPage(state: SecondaryReplyListState, param: PagingRequest<ReplyInfo>) =
        if (state.postsId.isNotBlank() && state.topReplyId.isNotBlank())
            repository.loadReplies(
                state.postsId,
                state.topReplyId,
                param.toParam(),
            ).map { it.toResult(param.pageSize) } else null

    companion object : ViewModelFactory<SecondaryReplyListVM, SecondaryReplyListState>() {

        /**
         * The context is not used; only koin is needed to build the ViewModel.
         */
        override fun create(context: ViewModelContext, koin: Koin): SecondaryReplyListVM? =
            SecondaryReplyListVM(koin)
    }
}
