package game.hero.ui.holder.impl.manage.record.update

import model.UpdateRecord

/**
 * Delegates to withItems, so item handling stays inside the state.
 */
internal object SetItemsReducer : Function2<ManageUpdateRecordState, List<UpdateRecord>, ManageUpdateRecordState> {

    override fun invoke(p1: ManageUpdateRecordState, p2: List<UpdateRecord>): ManageUpdateRecordState {
        return p1.withItems(p2)
    }

}
