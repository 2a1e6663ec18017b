/*
 * Holds the paged replies of one post and keeps that list in step with what the user does on
 * screen. The base view model pages through fetchPage. It reads and writes the list through
 * withPagingData and getPagingData. Delete, pin, verify and the reply-action callbacks each go
 * through loadData. Its three lambdas read the async field, store it, and build the new state from
 * the result. addReply and appendReply change the loaded list directly, with no request.
 */
package mn

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.posts.reply.PostsDetailReplyType
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import kotlinx.coroutines.flow.map
import post.top.PostTopService
import app.posts.repository.PostsRepository
import gc.PostsReplyInfo
import gc.PostsReplyItem
import gc.PostsReplyComment
import app.message.repository.AppState
import app.reply.repository.ReplyRepository
import app.permission.PermissionType
import app.telravia.SquareRepository
import replyaction.ReplyActionListener
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.factory.ViewModelFactory

/**
 * postsId comes from the companion factory and scopes every page request.
 */
class PostsDetailReplyVM(
    koin: Koin,
    private val postsId: String,
) : BaseViewModel<PostsDetailReplyState, PostsReplyItem>(PostsDetailReplyState()),
    ReplyActionListener {

    /**
     * The four dependencies are resolved lazily from koin on first use.
     */
    private val repo by koin.inject<PostsRepository>()
    private val replyRepo by koin.inject<ReplyRepository>()
    private val topService by koin.inject<PostTopService>()
    private val squareRepository by koin.inject<SquareRepository>()

    fun setSort(sort: PostsDetailReplyType) {
        // The paging data is reset before refresh() so the reload starts over under the new
        // sortType.
        setState { copy(sortType = sort, pagingData = pagingData.reset()) }
        refresh()
    }

    fun deleteReply(replyId: String) {
        // On success only the loaded list loses the reply; no page is fetched again.
        loadData(
            { deleteReplyAsync },
            { copy(deleteReplyAsync = it) },
            { removeReply(this, replyId) },
        ) { replyRepo.deleteReply(replyId) }
    }

    // (community2) the signed-in user as the last login gave it (app.user.UserService is not built yet)
    fun getCurrentUserId(): String = AppState.userInfo.value?.userId.orEmpty()

    /**
     * Approve, reject and pending all go through postVerify, differing only in the PermissionType
     * sent.
     */
    override fun approveReply(replyId: String) =
        postVerify(replyId, PermissionType.Approve)

    override fun rejectReply(replyId: String) =
        postVerify(replyId, PermissionType.Reject)

    override suspend fun fetchPage(
        state: PostsDetailReplyState,
        param: PagingRequest<PostsReplyItem>,
    ): Flow<PagingResult<PostsReplyItem>> {
        // The sort is sent as sortType.value, and each repository page becomes a PagingResult
        // sized by the requested pageSize.
        return repo.pageComments(param.toParam(), postsId, state.sortType.value).map { it.toResult(param.pageSize) }
    }

    /**
     * The base paging code writes results back through this hook and reads them through
     * getPagingData, so both must use the same pagingData field.
     */
    override fun PostsDetailReplyState.withPagingData(
        pagingData: PagingData<PostsReplyItem>,
    ): PostsDetailReplyState =
        copy(pagingData = pagingData)

    override fun PostsDetailReplyState.getPagingData(): PagingData<PostsReplyItem> =
        pagingData

    override fun pendingReply(replyId: String) =
        postVerify(replyId, PermissionType.Pending)

    /** A reply just written under the top reply [topReplyId]: counted and shown under it. */
    fun addReply(topReplyId: String, info: PostsReplyInfo) {
        setState {
            copy(pagingData =
                pagingData.withList(pagingData.list.map {
                    // Only the top-level reply whose id equals topReplyId gains the sub-reply. If
                    // none matches, the list is left as it was.
                    if (it.id == topReplyId) {
                        val subReply = info.replyUserInfo
                        // A null replyUserInfo leaves the replied user's id and name empty.
                        val subPost = PostsReplyComment(
                            commentId = info.commentId,
                            userId = info.userInfo.userId,
                            nickname = info.userInfo.nickname,
                            avatar = info.userInfo.avatar,
                            replyUserId = subReply?.userId ?: "",
                            replyNickname = subReply?.nickname ?: "",
                            content = info.content,
                            isMaster = false,
                            likeCount = 0,
                            region = info.region,
                        )
                        // A null list of replies becomes a one-element list. Otherwise the new
                        // item goes at the end.
                        val pList: List<PostsReplyComment> = it.secondaryReplies?.plus(subPost) ?: listOf(subPost)
                        // Both the count and the shown list grow by one, e.g. secondaryCount 2
                        // becomes 3.
                        it.copy(secondaryCount = it.secondaryCount + 1, secondaryReplies = pList)
                    } else {
                        it
                    }
                })
            )
        }
    }

    fun appendReply(info: PostsReplyItem) {
        // The new reply is put first, e.g. [a, b] becomes [info, a, b], with no check for an id
        // already in the list.
        setState { copy(pagingData = pagingData.withList(listOf(info) + pagingData.list)) }
    }

    fun toggleTop(replyId: String, isTop: Boolean) {
        // isTop goes to the service as given, while the stored flag becomes its opposite, e.g.
        // true leaves the reply with isTop false.
        loadData(
            { toggleTopAsync },
            { copy(toggleTopAsync = it) },
            { setReplyTop(this, !isTop, replyId) },
        ) { topService.setCommentTop(replyId, isTop) }
    }

    // Sends the verification and stores the returned permission on the matching reply
    private fun postVerify(replyId: String, permission: PermissionType) {
        // Whatever getReplyDetail returns is stored as the matching reply's permission; other
        // replies are untouched.
        loadData(
            { postVerifyAsync },
            { copy(postVerifyAsync = it) },
            { replyPermission ->
                copy(pagingData =
                    pagingData.withList(pagingData.list.map {
                        if (it.id == replyId) it.copy(permission = replyPermission) else it
                    })
                )
            },
        ) { squareRepository.getReplyDetail(replyId, permission) }
    }

    /**
     * Every item with this id is dropped; an unknown id leaves the list as it was.
     */
    private fun removeReply(state: PostsDetailReplyState, replyId: String):
            PostsDetailReplyState {
        return state.copy(
            pagingData =
                state.pagingData.withList(state.pagingData.list.filter { it.id != replyId })
        )
    }

    /**
     * Only items whose id equals commentId get the new isTop; the rest are kept as they are.
     */
    private fun setReplyTop(
        state: PostsDetailReplyState,
        isTop: Boolean,
        commentId: String,
    ) =
        state.copy(pagingData = state.pagingData.withList(state.pagingData.list.map { if (commentId == it.id) it.copy(isTop = isTop) else it }))

    companion object : ViewModelFactory<PostsDetailReplyVM, PostsDetailReplyState>() {
        // context.args must be PostsDetailArgs; any other args type makes the cast throw
        // ClassCastException.
        override fun create(context: ViewModelContext, koin: Koin): PostsDetailReplyVM =
            PostsDetailReplyVM(koin, (context.args as PostsDetailArgs).postsId)
    }
}
