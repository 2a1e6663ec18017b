/*
 * Turns a UserPermissions flow into a Boolean flow, one value per permissions update, passing the
 * fragment along so the collector can inspect its args.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import permission.UserPermissions

class VerifyFlow(
    private val flow: Flow<UserPermissions>,
    private val fragment: PostsDetailFragment
) : Flow<Boolean>{

    override suspend fun collect(collector: FlowCollector<Boolean>){
        flow.collect(VerifyFlowCollector(collector,fragment))
    }

}
