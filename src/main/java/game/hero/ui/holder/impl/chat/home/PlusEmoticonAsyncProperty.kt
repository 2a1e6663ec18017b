/*
 * Holds a property reference reading the Emoticon-typed plusEmoticonAsync from ChatHomeUiState.
 */
package game.hero.ui.holder.impl.chat.home

import com.airbnb.mvrx.Async
import emoticon.Emoticon
import kotlin.reflect.KProperty1

private val plusEmoticonAsyncProperty: KProperty1<ChatHomeUiState, Async<Emoticon>> =
    ChatHomeUiState::plusEmoticonAsync
