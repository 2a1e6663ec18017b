/*
 * Opens the group file list page, forwarding the group id unchanged.
 */
package app.launch

import game.hero.ui.element.traditional.page.chat.group.files.list.ChatGroupFileListActivity

object ChatGroupFileListLauncher {
    fun open(groupId: String) {
        ChatGroupFileListActivity.start(groupId)
    }
}
