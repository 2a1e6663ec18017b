package game.hero.ui.element.traditional.page.manage.record.update

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import core.item.ListItem
import game.hero.ui.element.traditional.page.manage.record.BaseManageRecordListFragment
import game.hero.ui.element.traditional.page.manage.record.rv.RecordUpdateModel
import game.hero.ui.holder.impl.manage.record.update.ManageUpdateRecordState
import game.hero.ui.holder.impl.manage.record.update.ManageUpdateRecordVM
import model.UpdateRecord
import apk.btnclick.ApkBtnStatusClickUseCase
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel

/** The records page's update tab: installed apps with a newer catalogue version. */
class ManageUpdateRecordFrag : BaseManageRecordListFragment<ManageUpdateRecordVM, ManageUpdateRecordState, UpdateRecord>() {

    override val viewModel: ManageUpdateRecordVM by fragmentViewModel()
    private val apkBtnStatusViewModel: ApkBtnStatusViewModel by fragmentViewModel()
    private val clickUseCase by lazy { ApkBtnStatusClickUseCase(this) { apkBtnStatusViewModel } }

    override fun showDeleteDialog() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadData()
    }

    override fun ManageUpdateRecordState.items() = items

    /** A row keeps the click listener it was first bound with (Epoxy rebinds a listener only when one appears or goes), so a click acts on the record's current status. */
    private fun act(apkId: String) = withState(viewModel) { state ->
        state.items.firstOrNull { it.data.item.apkId == apkId }?.status?.let { clickUseCase.handleShowStatus(it) {} }
    }

    override fun EpoxyController.buildItemModel(uiState: ManageUpdateRecordState, item: ListItem<UpdateRecord>) {
        RecordUpdateModel().id(item.data.item.apkId).updateInfo(item.data).btnStatus(item.status)
            .clickListener { _, _, _, _ -> act(item.data.item.apkId) }.addTo(this)
    }
}
