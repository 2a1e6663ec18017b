package game.hero.ui.holder.impl.detail.album

import album.AlbumApkItem
import album.AlbumDetailInfo
import app.install.InstallState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import paging.PagingData

data class AlbumDetailState(
    val info: AlbumDetailInfo,
    val data: PagingData<AlbumApkItem> = PagingData(),
    val deleteAlbumState: Async<Unit> = Uninitialized,
    /** Each app's download button, by apk id, as ObserveDloadUseCase tells it. */
    val btnStatus: Map<String, InstallState> = emptyMap(),
    val searchKey: String? = null,
) : MavericksState
