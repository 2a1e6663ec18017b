package game.hero.ui.holder.impl.topic.posts

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import game.hero.data.entity.common.KeyValue

/** The topics to pick from, and the ones picked when they were asked for. */
data class PostsTopicSelectState(
    val loadTopicAsync: Async<List<KeyValue>> = Uninitialized,
    val curList: List<KeyValue> = emptyList(),
) : MavericksState
