/*
 * Shows the verify reply list from paged replies held by an activity-scoped view model.
 * buildModels turns each reply into an RvItemLorvoLiaReplyModel_ keyed by its uniqueId, then
 * appends the normal paging status models. The PostsController is only attached to the recycler
 * view. It gets an empty callback, so opening the post detail at a reply is done by each row's own
 * listener. Search word changes go straight to the view model as the keyword.
 */
package game.hero.ui.element.traditional.page.home.square.verify.reply

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.activityViewModel
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import app.launch.PostsDetailLauncher
import wj.PostsController
import game.hero.ui.element.traditional.page.home.square.item.RvItemLorvoLiaReply
import game.hero.ui.element.traditional.page.home.square.item.RvItemLorvoLiaReplyModel_
import game.hero.ui.element.traditional.page.home.square.verify.BaseLorvoLiaListFrag
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import game.hero.ui.holder.impl.square.verify.reply.LorvoLiaReplyState
import game.hero.ui.holder.impl.square.verify.reply.LorvoLiaReplyVM
import app.verifyitem.ReplyItem as SquareVerifyReplyInfo
import paging.PagingData

class LorvoLiaReplyFrag :
    BaseLorvoLiaListFrag<LorvoLiaReplyVM, LorvoLiaReplyState, SquareVerifyReplyInfo>() {

    override val viewModel: LorvoLiaReplyVM by activityViewModel()

    // Item clicks are handled per model in buildModels
    private val pagingHelper by lazy {
        PostsController(viewModel, PostsController.Type.VerifyReply) { }
    }

    override fun setupRecyclerView(rvView: EpoxyRecyclerView) {
        pagingHelper.attachTo(rvView)
    }

    override fun onSearchWordsChanged(word: String?) {
        viewModel.updateKeyword(word)
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: LorvoLiaReplyState,
        pagingData: PagingData<SquareVerifyReplyInfo>
    ) {
        // Epoxy matches rows between builds by id, so uniqueId must not repeat within one list.
        pagingData.items.forEach { reply ->
            resultList += RvItemLorvoLiaReplyModel_()
                .id(reply.uniqueId)
                .info(reply)
                .clickListener { model, item, view, i -> onReplyClicked(model, item, view, i) }
        }

        // Added after all reply rows so the status models come last in resultList.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    private fun onReplyClicked(
        model: RvItemLorvoLiaReplyModel_,
        reply: RvItemLorvoLiaReply,
        view: View,
        i: Int
    ) {
        // Reads the reply back from the clicked model, so the ids used are the ones that row was
        // bound with.
        model.info()
            .apply {
                // Opens the detail of post postsId, pointed at comment commentId and the reply id.
                PostsDetailLauncher.open(
                    PostsDetailArgs.Reply(postsId, commentId, id)
                )
            }
    }

}
