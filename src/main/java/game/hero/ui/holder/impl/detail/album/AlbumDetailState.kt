package game.hero.ui.holder.impl.detail.album

import album.AlbumApkItem
import album.AlbumDetailInfo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import paging.PagingData

data class AlbumDetailState(
    val info: AlbumDetailInfo,
    val data: PagingData<AlbumApkItem> = PagingData(),
    val deleteAlbumState: Async<Unit> = Uninitialized,
) : MavericksState
