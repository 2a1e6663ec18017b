/*
 * Acts as a reference to the deletePostsAsync property of ManageUserState. get casts its receiver,
 * so any other type throws ClassCastException.
 */
package game.hero.ui.element.traditional.page.chat.manage.user

import kotlin.jvm.internal.PropertyReference1Impl
import state.ManageUserState

internal object DeletePostsAsyncProperty : PropertyReference1Impl(
    ManageUserState::class.java,
    "deletePostsAsync",
    "getDeletePostsAsync()Lcom/airbnb/mvrx/Async;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as ManageUserState).deletePostsAsync
}
