/*
 * Shows the list of posts whose verification is done, with data from an activity-scoped view
 * model. A PostsController, built for that view model with the VerifyDone type, is attached to the
 * recycler view. buildModels hands each page of data to that controller. The controller is given
 * openPostDetail as its callback, which opens a post's detail in Verify mode by id.
 */
package game.hero.ui.element.traditional.page.home.square.verify.done

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.activityViewModel
import app.launch.PostsDetailLauncher
import wj.PostsController
import squarelist.addSquareModels
import game.hero.ui.element.traditional.page.home.square.verify.BaseLorvoLiaListFrag
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import game.hero.ui.holder.impl.square.verify.record.LorvoLiaDonePostsState
import game.hero.ui.holder.impl.square.verify.record.LorvoLiaDonePostsVM
import app.verifyitem.DonePostItem as SquareVerifyPostsInfo
import paging.PagingData

class LorvoLiaDonePostsFrag :
    BaseLorvoLiaListFrag<LorvoLiaDonePostsVM, LorvoLiaDonePostsState, SquareVerifyPostsInfo>() {

    /**
     * Scoped to the host activity, so every fragment in that activity reads and updates the same
     * view model instance.
     */
    override val viewModel: LorvoLiaDonePostsVM by activityViewModel()

    /**
     * Lazy, so the controller is built only on first use, once the activity-scoped viewModel can
     * be resolved.
     */
    private val pagingHelper by lazy {
        PostsController(viewModel, PostsController.Type.VerifyDone, ::openPostDetail)
    }

    private fun openPostDetail(id: String) {
        PostsDetailLauncher.open(
            PostsDetailArgs.Verify(id)
        )
    }

    override fun setupRecyclerView(rvView: EpoxyRecyclerView) {
        pagingHelper.attachTo(rvView)
    }

    override fun onSearchWordsChanged(word: String?) {
        // Passes the search word straight through, null included.
        viewModel.updateKeyword(word)
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: LorvoLiaDonePostsState,
        pagingData: PagingData<SquareVerifyPostsInfo>
    ) {
        // Each paged entry is unwrapped to its item before the controller adds its models to
        // resultList.
        pagingHelper.addSquareModels(resultList, pagingData) { it.item }
    }

}
