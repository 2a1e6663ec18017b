/*
 * Returns a copy of the state with topAsync replaced by the given Async<Boolean> and other fields
 * kept.
 */
package game.hero.ui.holder.impl.detail.posts

import com.airbnb.mvrx.Async

private val LoadDataTopAsyncSetter = { loadData: PostsDetailState, async: Async<Boolean> ->
    loadData.copy(topAsync = async)
}
