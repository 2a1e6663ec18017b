/*
 * Shows an app ranking list in the store as a paged list, and serves as the base for each concrete
 * ranking page. The view model type comes from the subclass. The area selected in the parent store
 * screen is passed to this fragment's own view model, which supplies the paging data. Each loaded
 * entry becomes a ranking row that opens the app's detail page when tapped. Page start and end are
 * reported to analytics on resume and pause.
 */
package game.hero.ui.element.traditional.page.home.store.ranking

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.t_2
import com.airbnb.mvrx.parentFragmentViewModel
import com.umeng.analytics.MobclickAgent
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.repository.store.StoreRankingData
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BaseSimplePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.dealRecyclerWithIndex
import game.hero.ui.element.traditional.page.home.store.rv.rvItemStoreRankingApk
import game.hero.ui.element.traditional.page.openApkDetailById
import game.hero.ui.holder.impl.store.HomeStoreState
import game.hero.ui.holder.impl.store.HomeStoreViewModel
import game.hero.ui.holder.impl.store.StoreViewModel
import paging.PagingData

abstract class BaseStoreRankingFragment<VM : StoreViewModel> : BaseSimplePagingFragment<FragmentCommonRefreshRvBinding, VM, StoreRankingData>(R.layout.fragment_common_refresh_rv) {
    override fun headerView(): View? = null
    /**
     * Obtained from the enclosing fragment, so every ranking tab observes the same area selection.
     */
    private val parentViewModel: HomeStoreViewModel by parentFragmentViewModel()

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    /**
     * The ranking number comes from the position index given by dealRecyclerWithIndex, not from
     * the entry's own data.
     */
    override fun t_2.buildItemModels(pagingData: PagingData<StoreRankingData>) {
        onPagingDataChanged(pagingData)
        dealRecyclerWithIndex(pagingData, viewModel) { index, data ->
            rvItemStoreRankingApk {
                // appId serves both as the Epoxy model id for diffing and as the ApkId key for the
                // detail page.
                id(data.appId)
                apkUniqueId(ApkUniqueId.ApkId(data.appId))
                appIconUrl(data.appIconUrl)
                label(data.appName)
                appCategoryName(data.appCategoryName)
                packageSizeStr(data.packageSizeStr)
                rankingNo(index)
                // Id and label are read back from the bound model at click time, not captured from
                // the data.
                onClickListener { model, parentView, clickedView, position ->
                    openApkDetailById(
                        this@BaseStoreRankingFragment,
                        model.apkUniqueId(),
                        model.label(),
                        null
                    )
                }
            }
        }
    }

    override fun setupViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes in onCreate, so every area change in the parent reaches this fragment's view
        // model.
        onEach(parentViewModel, HomeStoreState::curArea) {
            viewModel.updateArea(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.rvCommon) {
            // Clear left, top and right padding, keep only the bottom one
            setPadding(0, 0, 0, paddingBottom)
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses the runtime class name, so each subclass is reported as its own page.
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
    }
}
