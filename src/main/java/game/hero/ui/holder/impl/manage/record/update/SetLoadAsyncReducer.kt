package game.hero.ui.holder.impl.manage.record.update

import com.airbnb.mvrx.Async
import model.UpdateRecord

/**
 * Replaces only loadAsync; every other state field is copied unchanged.
 */
internal object SetLoadAsyncReducer : Function2<ManageUpdateRecordState, Async<List<UpdateRecord>>, ManageUpdateRecordState> {

    override fun invoke(p1: ManageUpdateRecordState, p2: Async<List<UpdateRecord>>): ManageUpdateRecordState {
        return p1.copy(loadAsync = p2)
    }

}
