/*
 * Lists the albums from the view model's paging data, one TelroToModel per item, then whatever
 * paging-status models buildNormalPagingStatus adds for the same data. Each model takes its id
 * text from albumId, the item itself as info and a PeriodData built from the item's time.
 */
package game.hero.ui.element.traditional.page.home.personal.album.child

import app.launch.AlbumNavigator
import album.AlbumItem
import app.ui.time.PeriodData
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.holder.impl.personal.album.TelroToCollectVM
import paging.PagingData
import telroto.TelroToCollectUS
import telroto.model.TelroToModel

// 个人中心 - 收藏的专辑
class TelroToCollectFragment : BasePagingFragment<FragmentCommonRefreshRvBinding, TelroToCollectVM, TelroToCollectUS, AlbumItem>() {
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: TelroToCollectVM by fragmentViewModel()

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: TelroToCollectUS, pagingData: PagingData<AlbumItem>) {
        pagingData.items.forEach {
            // The tap handler reads model.info, so it opens the detail of the item held by the
            // tapped model.
            resultList.add(TelroToModel().setIdText(it.albumId).setInfo(it).setPeriod(PeriodData(it.time))
                .setClick { model, _, _, _ -> AlbumNavigator.openAlbumDetailFromItem(model.info) })
        }
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }
}
