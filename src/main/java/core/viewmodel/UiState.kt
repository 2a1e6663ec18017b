package core.viewmodel

import com.airbnb.mvrx.MavericksState

/** The state of a list page with a search box: the text typed and the words searched with. */
interface UiState : MavericksState {
    val input: String
    val searchWords: String
}
