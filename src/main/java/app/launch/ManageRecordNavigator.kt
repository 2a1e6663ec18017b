/*
 * Starts the management record screen with caller-supplied ManageRecordArgs, passed through
 * unchanged.
 */
package app.launch

import game.hero.ui.element.traditional.page.manage.record.ManageRecordActivity
import game.hero.ui.holder.impl.manage.record.ManageRecordArgs

object ManageRecordNavigator {
    fun openManageRecord(args: ManageRecordArgs) = ManageRecordActivity.start(args)
}
