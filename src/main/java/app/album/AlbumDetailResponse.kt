/*
 * Pairs detail info, which may be null, with one paged response of AlbumItem entries.
 */
package app.album

import albumdetail.AlbumDetailInfo
import albumlist.AlbumItem
import apk.paging.PagingResponse

data class AlbumDetailResponse(
    val detailInfo: AlbumDetailInfo?,
    val pagingResponse: PagingResponse<AlbumItem>,
)
