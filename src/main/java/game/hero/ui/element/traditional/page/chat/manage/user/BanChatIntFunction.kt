/*
 * Wraps ManageUserViewModel.banChat as a callback that takes one Int and passes it straight
 * through on each invoke.
 */
package game.hero.ui.element.traditional.page.chat.manage.user

import game.hero.ui.holder.impl.chat.manage.user.ManageUserViewModel

internal class BanChatIntFunction(
    private val receiver: ManageUserViewModel,
) : Function1<Int, Unit> {
    override operator fun invoke(value: Int) = receiver.banChat(value)
}
