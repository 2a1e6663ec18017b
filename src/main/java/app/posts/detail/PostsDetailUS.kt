package app.posts.detail

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import post.album.PostsDetail

/**
 * Mavericks state for a post detail screen: a verify flag plus seven Async fields, one for each
 * action named below, all starting Uninitialized.
 */
data class PostsDetailState(
    val showVerify: Boolean = false,
    val loadDetailAsync: Async<PostsDetail> = Uninitialized,
    val changeFollowedAsync: Async<String> = Uninitialized,
    val changeLikeAsync: Async<String> = Uninitialized,
    val changeCollectAsync: Async<Unit> = Uninitialized,
    val deleteAsync: Async<Unit> = Uninitialized,
    val hideAsync: Async<Boolean> = Uninitialized,
    val topAsync: Async<Boolean> = Uninitialized,
) : MavericksState
