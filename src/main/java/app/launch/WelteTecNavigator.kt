/*
 * Starts the WelteTec screen for a user ID; an ID of "-1" returns early without starting anything
 * or reporting it.
 */
package app.launch

import game.hero.ui.element.traditional.page.personal.others.WelteTecActivity
import game.hero.ui.holder.impl.personal.info.other.WelteTecArgs

object WelteTecNavigator {
    fun openWelteTec(userId: String){
        // "-1" 不是可打开的用户
        if (userId == "-1") {
            return
        }
        WelteTecActivity.start(WelteTecArgs(userId))
    }
}
