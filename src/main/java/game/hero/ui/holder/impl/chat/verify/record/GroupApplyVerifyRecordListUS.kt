package game.hero.ui.holder.impl.chat.verify.record

import app.chat.model.GroupApplyVerifyRecord
import paging.PagingData
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * 群申請驗證清單
 *
 * @property pagingData PagingData<GroupApplyVerifyRecord>
 * @property postResultAsync Async<Unit>
 */
data class GroupApplyVerifyRecordListUS(
    val pagingData: PagingData<GroupApplyVerifyRecord> = PagingData(),
    val postResultAsync: Async<Unit> = Uninitialized,
) : MavericksState
