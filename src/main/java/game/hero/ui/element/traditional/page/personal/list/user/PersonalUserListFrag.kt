/*
 * Turns the loaded PersonalUser items into one row model each, followed by the status rows from
 * buildNormalPagingStatus. Each row is keyed by the user's id so Epoxy can match rows across
 * reloads. A row tap opens that user's profile, and the button passes the id and the current
 * follow flag to the view model.
 */
package game.hero.ui.element.traditional.page.personal.list.user

import app.launch.WelteTecNavigator
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.holder.impl.personal.list.user.PersonalUserListState
import game.hero.ui.holder.impl.personal.list.user.PersonalUserListVM
import paging.PagingData
import personaluser2.PersonalUserListUserModel
import user.PersonalUser

/** A user's followed users, fans or new users; a row opens the user, its button follows them. */
class PersonalUserListFrag : BasePagingFragment<FragmentCommonRefreshRvBinding, PersonalUserListVM, PersonalUserListState, PersonalUser>() {

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: PersonalUserListVM by fragmentViewModel()

    override val title: String = "用户列表"

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: PersonalUserListState, pagingData: PagingData<PersonalUser>) {
        // Rows keep paging order with an empty time text; toggleFollow gets isRelation as it was
        // when the models were built.
        pagingData.items.forEach { user ->
            resultList.add(
                PersonalUserListUserModel().setKey(user.userInfo.userId).setPersonalUserItem(user).setTimeText("")
                    .setClick { _, _, _, _ -> WelteTecNavigator.openWelteTec(user.userInfo.userId) }
                    .setBtnClick { _, _, _, _ -> viewModel.toggleFollow(user.userInfo.userId, user.isRelation) }
            )
        }
        // Appended after every user row, so whatever status rows it adds come last.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }
}
