package game.hero.ui.holder.base.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The view model base: [loadData] runs one request into one Async field of the state.
 */
abstract class BaseViewModel4<S : MavericksState>(initialState: S) :
    MavericksViewModel<S>(initialState) {

    /**
     * Skipped when [shouldLoad] is false (by default while the field is Loading) or when
     * [onRequest] gives null. Otherwise the field goes Loading, then Success for each value or
     * Fail; [onSuccess] and [onFail] change the state further.
     */
    protected fun <T> loadData(
        prop: S.() -> Async<T>,
        reducer: S.(Async<T>) -> S,
        onSuccess: (S.(T) -> S)? = null,
        onFail: (S.(Throwable) -> S)? = null,
        shouldLoad: (S) -> Boolean = { it.prop() !is Loading },
        onRequest: suspend S.(S) -> Flow<T>?
    ) = withState { state ->
        if (!shouldLoad(state)) return@withState
        viewModelScope.launch {
            val flow = state.onRequest(state) ?: return@launch
            flow.execute(Dispatchers.IO) { async ->
                val next = reducer(async)
                when {
                    async is Success && onSuccess != null -> next.onSuccess(async())
                    async is Fail && onFail != null -> next.onFail(async.error)
                    else -> next
                }
            }
        }
    }
}
