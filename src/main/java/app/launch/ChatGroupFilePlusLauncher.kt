/*
 * Opens ChatGroupFilePlusActivity through its launch call, forwarding the group id unchanged.
 */
package app.launch

import game.hero.ui.element.traditional.page.chat.group.files.plus.ChatGroupFilePlusActivity

object ChatGroupFilePlusLauncher {
    fun open(groupId: String) {
        ChatGroupFilePlusActivity.launch(groupId)
    }
}
