package telroto

import album.AlbumItem
import com.airbnb.mvrx.MavericksState
import paging.PagingData

/*
* 图集
* */
data class TelroToUS(
    val pagingData: PagingData<AlbumItem> = PagingData()
) : MavericksState
