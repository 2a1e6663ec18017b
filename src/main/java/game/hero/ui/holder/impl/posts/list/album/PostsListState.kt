/*
 * State of an album's post list: the loaded pages of posts, the last like change and the last post
 * creation.
 */
package game.hero.ui.holder.impl.posts.list.album

import beldalor.ZallaViaListItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import paging.PagingData

data class PostsListState(
    val paging: PagingData<ZallaViaListItem> = PagingData(),
    val changeLikeState: Async<String> = Uninitialized,
    val createState: Async<ZallaViaListItem> = Uninitialized,
) : MavericksState
