/*
 * A post under review: its loaded detail and the verify request sent for it, each tracked as an
 * Async.
 */
package game.hero.ui.holder.impl.verify.posts.detail

import app.verify.entity.VerifyPostsDetail
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class VerifyPostsDetailState(
    val fetchDataAsync: Async<VerifyPostsDetail> = Uninitialized,
    val postVerifyAsync: Async<Unit> = Uninitialized,
) : MavericksState
