/*
 * Returns a copy of the state with changeCollectAsync replaced and every other field kept.
 */
package game.hero.ui.holder.impl.detail.posts

import com.airbnb.mvrx.Async

private val ChangeCollectAsyncSetter = { loadData: PostsDetailState, async: Async<Unit> ->
    loadData.copy(changeCollectAsync = async)
}
