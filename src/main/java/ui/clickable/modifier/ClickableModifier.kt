/*
 * Adds a click handler that can hide the press indication and by default clears focus before
 * running onClick; composed keeps remembered state per modified element.
 */
package ui.clickable.modifier

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.Role

fun Modifier.clickableCustom(
    disableIndication: Boolean = false,
    clearFocusOnClick: Boolean = true,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = composed {
    // Remembered so one interaction source survives recomposition; clickable uses it to track
    // presses.
    val interactionSource = remember { MutableInteractionSource() }
    // A null indication gives no visual press feedback.
    val indication = if (disableIndication) null else LocalIndication.current
    val clickAction: () -> Unit = if (clearFocusOnClick) {
        val focusManager = LocalFocusManager.current
        // The wrapper is rebuilt only when onClick changes, and it clears focus before calling
        // onClick.
        remember(onClick) {
            {
                focusManager.clearFocus()
                onClick()
            }
        }
    } else onClick
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = clickAction
    )
}
