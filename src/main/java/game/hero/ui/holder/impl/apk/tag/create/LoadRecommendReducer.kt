/*
 * Reducer that stores the recommend request's Async, which loadRecommend's shouldLoad check reads.
 */
package game.hero.ui.holder.impl.apk.tag.create

import com.airbnb.mvrx.Async
import model.RecommendList

internal data object LoadRecommendReducer : (CreateTagState, Async<RecommendList>) -> CreateTagState {
    override fun invoke(state: CreateTagState, async: Async<RecommendList>) =
        state.copy(loadRecommendAsync = async)
}
