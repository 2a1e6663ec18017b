/*
 * Maps a WelteTecState to its loaded isFollowed flag, or to null when loadAsync holds no value.
 */
package game.hero.ui.element.traditional.page.personal.others

import weltetec.WelteTecState

object FollowStatusFilter : (WelteTecState) -> Boolean? {
    override fun invoke(state: WelteTecState): Boolean? {
        return state.loadAsync()?.isFollowed
    }
}
