package manager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the home index page is paused or its view destroyed, for what plays on it to stop.
 */
object PageStateManager {

    enum class PageState { Active, Paused, Destroyed }

    private val mutableState = MutableStateFlow(PageState.Active)
    val state: StateFlow<PageState> get() = mutableState

    fun onPageResume() {
        mutableState.value = PageState.Active
    }

    fun onPagePause() {
        mutableState.value = PageState.Paused
    }

    fun onPageDestroy() {
        mutableState.value = PageState.Destroyed
    }
}
