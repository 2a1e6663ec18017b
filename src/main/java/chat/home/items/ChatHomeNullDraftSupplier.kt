/*
 * A stateless message supplier whose invoke always returns null, never a message.
 */
package chat.home.items

import game.hero.ui.holder.impl.chat.home.ChatMessage

internal object ChatHomeNullDraftSupplier : () -> ChatMessage? {
    override fun invoke(): ChatMessage? = null
}
