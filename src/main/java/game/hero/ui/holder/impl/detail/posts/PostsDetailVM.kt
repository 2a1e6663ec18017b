/*
 * Keeps one post's detail in a PostsDetailState, loads it when the view model is built and changes
 * it through like, follow, collect, hide and delete actions. Each action hands loadData a getter
 * and a setter for its own async field plus a repository call, and patches the loaded detail
 * through updateDetail only when that detail is a Success.
 */
package game.hero.ui.holder.impl.detail.posts

import app.posts.detail.PostsDetailState
import app.posts.repository.PostsRepository
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin
import post.album.PostsDetail
import repository.UserRepository

class PostsDetailVM(
    koin: Koin,
    val postsId: String,
    private val isVerify: Boolean,
    initialState: PostsDetailState
) : BaseViewModel4<PostsDetailState>(initialState) {

    val detailRepoOf: PostsRepository by koin.inject()

    private val userRepo: UserRepository by koin.inject()

    init {
        // Starts the first load at construction, so the screen needs no separate call.
        tryLoadInit()
    }

    /** Loads the detail unless it is loading or loaded. */
    fun tryLoadInit() = refreshPosts { it.loadDetailAsync !is Loading && it.loadDetailAsync !is Success }

    /** Loads the detail again (after its author saved an edit) unless it is loading. */
    fun refreshPosts(shouldLoad: (PostsDetailState) -> Boolean = { it.loadDetailAsync !is Loading }) = loadData(
        { loadDetailAsync },
        { copy(loadDetailAsync = it) },
        shouldLoad = shouldLoad,
    ) {
        detailRepoOf.loadPostsDetail(postsId, isVerify)
    }

    private fun PostsDetailState.updateDetail(block: PostsDetail.() -> PostsDetail) =
        (loadDetailAsync as? Success)?.let { copy(loadDetailAsync = Success(it().block())) } ?: this

    /** The header shows liked (and its count one up or down) at once; a failure turns it back. */
    fun applyLiked(state: PostsDetailState, liked: Boolean) = state.updateDetail {
        // Returning the same detail when the flag already matches keeps the count from moving
        // twice; for example, with likeCount 10, liked true gives 11, and a second call with true
        // stays at 11.
        if (header.isLiked == liked) this
        else copy(header = header.copy(isLiked = liked, likeCount = header.likeCount + if (liked) 1 else -1))
    }

    fun toggleLike() = withState { state ->
        val liked = state.loadDetailAsync()?.header?.isLiked ?: return@withState
        loadData(
            { changeLikeAsync },
            { copy(changeLikeAsync = it) },
            onFail = { applyLiked(this, liked) },
        ) {
            // The header flips inside the block, before the repository answers.
            setState { applyLiked(this, !liked) }
            // The repository receives the status from before the tap, as setFollowStatus and
            // setCollected do below.
            detailRepoOf.setLiked(postsId, liked, true)
        }
    }

    /** Follows the post's author, or stops following; the header changes once the server took it. */
    fun toggleFollow() = withState { state ->
        val user = state.loadDetailAsync()?.header?.user ?: return@withState
        loadData(
            { changeFollowedAsync },
            { copy(changeFollowedAsync = it) },
            onSuccess = { updateDetail { copy(header = header.copy(user = user.copy(hasFollowed = !user.hasFollowed))) } },
        ) {
            userRepo.setFollowStatus(user.userId, user.hasFollowed)
        }
    }

    fun applyCollected(state: PostsDetailState, collected: Boolean) =
        state.updateDetail { copy(top = top.copy(isCollected = collected)) }

    fun toggleCollect() = withState { state ->
        val collected = state.loadDetailAsync()?.top?.isCollected ?: return@withState
        loadData(
            { changeCollectAsync },
            { copy(changeCollectAsync = it) },
            onSuccess = { applyCollected(this, !collected) },
        ) {
            detailRepoOf.setCollected(postsId, collected)
        }
    }

    /** Hides the post or shows it again; the more menu's label follows once the server took it. */
    fun toggleHideCurPosts(curHide: Boolean) = loadData(
        { hideAsync },
        { copy(hideAsync = it) },
        onSuccess = { hidden -> updateDetail { copy(top = top.copy(isHidden = hidden)) } },
    ) {
        detailRepoOf.setHidden(postsId, curHide)
    }

    /**
     * Both deletes share deleteAsync, so the screen sees one deletion status.
     */
    fun deleteAllPosts() = loadData({ deleteAsync }, { copy(deleteAsync = it) }) {
        detailRepoOf.deleteAllPosts(postsId)
    }

    fun deleteCurPosts() = loadData({ deleteAsync }, { copy(deleteAsync = it) }) {
        detailRepoOf.deletePosts(postsId)
    }

    companion object : ViewModelFactory<PostsDetailVM, PostsDetailState>() {

        override fun create(context: ViewModelContext, koin: Koin): PostsDetailVM {
            val args = context.args<PostsDetailArgs>()
            // Only Verify arguments turn isVerify on.
            return PostsDetailVM(koin, args.postsId, args is PostsDetailArgs.Verify, PostsDetailState())
        }
    }
}
