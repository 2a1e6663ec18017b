package game.hero.ui.holder.impl.chat.home

import com.airbnb.mvrx.Async
import emoticon.Emoticon

/**
 * Returns a copy of [state] with plusEmoticonAsync replaced
 */
private class PlusEmoticonCopyFunction : Function2<ChatHomeUiState, Async<Emoticon>, ChatHomeUiState> {
  /**
   * Only plusEmoticonAsync differs from state; other fields carry over unchanged.
   */
  override fun invoke(state: ChatHomeUiState, async: Async<Emoticon>) = state.copy(plusEmoticonAsync = async)
}
