/*
 * Returns a copy of the state with deleteAsync replaced and every other field kept.
 */
package game.hero.ui.holder.impl.detail.posts

import com.airbnb.mvrx.Async

private val DeleteAsyncSetter = { loadData: PostsDetailState, async: Async<Unit> ->
    loadData.copy(deleteAsync = async)
}
