package album.index

import com.airbnb.mvrx.MavericksState
import app.album.model.AlbumItem
import paging.PagingData

/**
 * 相冊首頁狀態
 *
 * @property pagingData PagingData<AlbumItem>
 */
data class IndexAlbumUS(
    val pagingData: PagingData<AlbumItem> = PagingData()
) : MavericksState
