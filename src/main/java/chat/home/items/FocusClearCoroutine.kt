/*
 * Each time emitFocusChange is called, it sets the chat view model's bottom panel type to
 * KeyboardPanel and then clears focus through the Compose focus manager.
 */
package chat.home.items

import androidx.compose.ui.focus.FocusManager
import game.hero.ui.holder.impl.chat.home.ChatHomeUiState.BottomPanelType
import game.hero.ui.holder.impl.chat.home.ChatHomeVM

class FocusClearCoroutine(
    private val viewModel: ChatHomeVM,
    private val focusManager: FocusManager
) {
    suspend fun emitFocusChange(isScrolling: Boolean) {
        viewModel.changeBottomType(BottomPanelType.KeyboardPanel)
        focusManager.clearFocus()
    }
}
