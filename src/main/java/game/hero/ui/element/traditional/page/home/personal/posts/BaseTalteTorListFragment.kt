/*
 * A shared base for the paged post lists in the personal area. Each subclass supplies a view model
 * that is both a paging BaseViewModel and MsgRecommendActions. In onViewCreated the search box is
 * wired to that view model, and the list rows are handed to a PostsController bound to the common
 * recycler view. Tapping a post opens its detail page by post id.
 */
package game.hero.ui.element.traditional.page.home.personal.posts

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentHomeTalteTorListBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs

import com.airbnb.mvrx.MavericksState

import common.diff.DiffItem

import app.launch.PostsDetailLauncher

import personal.MediaEditorHelper

import wj.PostsController

import core.search.MsgRecommendActions

import game.hero.ui.holder.base.vm.BaseViewModel

/**
 * The two bounds on VM let one view model serve both the paging base and the search helper.
 */
@StabilityInferred(parameters = 0)
abstract class BaseTalteTorListFragment<VM, S, T> :
    BasePagingFragment<FragmentHomeTalteTorListBinding, VM, S, T>()
    where VM : BaseViewModel<S, T>, VM : MsgRecommendActions,
          S : MavericksState, T : DiffItem {

    // /////////////////////////////////////////////////////////////////////////
    // 变量
    // /////////////////////////////////////////////////////////////////////////

    override val layoutId: Int = R.layout.fragment_home_personal_posts_list
    override val viewBinding by FragmentViewBindingDelegate(FragmentHomeTalteTorListBinding::class.java, this)

    // 搜索View。
    protected val searchBinding by FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)

    /**
     * Lazy so the controller is built only once, after the view model can be reached, and is
     * reused for the fragment's life.
     */
    protected val controller by lazy {
        PostsController(
            viewModel = viewModel,
            type = PostsController.Type.Normal,
            // 打开帖子详情
            detailOpener = { PostsDetailLauncher.open(args = PostsDetailArgs.Normal(postsId = it)) },
        )
    }

    // /////////////////////////////////////////////////////////////////////////
    // 生命周期
    // /////////////////////////////////////////////////////////////////////////

    override val headerView: View? = null

    /**
     * The super call must run first so the bindings and viewModel are ready before search and list
     * use them.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // 搜索
        MediaEditorHelper.initSearch(
            holder = searchBinding,
            clearable = true,
            searchOnIme = true,
            hintRes = null,
            viewModel = viewModel,
        )

        // 列表
        controller.attachTo(rvViewBinding.rvCommon)
    }
}
