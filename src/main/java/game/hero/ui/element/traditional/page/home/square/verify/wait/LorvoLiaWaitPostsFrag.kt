/*
 * Shows the paged list of posts awaiting verification in an Epoxy recycler view, using the verify
 * variant of the posts controller. Search words typed in the base list fragment go to the
 * activity-scoped view model, and each tapped post opens the detail screen with verify arguments.
 */
package game.hero.ui.element.traditional.page.home.square.verify.wait

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.activityViewModel
import game.hero.data.entity.square.SquareItem
import wj.PostsController
import squarelist.addSquareModels
import game.hero.ui.element.traditional.page.home.square.verify.BaseLorvoLiaListFrag
import app.launch.PostsDetailLauncher
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import game.hero.ui.holder.impl.square.verify.wait.LorvoLiaWaitPostsVM
import game.hero.ui.holder.impl.square.verify.wait.LorvoLiaWaitState
import paging.PagingData

class LorvoLiaWaitPostsFrag : BaseLorvoLiaListFrag<LorvoLiaWaitPostsVM, LorvoLiaWaitState, SquareItem>() {

    /**
     * Scoped to the host activity, so the view model and its keyword survive fragment recreation
     * and are shared with other fragments of that activity.
     */
    override val viewModel: LorvoLiaWaitPostsVM by activityViewModel()

    private val controller by lazy {
        PostsController(viewModel, PostsController.Type.Verify) {
            PostsDetailLauncher.open(PostsDetailArgs.Verify(it))
        }
    }

    override fun setupRecyclerView(rvView: EpoxyRecyclerView) {
        controller.attachTo(rvView)
    }

    override fun onSearchWordsChanged(searchWords: String?) {
        viewModel.updateKeyword(searchWords)
    }

    /**
     * The UI state is ignored here; rows come only from the paging data.
     */
    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: LorvoLiaWaitState,
        pagingData: PagingData<SquareItem>
    ) = controller.addSquareModels(resultList, pagingData)
}
