package telroto

import album.AlbumItem
import h1.q_2
import paging.PagingData

/*
* 图集
* */
data class TelroToUS(
    val pagingData: PagingData<AlbumItem> = PagingData()
) : q_2
