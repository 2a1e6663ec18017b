/*
 * Holds one Async load of TalsaVioRecord lists, Uninitialized until a load starts; toString prints
 * it under a short label.
 */
package app.talsavio

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import app.grade.model.TalsaVioRecord

data class TalsaVioState(
    val loadAsync: Async<List<TalsaVioRecord>> = Uninitialized,
) : MavericksState {
    override fun toString(): String = "TalsaVioUS(loadAsync=$loadAsync)"
}
