/*
 * Holds the screen state for the recommend page: search words, recommended apks, notices, the
 * result of a group join and the paged feed items.
 */
package app.home.square

import app.square2.FeedItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import game.hero.data.entity.apk.simple.SimpleApkInfo2
import notice.Notice
import paging.PagingData

/**
 * Null lists mean nothing has loaded yet. The view model keeps the old list whenever a load brings
 * none.
 */
data class LanriVexRecommendUiState(
    val searchWords: String? = null,
    val bbsList: List<SimpleApkInfo2>? = null,
    val noticeList: List<Notice>? = null,
    val joinGroupAsync: Async<Session> = Uninitialized,
    val pagingData: PagingData<FeedItem> = PagingData()
) : MavericksState
