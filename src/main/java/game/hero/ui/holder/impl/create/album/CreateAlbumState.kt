package game.hero.ui.holder.impl.create.album

import apk.paging.PagingResponse
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import album.CreateAlbumApkInfo

/** The album being written: title, text, its apps, the album loaded for editing (header, apps) and the save. */
data class CreateAlbumState(
    val title: String = "",
    val description: String = "",
    val apks: List<CreateAlbumApkInfo> = emptyList(),
    val detail: Async<Pair<album.AlbumDetailInfo, PagingResponse<album.AlbumApkItem>>> = Uninitialized,
    val create: Async<Unit> = Uninitialized,
) : MavericksState
