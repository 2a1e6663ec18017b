/*
 * Configures the shared personal user-list child screen for the new-user list by binding a view
 * model scoped to this fragment and supplying the string resources for its time and count texts.
 */
package game.hero.ui.element.traditional.page.personal.list.user.new_

import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.personal.list.user.BasePersonalUserListChildFrag
import newuserlist.PersonalNewUserListVM

class PersonalNewUserListFrag :
    BasePersonalUserListChildFrag<PersonalNewUserListVM>() {

    override val viewModel: PersonalNewUserListVM by fragmentViewModel()

    override val timeFormatRes: Int = R.string.string_personal_user_list_new_time_format

    // Own list and another user's list use different count texts
    override val countFormat: Int by lazy {
        // The lazy block runs once, on first access, so the chosen resource stays fixed for this
        // fragment; a null otherUserId picks the own-list text.
        if (args.otherUserId == null) {
            R.string.string_personal_user_list_new_count_format
        } else {
            R.string.string_personal_user_list_new_count_format_others
        }
    }
}
