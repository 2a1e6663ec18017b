/*
 * Each page of WelteTecStockPagerAdapter is one of these lists. Its rows come from uiState.list,
 * and each row is keyed by the record id and carries that entry's status. The paging status rows
 * are appended at the end.
 */
package game.hero.ui.element.traditional.page.personal.others.stock

import app.launch.ApkDetailNavigator
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import paging.PagingData
import personal.stock.other.PersonalOtherStockUS
import personal.stock.other.WelteTecStockListVM
import stock.model.PersonalStockApkModel
import userstock.UserStockRecord

/** One filter of another user's stock records; a row opens its app. */
class WelteTecStockListFragment :
    BasePagingFragment<FragmentCommonRefreshRvBinding, WelteTecStockListVM, PersonalOtherStockUS, UserStockRecord>() {
    override val layoutId = R.layout.fragment_common_refresh_rv
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)
    override val viewModel: WelteTecStockListVM by fragmentViewModel()

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: PersonalOtherStockUS, pagingData: PagingData<UserStockRecord>) {
        // A click opens the app by the id in the clicked model's record.
        uiState.list.forEach { item ->
            resultList.add(PersonalStockApkModel().setStableId(item.data.id).setInfo(item.data).setShowStatus(item.status)
                .setClick { model, _, _, _ -> ApkDetailNavigator.openApkDetail(model.info.apkInfo.id) })
        }
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }
}
