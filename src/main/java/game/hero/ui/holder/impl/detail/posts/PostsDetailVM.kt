package game.hero.ui.holder.impl.detail.posts

import album.AlbumRepository
import apk.ApkRepository
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.ViewModelContext
import com.lanritra.api.CSDKSession
import detail.PostsDetailInfo
import game.hero.data.entity.posts.detail.PostsDetailGroupInfo
import game.hero.lib.im.ImClient
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.Koin
import reply.ReplyToggleApi
import updates.AsyncUpdates

/**
 * View model for one post's detail page. postsId and isVerify are fixed at creation, and every
 * request below targets that post.
 */
class PostsDetailVM(
    koin: Koin,
    private val postsId: String,
    private val isVerify: Boolean,
    initialState: PostsDetailState
) : BaseViewModel<PostsDetailState, PostsDetailInfo>(initialState) {

    private val detailRepo: ApkRepository by koin.inject()
    private val groupRepo: AlbumRepository by koin.inject()
    private val topicRepo: ReplyToggleApi by koin.inject()
    private val imManager: ImClient by koin.inject()

    suspend fun resolveGroupSession(groupInfo: PostsDetailGroupInfo): CSDKSession? =
        groupInfo.takeIf { it.isOpen }?.run {
            imManager.openSession(groupId)
        }

    fun loadFirstPage() {
        viewModelScope.launch {
            // Each emitted value adjusts collectCount through afterToggle rather than reloading
            // the detail.
            detailRepo.toggleCollect(postsId).collect { collected ->
                setState { withCollected(collected) }
            }
        }
    }

    fun loadNextPage() {
        viewModelScope.launch {
            detailRepo.toggleFollow(postsId).collect { followed ->
                setState { withFollowed(followed) }
            }
        }
    }

    private fun PostsDetailState.withHidden(hide: Boolean) = copy(
        detail = AsyncUpdates.update(detail) { copy(flagE = hide) }
    )

    fun toggleHideCurPosts(hide: Boolean) {
        // bindOnInit writes the requested hide value into detail, and bindOnFailure writes the
        // opposite. That restores the old value only if the flag held !hide before the call.
        loadData(former = PostsDetailState::hiddenInfo,
            latter = PostsDetailState::setHiddenInfo,
            bindOnFailure = {
                withHidden(!hide)
            }, bindOnInit = {
                withHidden(hide)
            }) {
            detailRepo.setHidden(postsId, hide)
        }
    }

    fun refreshPosts() {
        viewModelScope.launch {
            detailRepo.toggleLike(postsId).collect { liked ->
                setState { withLiked(liked) }
            }
        }
    }

    private fun PostsDetailState.withTopInCommunity(top: Boolean) = copy(
        detail = AsyncUpdates.update(detail) { copy(flagF = top) }
    )

    fun toggleTopPosts2ApkCommunity(top: Boolean) {
        loadData(former = PostsDetailState::topStatusPostsInCommunity,
            latter = PostsDetailState::setTopPostsInCommunity,
            bindOnFailure = {
                withTopInCommunity(!top)
            }, bindOnInit = {
                withTopInCommunity(top)
            }) { state ->
            // Only sources that carry an apk can be topped in its community
            val apkId = when (val source = state.detail()?.source) {
                is PostsDetailInfo.Source.Apk -> source.apkInfo?.apkId
                PostsDetailInfo.Source.None -> null
                is PostsDetailInfo.Source.Other -> source.apkInfo?.apkId
                null -> null
            }
            // With no apk id the block yields null and no request is sent.
            apkId?.let {
                topicRepo.setTopInApkCommunity(postsId, top, it)
            }
        }
    }

    private fun PostsDetailState.withTopInApkDetail(top: Boolean) = copy(
        detail = AsyncUpdates.update(detail) { copy(flagG = top) }
    )

    fun toggleTopPosts2ApkDetail(top: Boolean) {
        loadData(former = PostsDetailState::topStatusPostsInApkDetail,
            latter = PostsDetailState::setTopPostsInApkDetail,
            bindOnFailure = {
                withTopInApkDetail(!top)
            }, bindOnInit = {
                withTopInApkDetail(top)
            }) { state ->
            // Only sources that carry an apk can be topped in its detail page
            val apkId = when (val source = state.detail()?.source) {
                is PostsDetailInfo.Source.Apk -> source.apkInfo?.apkId
                PostsDetailInfo.Source.None -> null
                is PostsDetailInfo.Source.Other -> source.apkInfo?.apkId
                null -> null
            }
            apkId?.let {
                topicRepo.setTopInApkDetail(postsId, top, it)
            }
        }
    }

    private fun PostsDetailState.withTopInSquare(top: Boolean) = copy(
        detail = AsyncUpdates.update(detail) { copy(flagH = top) }
    )

    fun toggleTopPosts2Square(top: Boolean) {
        loadData(former = PostsDetailState::topStatusPostsInSquare,
            latter = PostsDetailState::setTopPostsInSquare,
            bindOnFailure = {
                withTopInSquare(!top)
            }, bindOnInit = {
                withTopInSquare(top)
            }) {
            topicRepo.setTopInSquare(postsId, top)
        }
    }

    private fun PostsDetailState.withTopInTopic(top: Boolean, topicId: String) =
        copy(
            detail = AsyncUpdates.update(detail) {
                // Builds a setting that holds only this topic's entry, so any other topic entries
                // in detail are dropped.
                val setting = TopicSetting(topicId to top)
                copy(topicSetting = setting)
            })

    fun toggleTopPosts2Topic(top: Boolean, topicId: String) {
        loadData(former = PostsDetailState::topStatusPostsInTopic,
            latter = PostsDetailState::setTopPostsInTopic,
            bindOnFailure = {
                withTopInTopic(!top, topicId)
            }, bindOnInit = {
                withTopInTopic(top, topicId)
            }) {
            topicRepo.setTopInTopic(postsId, top, topicId)
        }
    }

    fun selectTab(index: Int) = setState {
        // The index is stored as given, with no range check against the tab count.
        copy(tab = index)
    }

    override val asyncProperty = PostsDetailState::detail

    /**
     * Verify arguments load the detail through the verify path, via isVerify.
     */
    override fun retrieve(state: PostsDetailState): Flow<PostsDetailInfo> =
        detailRepo.loadDetail(postsId, isVerify)

    /**
     * Every load result, including loading and failure, replaces detail as a whole.
     */
    override fun PostsDetailState.reduce(
        state: Async<PostsDetailInfo>
    ): PostsDetailState = copy(detail = state)

    fun deleteAllPosts() = loadData(former = PostsDetailState::deleteInfo,
        latter = PostsDetailState::setDeleteInfo) {
        detailRepo.deleteAll(postsId)
    }

    fun deleteCurPosts() = loadData(former = PostsDetailState::deleteCurInfo,
        latter = PostsDetailState::setDeleteCurInfo) {
        detailRepo.deleteCurrent(postsId)
    }

    private fun PostsDetailState.withCollected(collected: Boolean) =
        copy(detail = AsyncUpdates.update(detail) { copy(collectCount = collectCount.afterToggle(collected)) })

    /**
     * Emits true when the signed-in user's uid equals the post author's uid. Before detail loads,
     * the post uid is null, so the comparison is against null. The final distinctUntilChanged
     * keeps repeated equal results from reaching collectors.
     */
    val selfPostsFLow: Flow<Boolean> by lazy {
        groupRepo.userInfoFlow().map {
            // The pair holds both the user object and its uid, so a change to either passes the
            // first distinctUntilChanged even though only the uid is compared.
            Pair(it, it.uid)
        }.distinctUntilChanged().combine(stateFlow.map { state ->
            val detail = state.detail()
            Pair(detail, detail?.uid)
        }) { afterUser, afterPosts ->
            val (_, userId) = afterUser
            val (_, uid) = afterPosts
            userId == uid
        }.distinctUntilChanged()
    }


    private fun PostsDetailState.withLiked(liked: Boolean) =
        copy(detail = AsyncUpdates.update(detail) { copy(agreeCount = agreeCount.afterToggle(liked)) })

    private fun PostsDetailState.withFollowed(followed: Boolean) =
        copy(detail = AsyncUpdates.update(detail) { copy(flagEList = followed) })


    companion object : ViewModelFactory<PostsDetailVM, PostsDetailState>() {

        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: PostsDetailState
        ): PostsDetailVM {
            val args = context.args<PostsDetailArgs>()
            // isVerify is true only for Verify arguments. Normal and Reply both pass false.
            return PostsDetailVM(koin, args.postsId, args is PostsDetailArgs.Verify, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): PostsDetailState? {
            val args = viewModelContext.args<PostsDetailArgs>()
            // Verify opens on tab 1, and Normal and Reply open on tab 0. The when has no else, so
            // a new argument type must be added here to compile.
            val initialTab = when (args) {
                is PostsDetailArgs.Normal, is PostsDetailArgs.Reply -> 0
                is PostsDetailArgs.Verify -> 1
            }
            return PostsDetailState(tab = initialTab)
        }
    }
}
