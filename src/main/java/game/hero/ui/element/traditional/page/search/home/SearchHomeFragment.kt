/*
 * Shows the search home page: a search bar with a back button, a tab bar over a two-page pager,
 * and a list of hot keywords and recommended apps loaded from SearchHomeVM. Each state change
 * reaches invalidate. It shows either the tabs and pager or the list, depending on whether the
 * view state's pages text is blank, and then rebuilds the list models from the prepare result. The
 * prepare data is reloaded on every resume. Tapping a keyword saves it and then searches it, and
 * tapping an app opens its detail page.
 */
package game.hero.ui.element.traditional.page.search.home

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.blankj.utilcode.util.KeyboardUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentSearchHomeBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchWithBackBinding
import game.hero.ui.element.traditional.ext.addModelTo
import game.hero.ui.element.traditional.ext.createNormalFullError
import game.hero.ui.element.traditional.ext.createNormalFullLoading
import game.hero.ui.element.traditional.ext.setModels
import game.hero.ui.element.traditional.page.search.rv.RvItemSearchApk
import game.hero.ui.holder.impl.search.home.SearchHomeVM
import helper.CommonSearchHelper
import app.launch.ApkDetailNavigator
import model.RvItemSearchApkModel_
import model.RvItemSearchHomeDividerModel_
import model.RvItemSearchHomePrepareTitleModel_
import app.search.model.SearchHomePrepareKeyModel
import app.search.SearchHomePrepareInfo

/**搜索功能首页*/
class SearchHomeFragment : BaseBindingFrag<FragmentSearchHomeBinding>() {

    /**搜索首页的ViewModel*/
    private val viewModel: SearchHomeVM by fragmentViewModel()

    /**列表项的可见性追踪*/
    private val visibilityTracker: EpoxyVisibilityTracker by lazy {
        // Created once per fragment instance, so the calls in onViewCreated and onDestroyView act
        // on the same tracker object.
        EpoxyVisibilityTracker()
    }

    /**根据准备数据的加载状态添加列表模型*/
    private fun buildModels(list: MutableList<EpoxyModel<*>>, prepare: Async<SearchHomePrepareInfo>) {
        // Fail adds an error item whose retry action is viewModel::loadPrepare, and Loading adds a
        // single loading item.
        when (prepare) {
            is Fail -> addModelTo(createNormalFullError(prepare.error, viewModel::loadPrepare), list)
            is Loading -> addModelTo(createNormalFullLoading(), list)
            is Success -> {
                val info = prepare()
                //显示关键字
                if (info.keyList.isNotEmpty()) {
                    // The keyword section is a title, a low divider, the keyword block and a high
                    // divider. Its fixed ids all start with "key" so they never clash with the
                    // "apk" ids below.
                    addModelTo(
                        RvItemSearchHomePrepareTitleModel_()
                            .id("key", "title")
                            .setInfo(R.string.string_search_prepare_title_key)
                            .setIcon(R.drawable.ic_search_home_hot),
                        list
                    )
                    addModelTo(
                        RvItemSearchHomeDividerModel_().id("key", "divider", "low").isHigh(false),
                        list
                    )
                    addModelTo(
                        SearchHomePrepareKeyModel()
                            .id("key", "list")
                            .setInfo(info.keyList)
                            .setClick {
                                //搜索
                                viewModel.saveKeyword(it)
                                // The keyword is saved before the search starts, so it is recorded
                                // even if the search changes the page state.
                                viewModel.search(it)
                            },
                        list
                    )
                    addModelTo(
                        RvItemSearchHomeDividerModel_().id("key", "divider").isHigh(true),
                        list
                    )
                }
                //展示应用
                if (info.apkList.isNotEmpty()) {
                    addModelTo(
                        RvItemSearchHomePrepareTitleModel_()
                            .id("apk", "title")
                            .setInfo(R.string.string_search_prepare_title_apk)
                            .setIcon(R.drawable.ic_search_home_recommend),
                        list
                    )
                    // Each app is preceded by its own low divider. With two apps the order is
                    // title, divider 0, app 0, divider 1, app 1, and the index in each divider id
                    // keeps the ids distinct.
                    info.apkList.forEachIndexed { index, item ->
                        addModelTo(
                            RvItemSearchHomeDividerModel_().id("apk", "divider", index.toString())
                                .isHigh(false),
                            list
                        )
                        addModelTo(
                            RvItemSearchApkModel_()
                                .setIds(index)
                                .setInfo(item)
                                .clickListener(this@SearchHomeFragment::onApkItemClicked),
                            list
                        )
                    }
                }
            }
            // Before the first load nothing is added, so the list stays empty.
            Uninitialized -> {}
        }
    }

    /**应用单击跳转*/
    private fun onApkItemClicked(
        model: RvItemSearchApkModel_,
        dataBinding: RvItemSearchApk,
        itemView: View,
        position: Int
    ) {
        //单击跳转详情
        model.info().apkId.apply {
            // Only the model's info is read to get the apk id that the detail page opens.
            ApkDetailNavigator.openApkDetail(this)
        }
    }

    override fun invalidate() {
        // A blank pages value means no search is showing, so the prepare list is visible. A
        // non-blank value swaps in the tabs and pager instead.
        withState(viewModel) { vs ->
            viewBinding.tlSearchHome.isVisible = !vs.pages.isBlank()
            viewBinding.vpSearchHome.isVisible = !vs.pages.isBlank()
            viewBinding.rvSearchHome.isVisible = vs.pages.isBlank()
            //加载模块数据
            setModels(viewBinding.rvSearchHome, mutableListOf<EpoxyModel<*>>().also {
                buildModels(it, vs.prepare)
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs after super.onDestroyView and reads viewBinding for the same recycler view
        // used in onViewCreated.
        visibilityTracker.m(viewBinding.rvSearchHome)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the keywords and apps each time the page comes back
        // into view.
        viewModel.loadPrepare()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        //搜索相关
        CommonSearchHelper.setupCommonSearchWithStyle(
            searchBinding,
            true,
            true,
            R.string.string_common_search_apk_hint,
            viewModel
        )
        visibilityTracker.l(viewBinding.rvSearchHome)
        // The pager takes its two pages from SearchHomePagerAdapter, and ViewPager1Delegate then
        // links the tab layout to that pager.
        viewBinding.vpSearchHome.adapter = SearchHomePagerAdapter(this)
        ViewPager1Delegate.install(viewBinding.vpSearchHome, viewBinding.tlSearchHome)
        KeyboardUtils.k(searchBinding.etCommonSearchInput)
    }

    override fun getTitle() = "首页-搜索"

    override fun getLayoutId() = R.layout.fragment_search_home

    /**
     * The back button is the one inside the search bar, not a separate toolbar.
     */
    override fun getBackButton() = searchBinding.btnCommonSearchBack

    /**首页结构对应的视图绑定*/
    protected val viewBinding by FragmentViewBindingDelegate(FragmentSearchHomeBinding::class.java, this)

    /**搜索框的绑定*/
    private val searchBinding by FragmentViewBindingDelegate(IncludeCommonSearchWithBackBinding::class.java, this)
}
