/*
 * Holds the home screen state: the selected tab index, the unread count, and async results for the
 * update check, APK share info and notice loading, each starting Uninitialized.
 */
package home

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import install.CheckUpdateResult
import app.install.ShareApkInfo
import notice.NoticeResult

data class HomeUS(
    val curTab: Int = 0,
    val unreadCount: Int = 0,
    val checkUpdateState: Async<CheckUpdateResult> = Uninitialized,
    val shareApkInfoState: Async<ShareApkInfo> = Uninitialized,
    val loadNoticeAsync: Async<NoticeResult> = Uninitialized,
) : MavericksState {
}
