/*
 * Single-choice dialog for a ban duration; confirm hands back the chosen position.
 */
package game.hero.ui.element.traditional.page.chat.manage.user.dialog

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.R

/** Asks how long a ban lasts: one of the six durations. */
class ManageUserDurationDialog(fragment: Fragment, private val onConfirm: (Int) -> Unit) : ManageUserSelectDialog(
    fragment, R.string.string_setting_dialog_title_duration, listOf(
        R.string.string_setting_ban_duration1, R.string.string_setting_ban_duration2, R.string.string_setting_ban_duration3,
        R.string.string_setting_ban_duration4, R.string.string_setting_ban_duration5, R.string.string_setting_ban_duration6,
    ), false,
) {
    /**
     * In single mode at most one entry is kept, and the base dialog calls confirm only when
     * selected is non-empty, so first() always has a value. Picking the third duration gives 3.
     */
    override fun confirm() = onConfirm(selected.first())
}
