package state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

/** An input's text, kept across recompositions and recreation. */
@Composable
fun rememberTextState(): MutableState<String> = rememberSaveable { mutableStateOf("") }
