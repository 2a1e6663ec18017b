package core.input

import kotlinx.coroutines.flow.Flow

/** A view model that keeps the text of an input box. */
interface InputHandler {
    val inputFlow: Flow<String>

    fun updateInput(input: String)
}
