package app.launch

import game.hero.ui.element.traditional.page.chat.group.clean.RentaTixActivity
import game.hero.ui.holder.impl.chat.group.clean.RentaTixArgs

object RentaTixLauncher {
    fun open(args: RentaTixArgs) {
        RentaTixActivity.start(args)
    }

    /**
     * Convenience overload building RentaTixArgs from the group id and current day value.
     */
    fun open(groupId: String, curDay: Int) {
        open(RentaTixArgs(groupId, curDay))
    }
}
