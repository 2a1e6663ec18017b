/*
 * Emits true when the user can manage, or can verify while the fragment's args are
 * PostsDetailArgs.Verify; e.g. canManage false, canVerify true, other args gives false.
 */
package game.hero.ui.element.traditional.page.detail.posts

import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import kotlinx.coroutines.flow.FlowCollector
import permission.UserPermissions

class VerifyFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val fragment: PostsDetailFragment
) : FlowCollector<UserPermissions>{

    override suspend fun emit(value: UserPermissions){
        // canManage() short-circuits the check, so fragment.args is read only when it is false.
        collector.emit(value.canManage() ||
            (value.canVerify() && fragment.args is PostsDetailArgs.Verify))
    }

}
