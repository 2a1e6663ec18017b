/*
 * Pairs one page of square items with a notice list that may be null.
 */
package daldator

import apk.paging.PagingResponse
import game.hero.data.entity.square.SquareItem
import notice.Notice

data class DaldaTorResponse(
    val pagingResponse: PagingResponse<SquareItem>,
    val noticeList: List<Notice>?
)
