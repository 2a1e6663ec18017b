/*
 * Shows a loading dialog on a lifecycle owner while a Mavericks view model's async state is
 * loading, then passes success or failure to callbacks. start launches a coroutine once the host
 * is resumed, registers the id through canObserve, and maps the view model's state flow to one
 * Async value. Every start call on one instance shares the id list and its mutex.
 */
package game.hero.ui.element.traditional.usecase

import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import game.hero.ui.element.traditional.R
import androidx.lifecycle.LifecycleOwner
import game.hero.ui.element.traditional.ext.loadingDialog
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LoadingDialogUseCase(
    private val hostFragment: LifecycleOwner
) {

    /**
     * Holds the ids that already have a collector. Entries are never removed, so an id stays taken
     * for the life of this instance.
     */
    private val pendingIds: MutableList<String> by lazy { mutableListOf() }

    private val mutex: Mutex by lazy { Mutex() }

    /**
     * Returns true only on the first call for an id, because add returns true while a repeated id
     * takes the contains branch. The mutex makes the check and the add one step when starts run
     * concurrently.
     */
    suspend fun canObserve(id: String) = mutex
        .withLock {
            if (pendingIds.contains(id)) false
            else pendingIds.add(id)
        }

    /**
     * only can observe once time in same [id]
     */
    fun <VM : MavericksViewModel<S>, S : MavericksState, T> start(
        id: String,
        viewModel: VM,
        asyncMapper: S.() -> Async<T>,
        loadingTip: () -> Int = { R.string.string_common_loading },
        successBlock: (value: T) -> Unit = { _ -> },
        failedBlock: (error: Throwable) -> Unit = { _ -> },
    ) {
        hostFragment.lifecycleScope.launchWhenResumed {
            if (!canObserve(id)) return@launchWhenResumed
            // distinctUntilChanged skips state emissions whose mapped Async equals the previous
            // one, so unrelated state changes don't show the dialog again. Uninitialized falls to
            // the empty else branch.
            viewModel
                .stateFlow
                .map(asyncMapper)
                .distinctUntilChanged()
                .onEach { async ->
                    when (async) {
                        is Loading -> {
                            hostFragment
                                .loadingDialog()
                                .showLoading(loadingTip())
                                .show()
                        }

                        is Success -> hostFragment
                            .loadingDialog()
                            .observe(async) { successBlock(async()) }

                        is Fail -> hostFragment
                            .loadingDialog()
                            .observe(async) { failedBlock(async.error) }

                        else -> {}
                    }
                }.launchIn(this)
        }
    }
}
