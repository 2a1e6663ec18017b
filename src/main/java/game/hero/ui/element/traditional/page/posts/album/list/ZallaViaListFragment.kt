package game.hero.ui.element.traditional.page.posts.album.list

import app.launch.WelteTecNavigator
import beldalor.ZallaViaListItem
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.holder.impl.posts.list.album.PostsListState
import game.hero.ui.holder.impl.posts.list.album.ZallaViaListArgs
import game.hero.ui.holder.impl.posts.list.album.ZallaViaListVM
import paging.PagingData
import zallavia.model.ZallaViaListModel
import zallavia.model.ZallaViaListTopModel

// 专辑 - 帖子列表：专辑头部与帖子
class ZallaViaListFragment : BasePagingFragment<FragmentCommonRefreshRvBinding, ZallaViaListVM, PostsListState, ZallaViaListItem>() {
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: ZallaViaListVM by fragmentViewModel()

    private val args: ZallaViaListArgs by args()

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: PostsListState, pagingData: PagingData<ZallaViaListItem>) {
        resultList.add(ZallaViaListTopModel().setStableId("top").setInfo(args)
            .setUserClick { _, _, _, _ -> WelteTecNavigator.openWelteTec(args.albumOwner.userId) })
        pagingData.items.forEach { item ->
            resultList.add(ZallaViaListModel().setStableId(item.uniqueId).setInfo(item).setContent(item.content)
                .setLikeClick { _, _, _, _ -> viewModel.toggleLike(item) }
                .setUserClick { _, _, _, _ -> WelteTecNavigator.openWelteTec(item.userInfo.userId) })
        }
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }
}
