/*
 * Reflective property reference for PlayMineHolder.searchEvent; the JVM getter signature
 * getSearchEvent()J marks it as a Long.
 */
package game.hero.ui.element.traditional.page.home.personal.play.history

import game.hero.ui.holder.impl.personal.play.mine.PlayMineHolder
import kotlin.jvm.internal.PropertyReference1Impl

internal object SearchEventProperty : PropertyReference1Impl(PlayMineHolder::class.java, "searchEvent", "getSearchEvent()J", 0) {
    /**
     * The unchecked cast throws ClassCastException for a null receiver or any receiver that is not
     * a PlayMineHolder.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayMineHolder).searchEvent
    }
}
