/*
 * Wraps ManageUserViewModel.loadData as a no-argument callback. BindStateCoroutine uses it as the
 * retry action.
 */
package game.hero.ui.element.traditional.page.chat.manage.user

import game.hero.ui.holder.impl.chat.manage.user.ManageUserViewModel

internal class LoadDataFunction(
    private val receiver: ManageUserViewModel,
) : Function0<Unit> {
    override operator fun invoke() = receiver.loadData()
}
