/*
 * Opens the manage-record screen with the Dload argument each time this no-argument function is
 * invoked.
 */
package game.hero.ui.element.traditional.page.home.personal

import app.launch.ManageRecordNavigator
import game.hero.ui.holder.impl.manage.record.ManageRecordArgs

internal val ManageRecordLauncher: () -> Unit =
    { ManageRecordNavigator.openManageRecord(ManageRecordArgs.Dload) }
