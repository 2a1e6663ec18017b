/*
 * Orders conversations by info().sortTime() ascending; for example, sortTimes 30, 10, 20 sort as
 * 10, 20, 30.
 */
package game.hero.lib.im

import game.hero.lib.im.entity.conversation.Conversation2

class ConversationTimeComparator : Comparator<Conversation2> {
    override fun compare(first: Conversation2, second: Conversation2): Int =
        compareValues(first.info().sortTime(), second.info().sortTime())
}
