/*
 * State holding one position, starting at zero.
 */
package manager.verify

import com.airbnb.mvrx.MavericksState

data class ManagerVerifyApkUS(val position: Int = 0) : MavericksState
