/*
 * Keeps a search box's text in remembered state and calls onSearch from a LaunchedEffect keyed on
 * that text, so it runs after each change and once at first composition with the empty string.
 */
package compose.async

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** A search box's text; [onSearch] gets each new text. */
@Composable
fun rememberSearchState(onSearch: (String) -> Unit): MutableState<String> {
    val state = remember { mutableStateOf("") }
    LaunchedEffect(state.value) { onSearch(state.value) }
    return state
}
