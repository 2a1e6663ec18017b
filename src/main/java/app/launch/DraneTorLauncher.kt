package app.launch

import game.hero.ui.element.traditional.page.chat.group.plus.DraneTorActivity
import game.hero.ui.holder.impl.chat.group.plus.DraneTorArgs

object DraneTorLauncher {
    fun open(args: DraneTorArgs) {
        DraneTorActivity.start(args)
    }

    /**
     * Overload building DraneTorArgs; isCreate is forwarded exactly as the caller gives it.
     */
    fun open(groupId: String, groupType: String, isCreate: Boolean) {
        open(DraneTorArgs(groupId, groupType, isCreate))
    }
}
