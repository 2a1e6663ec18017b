/*
 * Reducer that stores an Async<Unit> in the applyJoinAsync field of a state copy and leaves the
 * other fields as they are.
 */
package game.hero.ui.holder.impl.chat.manage.group

import com.airbnb.mvrx.Async
import kotlin.Unit

internal object SetLoadRefuseJoinState: (ManageGroupState, Async<Unit>) -> ManageGroupState {
    override fun invoke(loadData: ManageGroupState, it: Async<Unit>)
            = loadData.copy(applyJoinAsync = it)
}
