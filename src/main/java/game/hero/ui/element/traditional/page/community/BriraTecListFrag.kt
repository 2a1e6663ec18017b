package game.hero.ui.element.traditional.page.community

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.blankj.utilcode.util.b
import community.CommunityApkListUiState
import community.CommunityApkListVM
import community.CommunityApkVM
import game.hero.data.entity.square.SquareItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.addPagingModels
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.page.home.square.item.SquareItemModel
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import kotlinx.coroutines.flow.onEach
import navigation.NavUtils
import paging.PagingData

class BriraTecListFrag :
    BasePagingFragment<FragmentCommonRefreshRvBinding, CommunityApkListVM, CommunityApkListUiState, SquareItem>() {

    override val viewBinding: FragmentCommonRefreshRvBinding by
        FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: CommunityApkListVM by fragmentViewModel()

    /**
     * Needs a parent fragment that provides a CommunityApkVM; this page reacts to its keyword.
     */
    private val parentVM: CommunityApkVM by parentFragmentViewModel()

    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    override val emptyView: View? = null

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: CommunityApkListUiState,
        pagingData: PagingData<SquareItem>
    ) {
        // Only Posts entries are shown; other SquareItem kinds are dropped. Ids are the index
        // among shown posts, so they stay stable while pages only append.
        pagingData.items
            .filterIsInstance<SquareItem.Posts>()
            .forEachIndexed { index, item ->
                resultList += SquareItemModel()
                    .id(index)
                    .item(item)
                    .onClick { model, parentView, clickedView, position ->
                        NavUtils.openPage(this, PostsDetailArgs.Normal(model.item.id))
                    }
            }
        // Paging state models are added after all item models, so they sit at the end of the list.
        resultList.addPagingModels(pagingData, viewModel, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each keyword the parent emits triggers a refresh of this list. Collected from onCreate
        // with the fragment as owner, so it is not tied to the view.
        parentVM.keywordFlow
            .onEach { viewModel.refresh() }
            .collectIn(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvViewBinding.rvCommon.setPadding(0, 0, 0, 0)
        rvViewBinding.rvCommon.setItemSpacingPx(b.i(20f))
    }
}
