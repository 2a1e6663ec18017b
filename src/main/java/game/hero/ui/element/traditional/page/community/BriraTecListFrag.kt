/*
 * Shows a paged list of posts in a recycler view and opens a post's detail page when one is
 * tapped. Each paging update goes through buildModels, which turns the posts into Epoxy models and
 * then adds the paging status row. The fragment must sit inside a parent fragment that provides a
 * BriraTecVM. Each posts id that this parent emits makes the list reload from the start.
 */
package game.hero.ui.element.traditional.page.community

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import app.launch.PostsDetailLauncher
import com.blankj.utilcode.util.SizeUtils
import game.hero.ui.holder.impl.community.BriraTecListState
import game.hero.ui.holder.impl.community.BriraTecListVM
import game.hero.ui.holder.impl.community.BriraTecVM
import game.hero.data.entity.square.SquareItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.page.home.square.item.SquareItemModel
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import kotlinx.coroutines.flow.onEach
import paging.PagingData

class BriraTecListFrag :
    BasePagingFragment<FragmentCommonRefreshRvBinding, BriraTecListVM, BriraTecListState, SquareItem>() {

    override val viewBinding: FragmentCommonRefreshRvBinding by
        FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: BriraTecListVM by fragmentViewModel()

    /**
     * Needs a parent fragment that provides a BriraTecVM; this page reacts to its published posts.
     */
    private val parentVM: BriraTecVM by parentFragmentViewModel()

    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    override val emptyView: View? = null

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: BriraTecListState,
        pagingData: PagingData<SquareItem>
    ) {
        // Items that are not SquareItem.Posts are dropped before indexing, so model ids count only
        // the posts. For example, the list [Posts, other, Posts] gets ids 0 and 1.
        pagingData.items
            .filterIsInstance<SquareItem.Posts>()
            .forEachIndexed { index, item ->
                resultList += SquareItemModel()
                    .id(index)
                    .item(item)
                    .onClick { model, parentView, clickedView, position ->
                        PostsDetailLauncher.open(PostsDetailArgs.Normal(model.item.postsInfo.postsId))
                    }
            }
        // The status row is added after all item models, so it shows at the end of the list.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The emitted id itself is ignored; any emission triggers a full refresh. Collection
        // starts in onCreate, tied to the fragment rather than its view.
        parentVM.observePostsId()
            .onEach { viewModel.refresh() }
            .collectIn(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Padding is cleared so that only the 20dp item spacing set below separates rows.
        rvViewBinding.rvCommon.setPadding(0, 0, 0, 0)
        rvViewBinding.rvCommon.setItemSpacingPx(SizeUtils.dp2px(20f))
    }
}
