/*
 * Message predicate that ignores the item and returns the value fixed at construction.
 */
package game.hero.data.repository

import message.MessageItem

private class ConstantBooleanLambda(
    private val value: Boolean,
) : (MessageItem) -> Boolean {
    override fun invoke(it: MessageItem): Boolean {
        return value
    }
}
