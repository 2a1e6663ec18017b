/*
 * Shows a loading popup while a view model's Async task runs and reports how it ended: start
 * watches that task's value in the view model's state for the fragment's lifetime, and keeps each
 * open popup in loadings under its tag until a later value that is not Loading dismisses it.
 */
package ge

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/** Follows a view model's task: a loading popup (one per tag) while it runs, then its result. */
class TaskManager(private val fragment: Fragment) {
    private val loadings = mutableMapOf<String, BasePopupView>()

    fun <S : MavericksState, T> start(
        tag: String,
        viewModel: MavericksViewModel<S>,
        task: S.() -> Async<T>,
        busyText: () -> Int,
        onSuccess: (T) -> Unit,
        onFail: (Throwable) -> Unit,
    ) {
        // distinctUntilChanged drops repeated values, so unrelated state changes do not open a
        // second popup.
        viewModel.stateFlow.map { it.task() }.distinctUntilChanged().onEach {
            if (it is Loading) {
                loadings[tag] = XPopup.Builder(fragment.requireContext()).asLoading(StringUtils.getString(busyText())).show()
                return@onEach
            }
            loadings.remove(tag)?.dismiss()
            // Uninitialized only closes the popup; it() is the Success value.
            if (it is Success) onSuccess(it()) else if (it is Fail) onFail(it.error)
        }.launchIn(fragment.lifecycleScope)
    }
}
