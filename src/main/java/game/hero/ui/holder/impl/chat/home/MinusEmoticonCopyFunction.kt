package game.hero.ui.holder.impl.chat.home

import com.airbnb.mvrx.Async

/**
 * Returns a copy of [state] with minusEmoticonAsync replaced
 */
private class MinusEmoticonCopyFunction : Function2<ChatHomeUiState, Async<String>, ChatHomeUiState> {
  /**
   * Only minusEmoticonAsync differs from state; other fields carry over unchanged.
   */
  override fun invoke(state: ChatHomeUiState, async: Async<String>) = state.copy(minusEmoticonAsync = async)
}
