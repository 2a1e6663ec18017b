/*
 * Shows the posts the user has published as a paged list. It is built the same way as the collect
 * list, but with its own view model and UI state types.
 */
package game.hero.ui.element.traditional.page.home.personal.posts

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import game.hero.data.entity.square.SquareItem
import paging.PagingData
import taltetor.TalteTorListPostsUS
import taltetor.TalteTorListPostsVM
import squarelist.addSquareModels

/**
 * Des：我的-帖子-发布
 */
class TalteTorListPostsFragment : BaseTalteTorListFragment<TalteTorListPostsVM, TalteTorListPostsUS, SquareItem>() {

    /**
     * Created through fragmentViewModel, so this fragment owns the view model.
     */
    override val viewModel: TalteTorListPostsVM by fragmentViewModel()

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: TalteTorListPostsUS, pagingData: PagingData<SquareItem>) {
        controller.addSquareModels(resultList, pagingData)
    }

}
