/*
 * Holds the Mavericks screen state: the async result of loading the post group list, which starts
 * Uninitialized.
 */
package app.ui.creategroup

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import game.hero.data.entity.posts.PostsGroupInfo

data class CreatePostsGroupUS(
    val loadGroupAsync: Async<List<PostsGroupInfo>> = Uninitialized
) : MavericksState
