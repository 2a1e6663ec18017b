/*
 * Collects Boolean values and, on each emission, calls the view model's setState so that
 * applyJoinFlag takes that value.
 */
package game.hero.ui.holder.impl.chat.manage.group

import kotlinx.coroutines.flow.FlowCollector

internal class ApplyJoinFlagCollector(private val vm: ManageGroupVM) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        vm.setState(SetApplyJoinFlagState(value))
    }
}
