/*
 * Turns each upstream value into a chat session, looked up through the view model's imClientOf,
 * and emits that session to the downstream collector.
 */
package game.hero.ui.holder.impl.chat.manage.group

import com.lanritra.api.CSDKSession
import kotlinx.coroutines.flow.FlowCollector

class AgreeInviteMapCollector(
    private val downstream: FlowCollector<CSDKSession>,
    private val vm: ManageGroupVM
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Upstream values must be Strings; any other value, including null, fails the cast and
        // throws.
        downstream.emit(vm.imClientOf.getSession(value as String))
    }
}
