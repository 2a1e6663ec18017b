/*
 * Holds the last upload-limit load that UloadLimitVM runs, whatever the limit type.
 */
package game.hero.ui.holder.impl.upload.limit

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import record.RecordInfo

data class UloadLimitState(
    val limitAsync: Async<RecordInfo> = Uninitialized,
) : MavericksState
