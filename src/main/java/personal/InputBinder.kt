package personal

import android.text.InputFilter
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

/** Binds an input box to a view model's text: the state's text when bound shows in the box (a form opened again keeps what was typed), what is typed goes to [onInput]. */
object InputBinder {
    fun bindInput(
        editText: EditText,
        hint: CharSequence?,
        singleLine: Boolean,
        maxLength: Int?,
        textFlow: Flow<String>,
        onInput: (String) -> Unit,
        scope: CoroutineScope
    ) {
        hint?.let { editText.hint = it }
        if (singleLine) editText.isSingleLine = true
        maxLength?.let { editText.filters = arrayOf(InputFilter.LengthFilter(it)) }
        // the current state only: later states may still lag behind what is being typed
        textFlow.take(1).onEach { if (editText.text.toString() != it) editText.setText(it) }.launchIn(scope)
        editText.doAfterTextChanged { onInput(it.toString()) }
    }
}
