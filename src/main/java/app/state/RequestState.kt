/*
 * Pairs a Mavericks Async request status with the last value pulled from it.
 */
package app.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class RequestState<T>(
    val data: T? = null,
    val state: Async<T> = Uninitialized,
) : MavericksState {
    /**
     * data becomes state(), so Success(5) sets data to 5 while Uninitialized sets it to null.
     */
    fun withStateData(state: Async<T>): RequestState<T> = copy(data = state(), state = state)

    override fun toString(): String = "RequestUS(data=$data, state=$state)"
}
