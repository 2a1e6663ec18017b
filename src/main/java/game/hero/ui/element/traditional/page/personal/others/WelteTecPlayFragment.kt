/*
 * Builds one app row per entry in uiState.list, each pairing a play record with its app status,
 * and then appends the paging status rows. Rows are keyed by the app's id and show the record's
 * time through TimeFormatter.formatPeriod. The class is open, so it can be subclassed.
 */
package game.hero.ui.element.traditional.page.personal.others

import app.launch.ApkDetailNavigator
import app.personal.otherplay.PersonalOtherPlayState
import app.personal.otherplay.PersonalOtherPlayViewModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import paging.PagingData
import personal.TimeFormatter
import record.PlayRecord
import valtebex.ValteBexApkModel

/** The apps a user played (the argument: their id); a row opens its app. */
open class WelteTecPlayFragment :
    BasePagingFragment<FragmentCommonRefreshRvBinding, PersonalOtherPlayViewModel, PersonalOtherPlayState, PlayRecord>() {
    override val layoutId = R.layout.fragment_common_refresh_rv
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)
    override val viewModel: PersonalOtherPlayViewModel by fragmentViewModel()
    override val title = "他人中心-玩过"

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: PersonalOtherPlayState, pagingData: PagingData<PlayRecord>) {
        // Rows come from uiState.list rather than pagingData.items; the click takes the app id
        // from the model passed to the callback.
        uiState.list.forEach { item ->
            resultList.add(ValteBexApkModel().setKey(item.data.apkInfo.id).setUserPlayRecord(item.data).setApkStatus(item.status)
                .setTip(TimeFormatter.formatPeriod(item.data.time))
                .setClick { model, _, _, _ -> ApkDetailNavigator.openApkDetail(model.userPlayRecord.apkInfo.id) })
        }
        // The status rows follow the app rows and use pagingData.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }
}
