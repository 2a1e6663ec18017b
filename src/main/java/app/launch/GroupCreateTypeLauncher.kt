/*
 * Opens GroupCreateTypeActivity through its start call, with no arguments.
 */
package app.launch

import game.hero.ui.element.traditional.page.chat.group.create.GroupCreateTypeActivity

object GroupCreateTypeLauncher {
    fun open() {
        GroupCreateTypeActivity.start()
    }
}
