/*
 * Suspends until the chat view model returns the revoke type for the given message id.
 */
package game.hero.ui.element.traditional.page.chat.home

import chat.RevokeType

private suspend fun revokeTypeCoroutine(
    fragment: ChatHomeFragment,
    messageId: String
) : RevokeType {
    return fragment.getChatViewModel().getRevokeType(messageId)
}
