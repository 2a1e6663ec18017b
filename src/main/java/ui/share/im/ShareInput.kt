package ui.share.im

import kotlinx.coroutines.flow.Flow

/** A view model with a search input: the text typed so far, and where typing goes. */
interface ShareInput {
    val inputFlow: Flow<String>
    fun setInput(input: String)
}
