/*
 * Wraps ManageUserViewModel.resetNick as a no-argument callback that calls it once per invoke.
 */
package game.hero.ui.element.traditional.page.chat.manage.user

import game.hero.ui.holder.impl.chat.manage.user.ManageUserViewModel

internal class ResetNickFunction(
    private val receiver: ManageUserViewModel,
) : Function0<Unit> {
    override operator fun invoke() = receiver.resetNick()
}
