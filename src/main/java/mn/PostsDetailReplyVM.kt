package mn

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.posts.reply.PostsDetailReplyType
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingData
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import permission.PermissionType
import post.top.PostTopService
import app.posts.repository.PostsRepository
import replyaction.ReplyActionListener
import replydata.PostsReplyInfo
import replydata.PostsReplyItem
import replydata.SubReplyItem
import app.reply.repository.ReplyRepository
import app.telravia.SquareRepository
import app.user.UserService
import game.hero.ui.holder.base.vm.BaseViewModel
import viewmodel.launchAsync
import viewmodel.launchAsyncWithResult
import core.viewmodel.ViewModelFactoryBase

class PostsDetailReplyVM(
    koin: Koin,
    private val postsId: String,
) : BaseViewModel<PostsDetailReplyState, PostsReplyItem>(PostsDetailReplyState()),
    ReplyActionListener {

    private val repo by koin.inject<PostsRepository>()
    private val replyRepo by koin.inject<ReplyRepository>()
    private val userService by koin.inject<UserService>()
    private val topService by koin.inject<PostTopService>()
    private val squareRepository by koin.inject<SquareRepository>()

    fun setSort(sort: PostsDetailReplyType) {
        // The paging data is reset before reloading, so pages fetched under the old sort are not
        // mixed with the new order.
        setState { copy(sortType = sort, pagingData = pagingData.reset()) }
        reload()
    }

    fun deleteReply(replyId: String) {
        launchAsyncWithResult(
            PostsDetailReplyState::deleteReplyAsync,
            { copy(deleteReplyAsync = it) },
            { removeReply(this, replyId) },
        ) { replyRepo.deleteReply(replyId) }
    }

    fun getCurrentUserId(): String = userService.getDefaultProfile().userId

    override fun approveReply(replyId: String) =
        postVerify(replyId, PermissionType.Approve)

    override fun rejectReply(replyId: String) =
        postVerify(replyId, PermissionType.Reject)

    override suspend fun fetchPage(
        state: PostsDetailReplyState,
        param: PagingRequestParam<PostsReplyItem>,
    ): Flow<PagingResponse<PostsReplyItem>> {
        // The sort comes from the state passed in for this fetch, so a setSort call takes effect
        // on the reload it triggers.
        return repo.pageComments(param, postsId, state.sortType.value)
    }

    override fun PostsDetailReplyState.setPagingData(
        pagingData: PagingData<PostsReplyItem>,
    ): PostsDetailReplyState =
        copy(pagingData = pagingData)

    override fun PostsDetailReplyState.getPagingData(): PagingData<PostsReplyItem> =
        pagingData

    override fun pendingReply(replyId: String) =
        postVerify(replyId, PermissionType.Pending)

    fun addReply(info: PostsReplyInfo) {
        setState {
            copy(pagingData =
                pagingData.withList(pagingData.list.map {
                    // Only the top-level reply whose id equals commentId gains the sub-reply. If
                    // none matches, the list is left as it was.
                    if (it.id == info.commentId) {
                        val subReply = info.replyToUser
                        // The floor is the parent's count before the increment. A replyCount of 4
                        // gives floor 5, and the parent's count becomes 5. A null replyToUser
                        // leaves subUserId and subUserName as empty strings.
                        val subPost = SubReplyItem(
                            content = info.content,
                            creator = info.user.userId,
                            creatTime = info.createTime,
                            icon = info.user.avatar,
                            userName = info.user.nickname,
                            subUserId = subReply?.userId ?: "",
                            subUserName = subReply?.nickname ?: "",
                            isSub = true,
                            floor = it.replyCount + 1,
                            lastReplyInfo = "",
                        )
                        // A null subReplies list becomes a one-element list. Otherwise the new
                        // item goes at the end.
                        val pList: List<SubReplyItem> = it.subReplies?.plus(subPost) ?: listOf(subPost)
                        it.copy(replyCount = it.replyCount + 1, subReplies = pList)
                    } else {
                        it
                    }
                })
            )
        }
    }

    fun appendReply(info: PostsReplyItem) {
        // The new reply goes at the head of the already loaded list, ahead of the fetched pages.
        setState { copy(pagingData = pagingData.withList(listOf(info) + pagingData.list)) }
    }

    fun toggleTop(replyId: String, isTop: Boolean) {
        launchAsyncWithResult(
            PostsDetailReplyState::toggleTopAsync,
            { copy(toggleTopAsync = it) },
            { setReplyTop(this, !isTop, replyId) },
        ) { topService.setCommentTop(replyId, isTop) }
    }

    // Sends the verification and stores the returned permission on the matching reply
    private fun postVerify(replyId: String, permission: PermissionType) {
        launchAsync(
            PostsDetailReplyState::postVerifyAsync,
            { copy(postVerifyAsync = it) },
            { replyPermission ->
                copy(pagingData =
                    pagingData.withList(pagingData.list.map {
                        // The returned permission replaces only the matching reply's permission
                        // and leaves its other fields as they were.
                        if (it.id == replyId) it.copy(permission = replyPermission) else it
                    })
                )
            },
        ) { squareRepository.getReplyDetail(replyId, permission) }
    }

    /**
     * This runs as the success reducer. It drops every loaded item with that id, and a missing id
     * leaves the list unchanged.
     */
    private fun removeReply(state: PostsDetailReplyState, replyId: String):
            PostsDetailReplyState {
        return state.copy(
            pagingData =
                state.pagingData.withList(state.pagingData.list.filter { it.id != replyId })
        )
    }

    private fun setReplyTop(
        state: PostsDetailReplyState,
        isTop: Boolean,
        commentId: String,
    ) =
        state.copy(pagingData = state.pagingData.withList(state.pagingData.list.map { if (commentId == it.id) it.copy(isTop = isTop) else it }))

    companion object : ViewModelFactoryBase<PostsDetailReplyVM, PostsDetailReplyState>() {
        // The args must be a PostsDetailArgs, or the cast throws ClassCastException.
        override fun create(context: ViewModelContext, koin: Koin): PostsDetailReplyVM =
            PostsDetailReplyVM(koin, (context.args as PostsDetailArgs).postsId)
    }
}
