/*
 * Turns one ManageUserState snapshot into the full list of Epoxy models for the manage-user
 * screen. If the user info is not ready, the list holds only loading or error items, with a retry
 * that reloads through the view model. Otherwise the fragment's builders append their sections in
 * this fixed order, which is the on-screen order.
 */
package game.hero.ui.element.traditional.page.chat.manage.user

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import game.hero.ui.element.traditional.ext.loadingOrErrorItems
import kotlinx.coroutines.CoroutineScope
import manageuser.ManageUserState
import permission.UserPermissions

internal class BindStateCoroutine(
    private val state: ManageUserState,
    private val f: ManageUserFragment,
    private val permissions: UserPermissions,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mutableList = mutableListOf<EpoxyModel<*>>()
        val userInfoAsync = state.userInfoAsync
        val userInfo = userInfoAsync()
        // The Fail check comes first because a failed Async can still carry an older value; such a
        // state shows the error items rather than stale info.
        if (userInfoAsync is Fail || userInfo === null) {
            mutableList += loadingOrErrorItems(userInfoAsync, LoadDataFunction(f.viewModel))
        } else {
            mutableList += f.buildUserInfoModels(userInfo)
            mutableList += f.buildPermissionModels(permissions)
            mutableList += f.buildToggleModels(state)
            mutableList += f.buildBanModels(userInfo)
            mutableList += f.buildDeleteModels(state, userInfo)
            mutableList += f.buildReportModels(permissions, userInfo)
            mutableList += f.buildResetModels(userInfo)
            mutableList += f.buildSettingModels(permissions, userInfo)
            mutableList += f.buildManageActionModels(state, userInfo)
        }
        // setModels replaces the whole list in both branches, so leftover rows from an earlier
        // state are cleared.
        f.binding.rvManageUser.setModels(mutableList)
    }
}
