/*
 * Keeps no text of its own: each edit goes straight into searchState and the field shows whatever
 * that state holds, so whoever observes the state sees every keystroke.
 */
package widget

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** A search box editing [searchState] (see compose.async.rememberSearchState). */
@Composable
fun SearchField(modifier: Modifier, searchState: MutableState<String>, textStyle: TextStyle, singleLine: Boolean) {
    BasicTextField(searchState.value, { searchState.value = it }, modifier, textStyle = textStyle, singleLine = singleLine)
}
