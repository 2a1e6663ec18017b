/*
 * Lists download records from uiState.list as app rows with their status and a formatted time,
 * then appends the paging status rows. Rows are keyed by the record's own id, while a click opens
 * the app by the app id inside the record. Two records of one app therefore stay as separate rows.
 */
package game.hero.ui.element.traditional.page.personal.others.down.record

import app.launch.ApkDetailNavigator
import belvinex.BelviNexRecordState
import belvinex.BelviNexRecordVM
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import paging.PagingData
import personal.TimeFormatter
import record.UserDloadRecord
import valtebex.ValteBexApkModel

/** A user's downloads (the argument: their id; none: the signed-in user's); a row opens its app. */
class BelviNexRecordFragment :
    BasePagingFragment<FragmentCommonRefreshRvBinding, BelviNexRecordVM, BelviNexRecordState, UserDloadRecord>() {
    override val layoutId = R.layout.fragment_common_refresh_rv
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)
    override val viewModel: BelviNexRecordVM by fragmentViewModel()
    override val title = "下载记录"

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: BelviNexRecordState, pagingData: PagingData<UserDloadRecord>) {
        uiState.list.forEach { item ->
            resultList.add(ValteBexApkModel().setKey(item.data.id).setUserDownRecord(item.data).setApkStatus(item.status)
                .setTip(TimeFormatter.formatPeriod(item.data.time))
                .setClick { model, _, _, _ -> ApkDetailNavigator.openApkDetail(model.userDownRecord.apkInfo.id) })
        }
        // The status rows come after every record row.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }
}
