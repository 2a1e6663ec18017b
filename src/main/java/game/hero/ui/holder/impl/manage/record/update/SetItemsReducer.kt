/*
 * Reducer that stores a freshly loaded list of update records in state through withItems.
 */
package game.hero.ui.holder.impl.manage.record.update

import model.UpdateRecord

internal object SetItemsReducer : Function2<ManageUpdateRecordState, List<UpdateRecord>, ManageUpdateRecordState> {

    override fun invoke(state: ManageUpdateRecordState, items: List<UpdateRecord>): ManageUpdateRecordState {
        return state.withItems(items)
    }

}
