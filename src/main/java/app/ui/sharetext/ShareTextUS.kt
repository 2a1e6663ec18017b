/*
 * Holds the share screen's async ShareInfoConfig load result, which starts Uninitialized.
 */
package app.ui.sharetext

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import share.ShareInfoConfig

data class ShareTextUS(
    val loadAsync: Async<ShareInfoConfig> = Uninitialized
) : MavericksState
