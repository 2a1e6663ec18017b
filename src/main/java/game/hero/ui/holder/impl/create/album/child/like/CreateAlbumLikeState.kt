package game.hero.ui.holder.impl.create.album.child.like

import com.airbnb.mvrx.MavericksState
import paging.PagingData
import userlike.UserLikeRecord

/** The picker's likes page: the apps the user liked, page by page. */
data class CreateAlbumLikeState(
    val pagingData: PagingData<UserLikeRecord> = PagingData(),
) : MavericksState
