/*
 * Holds screen state: search words, notices, paged square items with page size ten, and the async
 * state of joining a group.
 */
package daldator

import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import game.hero.data.entity.square.SquareItem
import h1.b_2
import h1.p0_2
import h1.q_2
import notice.Notice
import paging.PagingData

data class DaldaTorUS(
    val searchWords: String = "",
    val noticeList: List<Notice> = emptyList(),
    val pagingData: PagingData<SquareItem> = PagingData(pageSize = 10),
    val joinGroupAsync: b_2<Session> = p0_2.e
) : q_2
