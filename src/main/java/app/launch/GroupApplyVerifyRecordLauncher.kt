/*
 * Opens the group apply verify record page, which takes no arguments.
 */
package app.launch

import game.hero.ui.element.traditional.page.chat.group.verify.GroupApplyVerifyRecordActivity

object GroupApplyVerifyRecordLauncher {
    fun open() {
        GroupApplyVerifyRecordActivity.start()
    }
}
