/*
 * Holds the screen state: one async GradeHome load result, starting Uninitialized.
 */
package grade.home

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import model.GradeHome

data class AlroDorUS(
    val loadAsync: Async<GradeHome> = Uninitialized,
) : MavericksState
