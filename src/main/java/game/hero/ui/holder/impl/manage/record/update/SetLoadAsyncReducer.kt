/*
 * Reducer that writes the current Async load status into state, with copy keeping every other
 * field unchanged.
 */
package game.hero.ui.holder.impl.manage.record.update

import com.airbnb.mvrx.Async
import model.UpdateRecord

internal object SetLoadAsyncReducer : Function2<ManageUpdateRecordState, Async<List<UpdateRecord>>, ManageUpdateRecordState> {

    override fun invoke(state: ManageUpdateRecordState, loadAsync: Async<List<UpdateRecord>>): ManageUpdateRecordState {
        return state.copy(loadAsync = loadAsync)
    }

}
