package widget

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** A text field editing [state]; [decoration] draws around the field it is given. */
@Composable
fun commonTextField(
    state: MutableState<String>,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    decoration: @Composable (inner: @Composable () -> Unit) -> Unit,
) {
    BasicTextField(state.value, { state.value = it }, modifier, textStyle = textStyle, decorationBox = decoration)
}
