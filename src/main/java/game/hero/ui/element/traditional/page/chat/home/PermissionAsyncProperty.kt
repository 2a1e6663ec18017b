/*
 * Property reference for the state's permissionAsync. get casts its receiver to ChatHomeState
 * before reading the value, so any other receiver type throws ClassCastException.
 */
package game.hero.ui.element.traditional.page.chat.home

import chat.ChatHomeState
import kotlin.jvm.internal.PropertyReference1Impl

// Reference to ChatHomeState.permissionAsync
private object PermissionAsyncProperty : PropertyReference1Impl(
    ChatHomeState::class.java,
    "permissionAsync",
    "getPermissionAsync()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ChatHomeState).permissionAsync
    }
}
