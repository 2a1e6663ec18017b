package squarelist

import com.airbnb.epoxy.EpoxyModel
import game.hero.data.entity.square.SquareItem
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.page.home.square.item.SquareItemModel
import paging.PagingData
import wj.PostsController

/** Adds a row per post of [pagingData] (other square items are not posts), then the paging status. */
fun PostsController.addSquareModels(resultList: MutableList<EpoxyModel<*>>, pagingData: PagingData<SquareItem>) =
    addSquareModels(resultList, pagingData) { it }

/** The same rows for a list whose items each hold a post, which [post] gives (a reviewed post with its verdict). */
fun <T> PostsController.addSquareModels(resultList: MutableList<EpoxyModel<*>>, pagingData: PagingData<T>, post: (T) -> SquareItem) {
    pagingData.items.map(post).filterIsInstance<SquareItem.Posts>().forEach { item ->
        resultList += SquareItemModel()
            .item(item)
            .onClick { model, _, _, _ -> detailOpener(model.item.postsInfo.postsId) }
            .apply { id(item.postsInfo.postsId) }
    }
    resultList.buildNormalPagingStatus(pagingData, viewModel)
}
