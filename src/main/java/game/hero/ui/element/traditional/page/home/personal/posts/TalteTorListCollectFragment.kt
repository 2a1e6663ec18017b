/*
 * Shows the posts the user has collected as a paged list. The fragment-scoped view model supplies
 * the paging data, and buildModels turns its SquareItem entries into models through the shared
 * square-list helper.
 */
package game.hero.ui.element.traditional.page.home.personal.posts

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import game.hero.data.entity.square.SquareItem
import paging.PagingData
import taltetor.TalteTorListCollectUS
import taltetor.TalteTorListCollectVM
import squarelist.addSquareModels

/**
 * Des：我的-帖子-收藏
 */
class TalteTorListCollectFragment : BaseTalteTorListFragment<TalteTorListCollectVM, TalteTorListCollectUS, SquareItem>() {

    /**
     * Created through fragmentViewModel, so the view model is scoped to this fragment.
     */
    override val viewModel: TalteTorListCollectVM by fragmentViewModel()

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: TalteTorListCollectUS, pagingData: PagingData<SquareItem>) {
        // Only pagingData shapes the models here, and uiState is not read.
        controller.addSquareModels(resultList, pagingData)
    }

    /**
     * The same view model, under the name the older base class read it by.
     */
    val pagingViewModel: TalteTorListCollectVM
        get() = viewModel
}
