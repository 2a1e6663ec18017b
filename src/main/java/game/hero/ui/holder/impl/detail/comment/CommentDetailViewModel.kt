/*
 * Holds the state for a comment detail screen: the comment itself, its paged replies, a delete
 * request and the selected reply. The base view model calls `loadDataFlow` for each page and reads
 * and writes the paging data through the two state extensions. The first page also fetches the
 * comment if it is missing or failed. Two user flows report posting and moderator rights, and the
 * companion builds the view model from the screen's arguments.
 */
package game.hero.ui.holder.impl.detail.comment

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.square.SquareNormalPostsItem
import game.hero.data.repository.reply.ReplyInfo
import game.hero.ui.holder.base.factory.ViewModelFactory3
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.core.Koin
import w2.CommentRepository
import y2.PagedRequest
import y2.PagedResult
import e3.ReplyRepository
import l3.UserRepository2
import paging.PagingData

/**
 * `commentId` identifies both the comment and its replies in every repository call.
 */
class CommentDetailViewModel(
    private val commentId: String,
    koin: Koin
) : BaseViewModel<CommentDetailState, ReplyInfo>(CommentDetailState()) {
    /**
     * Koin's `inject` delegate resolves each repository on first access, not at construction.
     */
    private val replyRepository: ReplyRepository by koin.inject()
    private val commentRepository: CommentRepository by koin.inject()
    private val userRepository: UserRepository2 by koin.inject()

    /**
     * `distinctUntilChanged` keeps collectors from seeing repeated equal values when other user
     * fields change.
     */
    val canPubSquareFlow: Flow<Boolean> by lazy {
        userRepository.userFlow.map { it.canPubSquare }.distinctUntilChanged()
    }

    val superManagerFlow: Flow<Boolean> by lazy {
        userRepository.userFlow.map { it.isSuperManager }.distinctUntilChanged()
    }

    /**
     * These two extensions let the generic base class read and replace the replies page list
     * inside `CommentDetailState`.
     */
    override fun CommentDetailState.pagingData(): PagingData<ReplyInfo> {
        return pagingData
    }

    override fun CommentDetailState.withPagingData(pagingData: PagingData<ReplyInfo>): CommentDetailState {
        return this.copy(pagingData = pagingData)
    }


    override fun loadDataFlow(
        state: CommentDetailState,
        param: PagedRequest<ReplyInfo>,
    ): Flow<PagedResult<ReplyInfo>> {
        val comment = state.commentInfo.comment
        // The comment itself is loaded first when it has not been loaded yet or failed
        return if (comment == Uninitialized || comment is Fail)
            // Only the initial Loading state starts the replies request; its results are merged
            // with the comment stream. Because catch follows onStart, a failed comment load
            // becomes Fail and replies still load.
            commentRepository.getComment(commentId = commentId)
                .map<SquareNormalPostsItem, Async<SquareNormalPostsItem>> { Success(it) }
                .onStart { emit(Loading()) }
                .catch { emit(Fail(it)) }
                .onEach {
                    // The state is updated here, before `flatMapMerge`, so Loading, Success or
                    // Fail reaches the UI whether or not replies are fetched.
                    setState { copy(commentInfo = commentInfo.copy(comment = it)) }
                }
                .flatMapMerge {
                    // Success and Fail map to an empty flow, so for Loading then Success, replies
                    // are requested exactly once.
                    if (it is Loading) replyRepository.getReplies(commentId, param) else emptyFlow()
                }
        else
            replyRepository.getReplies(commentId, param)
    }

    /**
     * Progress and result are kept in `deleteAsync` through the getter and setter passed to
     * `loadData`.
     */
    fun deleteAllReplies(isDeleteAll: Boolean) {
        loadData(
            { deleteAsync },
            { copy(deleteAsync = it) },
        ) {
            commentRepository.deleteReplies(isDeleteAll, commentId)
        }
    }


    fun selectReply(replyInfo: ReplyInfo) {
        setState { copy(selectedReply = replyInfo) }
    }

    companion object : ViewModelFactory3<CommentDetailViewModel, CommentDetailState>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: CommentDetailState,
        ): CommentDetailViewModel? {
            // The incoming `state` is not used, so each new view model starts from a default
            // `CommentDetailState`.
            val args = context.args<CommentDetailArgs>()
            return CommentDetailViewModel(args.commentId, koin)
        }
    }
}
