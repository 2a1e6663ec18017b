/*
 * Immutable state for a recommendation feed: search text, two optional lists, a group-join result
 * and paged feed items.
 */
package app.home.square

import app.square2.FeedItem
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import game.hero.data.entity.apk.simple.SimpleApkInfo2
import com.airbnb.mvrx.Async
import h1.MavericksState
import com.airbnb.mvrx.Uninitialized
import notice.Notice
import paging.PagingData

/**
 * Both lists default to null rather than to an empty list, and joinGroupAsync starts
 * Uninitialized.
 */
data class LanriVexRecommendUS(
    val searchWords: String = "",
    val bbsList: List<SimpleApkInfo2>? = null,
    val noticeList: List<Notice>? = null,
    val joinGroupAsync: Async<Session> = Uninitialized,
    val pagingData: PagingData<FeedItem> = PagingData(),
) : MavericksState
