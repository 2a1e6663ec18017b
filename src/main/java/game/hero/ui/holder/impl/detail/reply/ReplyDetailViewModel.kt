/*
 * Backs a paged list of replies under one parent. fetchPages passes each page request to the reply
 * repository, scoped by the args' parent and user ids, and updateReplyInfo appends a reply to the
 * held items.
 */
package game.hero.ui.holder.impl.detail.reply

import e3.ReplyRepository
import game.hero.data.repository.reply.ReplyInfo
import game.hero.ui.holder.base.factory.VMContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel2
import kotlinx.coroutines.flow.Flow
import l3.UserRepository2
import org.koin.core.Koin
import y2.PagedRequest
import y2.PagedResult

class ReplyDetailViewModel(
    private val args: ReplyDetailArgs,
    koin: Koin
) : BaseViewModel2<ReplyInfo>() {

    /**
     * Koin's inject resolves this lazily on first use, so a missing binding fails at that point
     * rather than at construction.
     */
    private val replyRepository by koin.inject<ReplyRepository>()
    private val userRepository by koin.inject<UserRepository2>()

    override fun fetchPages(
        param: PagedRequest<ReplyInfo>
    ): Flow<PagedResult<ReplyInfo>> {
        return replyRepository.fetchReplies(
            parentId = args.parentId, userId = args.user.id, params = param
        )
    }

    fun updateReplyInfo(replyInfo: ReplyInfo) {
        setState {
            // Adds at the end with no duplicate check, so adding a listed reply twice shows it
            // twice.
            copy(items = items + replyInfo)
        }
    }

    fun isLoggedIn(): Boolean {
        return userRepository.session.isLoggedIn()
    }

    companion object Factory : ViewModelFactory<ReplyDetailViewModel, ReplyInfo>() {
        override fun create(
            context: VMContext,
            koin: Koin
        ): ReplyDetailViewModel? {
            return ReplyDetailViewModel(context.c(), koin)
        }

    }
}
