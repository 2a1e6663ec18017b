package game.hero.ui.element.traditional.page.chat.manage.user.dialog

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.R

/** Asks which of a user's posts to delete: any of the five types. */
class ManageUserDeleteDialog(fragment: Fragment, private val onConfirm: (List<Int>) -> Unit) : ManageUserSelectDialog(
    fragment, R.string.string_setting_dialog_title_delete_posts, listOf(
        R.string.string_setting_delete_type1, R.string.string_setting_delete_type2, R.string.string_setting_delete_type3,
        R.string.string_setting_delete_type4, R.string.string_setting_delete_type5,
    ), true,
) {
    override fun confirm() = onConfirm(selected.toList())
}
