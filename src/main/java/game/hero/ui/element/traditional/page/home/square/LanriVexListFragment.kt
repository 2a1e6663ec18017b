/*
 * Shows a paged feed in two staggered columns, with a top item and notice items above the posts
 * and albums. The base paging fragment supplies the UI state and paging data from LanriVexListVM.
 * buildModels turns that data into Epoxy models, and click handlers open posts, apk or web pages.
 * The parent fragment's LanriVexViewModel feeds new comments and confirm words into this list's
 * view model.
 */
package game.hero.ui.element.traditional.page.home.square

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.blankj.utilcode.util.b_2
import game.hero.data.entity.square.SquareNormalPostsItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.addInto
import game.hero.ui.element.traditional.ext.addPagingFooter
import game.hero.ui.element.traditional.page.common.comment.CommentModel
import game.hero.ui.element.traditional.page.common.comment.CommentModelBase
import game.hero.ui.element.traditional.page.common.comment.RvItemComment
import game.hero.ui.element.traditional.page.home.square.item.RvItemLanriVexZallaVia
import game.hero.ui.element.traditional.page.home.square.item.RvItemLanriVexZallaViaModel
import game.hero.ui.element.traditional.page.home.square.item.RvItemLanriVexZallaViaStyleApplier
import game.hero.ui.element.traditional.page.home.square.item.RvItemLanriVexNotice
import game.hero.ui.element.traditional.page.home.square.item.RvItemLanriVexNoticeModel
import game.hero.ui.element.traditional.page.home.square.item.RvItemLanriVexTopModel
import game.hero.ui.element.traditional.page.openApkDetailIfValid
import game.hero.ui.element.traditional.page.openPostsDetail
import game.hero.ui.element.traditional.page.openWebUrl
import game.hero.ui.holder.impl.square.LanriVexCommentState
import game.hero.ui.holder.impl.square.LanriVexListVM
import game.hero.ui.holder.impl.square.LanriVexUiState
import game.hero.ui.holder.impl.square.LanriVexViewModel
import paging.PagingData
import squarefeed.SquareZallaViaItem
import squarefeed.SquareFeedItem
import squarefeed.SquareNoticeAction

class LanriVexListFragment :
    BasePagingFragment<FragmentCommonRefreshRvBinding, LanriVexListVM, LanriVexUiState, SquareFeedItem>(R.layout.fragment_common_refresh_rv) {

    /**
     * Computed lazily on first use and then reused for every item's style.
     */
    private val itemMarginHorizontal: Int by lazy { b_2.m(24f) }
    /**
     * Integer division, so an odd value rounds down: a horizontal margin of 45 gives a vertical
     * margin of 22.
     */
    private val itemMarginVertical: Int by lazy { itemMarginHorizontal / 2 }

    override val viewModel: LanriVexListVM by fragmentViewModel()
    /**
     * Shared with the parent fragment, which owns the comment state this list reacts to.
     */
    private val parentViewModel: LanriVexViewModel by parentFragmentViewModel()
    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java,
        this
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // With uniqueOnly the block runs only when newComment changes, so the same comment is not
        // inserted twice.
        parentViewModel.onEach(LanriVexCommentState::newComment, uniqueOnly()) {
            // A null value means there is no new comment to insert.
            it ?: return@onEach
            viewModel.insertPosts(it)
            // Scrolls to the top so the user can see the newly inserted post.
            refreshBinding.rvCommon.smoothScrollToPosition(0)
        }
        // Passes every distinct confirmWords value through to the list view model, including null
        // if the state holds it.
        parentViewModel.onEach(LanriVexCommentState::confirmWords, uniqueOnly()) {
            viewModel.updateConfirmWords(it)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Set after super so it replaces any layout manager the base class sets, giving two
        // vertical columns.
        refreshBinding.rvCommon.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    /**
     * Returning null means this list has no header view.
     */
    override fun getHeaderView(): View? {
        return null
    }

    /**
     * Models are added in a fixed order: the top item, then one model per notice, then the paged
     * posts, then the paging footer.
     */
    override fun MutableList<EpoxyModel<*>>.buildModels(
        uiState: LanriVexUiState,
        pagingData: PagingData<SquareFeedItem>
    ) {
        // A constant id keeps the top item stable across rebuilds.
        RvItemLanriVexTopModel().id("square top").addInto(this)
        uiState.notices.forEach { item ->
            add(
                RvItemLanriVexNoticeModel().id(item.id)
                    .notice(item).clickListener(this@LanriVexListFragment::onNoticeClick)
            )
        }
        // Each post or album model is keyed by postsId, so Epoxy can match items between rebuilds.
        pagingData.items.forEach {
            when (it) {
                //加载了真正的评论项目
                is SquareNormalPostsItem -> {
                    CommentModel().id(it.postsId)
                        .posts(it)
                        .clickListener(this@LanriVexListFragment::onCommentClick)
                        .styleBuilder { builder -> builder.applyFullSpanComment() }
                }
                //加载了真正的评论合集项目
                is SquareZallaViaItem -> {
                    RvItemLanriVexZallaViaModel().id(it.postsId)
                        .album(it)
                        .clickListener(this@LanriVexListFragment::onZallaViaClick)
                        .styleBuilder { builder -> builder.applyFullSpanPost() }
                }
            }?.let { model -> add(model) }
        }
        // Added last so the loading or end state appears below every feed item.
        addPagingFooter(pagingData, viewModel)
    }

    /**
     * Both style builders get the same margins: the horizontal margin once and the vertical margin
     * twice.
     */
    private fun CommentModelBase.StyleBuilder.applyFullSpanComment() {
        i0(itemMarginHorizontal).f0(itemMarginVertical).S(itemMarginVertical)
    }

    private fun RvItemLanriVexZallaViaStyleApplier.StyleBuilder.applyFullSpanPost() {
        i0(itemMarginHorizontal).f0(itemMarginVertical).S(itemMarginVertical)
    }

    /**
     * Only the action of the bound notice matters; the holder, view and position are ignored.
     */
    private fun onNoticeClick(model: RvItemLanriVexNoticeModel, holder: RvItemLanriVexNotice, itemView: View, position: Int) {
        val item = model.boundNotice().action
        when (item) {
            // A None action deliberately does nothing.
            SquareNoticeAction.None -> {
                //啥也不用干
            }
            is SquareNoticeAction.Apk -> {
                val idBundle = item.apkId
                // Opens the apk detail page using the apk id from the action.
                openApkDetailIfValid(idBundle, "", null)
            }
            is SquareNoticeAction.Posts -> {
                openPostsDetail(item.postsId)
            }
            is SquareNoticeAction.Web -> {
                openWebUrl(0, item.url)
            }
        }
    }

    private fun onCommentClick(
        model: CommentModel,
        holder: RvItemComment,
        itemView: View,
        position: Int
    ) {
        // The comment and album handlers both open the same posts detail page, keyed by the bound
        // item's postsId.
        openPostsDetail(model.boundPosts().postsId)
    }

    private fun onZallaViaClick(
        model: RvItemLanriVexZallaViaModel,
        holder: RvItemLanriVexZallaVia,
        itemView: View,
        position: Int
    ) {
        openPostsDetail(model.boundAlbum().postsId)
    }

}
