/*
 * Casts each upstream value to InviteInfo and emits a copy whose first property is set to the
 * posts id taken from the view model's arguments.
 */
package game.hero.ui.holder.impl.chat.manage.group

import inviteinfo.InviteInfo
import kotlinx.coroutines.flow.FlowCollector

class LoadInviteInfoMapCollector(
    private val downstream: FlowCollector<InviteInfo>,
    private val vm: ManageGroupVM
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Throws unless the value is an InviteInfo and vm.args is ManageGroupArgs.Posts.
        downstream.emit((value as InviteInfo).copy((vm.args as ManageGroupArgs.Posts).postsId))
    }
}
