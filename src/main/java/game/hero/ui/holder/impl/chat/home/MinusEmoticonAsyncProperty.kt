/*
 * Holds a property reference reading minusEmoticonAsync from ChatHomeUiState.
 */
package game.hero.ui.holder.impl.chat.home

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1

private val minusEmoticonAsyncProperty: KProperty1<ChatHomeUiState, Async<String>> =
    ChatHomeUiState::minusEmoticonAsync
