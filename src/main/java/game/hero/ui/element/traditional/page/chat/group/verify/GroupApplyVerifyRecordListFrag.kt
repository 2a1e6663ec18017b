/*
 * Paged list of group join requests for one tab, driven by a Mavericks view model that is scoped
 * to this fragment and built from the args bundle that the pager adapter sets. buildModels turns
 * each loaded record into an item model whose row tap opens the applicant and whose buttons reject
 * or approve the request. The paging status rows come after the records. Reject and approve go to
 * the view model by record id. Failures of its postResultAsync result are shown as errors against
 * this fragment.
 */
package game.hero.ui.element.traditional.page.chat.group.verify

import android.os.Bundle
import android.view.View
import app.chat.model.GroupApplyVerifyRecord
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import app.launch.WelteTecNavigator
import lanleria.model.GroupApplyVerifyRecordModel
import personal.ErrorLogger
import game.hero.ui.holder.impl.chat.verify.record.GroupApplyVerifyRecordListVM
import game.hero.ui.holder.impl.chat.verify.record.GroupApplyVerifyRecordListUS
import paging.PagingData

class GroupApplyVerifyRecordListFrag :
    BasePagingFragment<FragmentCommonRefreshRvBinding, GroupApplyVerifyRecordListVM, GroupApplyVerifyRecordListUS, GroupApplyVerifyRecord>() {
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val layoutId = R.layout.fragment_common_refresh_rv

    /**
     * This list supplies no custom empty view.
     */
    override val emptyView: View? = null

    override val viewModel: GroupApplyVerifyRecordListVM by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate so each fragment instance registers once; uniqueOnly keeps the
        // same result from being delivered again, for example after the view is recreated.
        viewModel.onAsync(GroupApplyVerifyRecordListUS::postResultAsync, uniqueOnly(), onFail = { e ->
            ErrorLogger.showError(e, this@GroupApplyVerifyRecordListFrag)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears all padding on the shared refresh list layout so that rows reach its edges.
        val padding = 0
        rvViewBinding.rvCommon.setPadding(padding, padding, padding, padding)
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: GroupApplyVerifyRecordListUS,
        dataList: PagingData<GroupApplyVerifyRecord>
    ) {
        // map is used only for its side effect: each record adds exactly one model, keyed by the
        // record id, in the order the paging data holds them.
        dataList.items.map {
            resultList.add(
                GroupApplyVerifyRecordModel()
                    .setIdText(it.id)
                    .setInfo(it)
                    .setClick(this::openUser)
                    .setRejectClick(this::onReject)
                    .setPassClick(this::onPass)
            )
        }
        // Added after the record models, so the status rows sit below the last record.
        resultList.buildNormalPagingStatus(dataList, viewModel)
    }

    /**
     * Opens the applicant's page using the user id of the record bound to the tapped row.
     */
    private fun openUser(model: GroupApplyVerifyRecordModel, parentView: RvItemGroupApplyVerifyRecord, clickView: View, position: Int) {
        WelteTecNavigator.openWelteTec(model.info.applicant.userId)
    }

    /**
     * Only asks the view model to reject by record id; this fragment changes no rows itself, so
     * the list updates only through new view model state.
     */
    private fun onReject(model: GroupApplyVerifyRecordModel, parentView: RvItemGroupApplyVerifyRecord, clickView: View, position: Int) {
        viewModel.rejectRecord(model.info.id)
    }

    /**
     * Approves by record id, following the same path as onReject.
     */
    private fun onPass(model: GroupApplyVerifyRecordModel, parentView: RvItemGroupApplyVerifyRecord, clickView: View, position: Int) {
        viewModel.approveRecord(model.info.id)
    }
}
