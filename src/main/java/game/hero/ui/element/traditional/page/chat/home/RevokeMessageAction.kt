/*
 * Stored callback that, when invoked, asks the chat view model to revoke the captured message id
 * with the captured revoke type.
 */
package game.hero.ui.element.traditional.page.chat.home

import chat.RevokeType

private class RevokeMessageAction(
    private val fragment: ChatHomeFragment,
    private val messageId: String,
    private val revokeType: RevokeType
) : () -> Unit {
    override fun invoke() {
        fragment.getChatViewModel().revokeMessage(messageId, revokeType)
    }
}
