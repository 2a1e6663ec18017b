/*
 * Adds the paged comment items to an Epoxy model list when invoked. It passes the fragment's posts
 * view model and the empty-text provider to addPagingItems.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import com.airbnb.epoxy.EpoxyModel
import game.hero.data.entity.square.SquareItem
import game.hero.ui.element.traditional.ext.addPagingItems
import pagination.PagedItems

class ApkCommentSectionAction(
    private val models: MutableList<EpoxyModel<*>>,
    private val pagingData: PagedItems<SquareItem>,
    private val fragment: ApkDetailFragment
) : () -> Unit {
    override fun invoke() {
        // The list is changed in place, so this must run while the caller is building its models.
        // The community action holds the fragment and calls back into it when triggered.
        models.addPagingItems(
            pagingData = pagingData,
            viewModel = ApkDetailFragment.getPostsViewModelStatic(fragment),
            emptyTextProvider = EmptyCommentTextProvider,
            jump2CommunityAction = Jump2CommunityReference(fragment)
        )
    }
}
