/*
 * Paged user search screen. The search input is wired to the view model through
 * MediaEditorHelper.initSearch, and each PagingData page is rendered in buildModels as
 * UserSearchItemModel rows followed by the shared paging status rows. A follow tap calls
 * viewModel.changeFollow, and changeFollowAsync failures come back to the error subscription set
 * up in onCreate. A row tap opens the navigator with that user's ID.
 */
package game.hero.ui.element.traditional.page.find.user

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.KeyboardUtils
import user.search.SearchUserState
import user.search.SearchUserViewModel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragSearchUserBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import itemmodel.UserSearchItemModel
import model.FindUserModel
import app.launch.WelteTecNavigator
import paging.PagingData
import personal.ErrorLogger
import personal.MediaEditorHelper

/**
 * 搜索-用户
 */
class SearchUserFrag : BasePagingFragment<FragSearchUserBinding, SearchUserViewModel, SearchUserState, FindUserModel>() {

    override val layoutId: Int get() = R.layout.frag_search_user
    override val title: String get() = "用户-搜索"
    override val viewBinding: FragSearchUserBinding by FragmentViewBindingDelegate(FragSearchUserBinding::class.java, this)
    /**
     * Second binding over the same fragment view, used to reach the included search bar's input
     * field.
     */
    private val searchBinding: IncludeCommonSearchBinding by FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)
    override val viewModel: SearchUserViewModel by fragmentViewModel()

    fun initData() {}

    /**
     * 页面初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Subscribing here, before any view exists, lets follow failures be reported for the
        // fragment's whole life; uniqueOnly keeps the same failed value from being shown again
        // when the subscription re-delivers state.
        super.onCreate(savedInstanceState)

        // 监听：关注状态变更失败时处理错误
        viewModel.onAsync(SearchUserState::changeFollowAsync, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this@SearchUserFrag)
        })
    }

    /**
     * 视图加载完成
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class sets up topBarViewBinding and rvViewBinding in this call, so it must run
        // before they are used below.
        super.onViewCreated(view, savedInstanceState)

        // 标题栏
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_find_user_title)

        // 搜索
        MediaEditorHelper.initSearch(
            searchBinding, true, true, R.string.string_find_user_hint, viewModel
        )

        // 调整
        rvViewBinding.rvCommon.setPadding(0, 0, 0, 0)

        // 键盘
        KeyboardUtils.showSoftInput(searchBinding.etCommonSearchInput)
    }

    /**
     * Runs for each state change and rebuilds the full list from pagingData.items; each row is
     * keyed by userId so Epoxy can diff rows between rebuilds.
     */
    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>, uiState: SearchUserState, pagingData: PagingData<FindUserModel>
    ) {
        // 结果
        pagingData.items.forEach { user ->
            resultList.add(
                UserSearchItemModel()
                    .id(user.userId)
                    .info(user)
                    .btnClick { model, result, view, position ->
                        onFollowClick(model, result, view, position)
                    }
                    .click { model, result, view, position ->
                        val info = model.info()
                        // Reads the user from the clicked model rather than the loop variable, so
                        // the ID matches the row actually bound.
                        WelteTecNavigator.openWelteTec(info.userId)
                    }
            )
        }

        // 正常-分页
        resultList.buildNormalPagingStatus(
            pagingData, viewModel
        )
    }

    /**
     * Passes the current isFollowing value, so the view model can tell which way to switch the
     * follow state; the list is redrawn from the resulting state, not changed here.
     */
    private fun onFollowClick(model: UserSearchItemModel, result: RvItemSearchUserResult, view: View, position: Int) {
        val info = model.info()
        viewModel.changeFollow(info.userId, info.isFollowing)
    }
}
