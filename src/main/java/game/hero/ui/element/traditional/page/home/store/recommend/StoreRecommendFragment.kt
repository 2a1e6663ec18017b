/*
 * Shows a paged list of recommended app groups inside a parent store screen. Both view models are
 * taken from the parent fragment, and each change of the parent's current area is passed to
 * StoreRecommendViewModel. Each loaded page is rendered as one group model that holds item models
 * for its apps. App taps open the app's detail, and "more" taps open the full category list.
 */
package game.hero.ui.element.traditional.page.home.store.recommend

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.t
import com.airbnb.mvrx.parentFragmentViewModel
import com.umeng.analytics.MobclickAgent
import game.hero.data.repository.store.StoreRecommendPage
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BaseSimplePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.dealRecycler
import game.hero.ui.element.traditional.page.openApkDetailIfValid
import game.hero.ui.element.traditional.page.openStoreRecommendMore
import game.hero.ui.holder.impl.store.HomeStoreState
import game.hero.ui.holder.impl.store.HomeStoreViewModel
import game.hero.ui.holder.impl.store.StoreRecommendViewModel
import paging.PagingData

class StoreRecommendFragment : BaseSimplePagingFragment<FragmentCommonRefreshRvBinding,
    StoreRecommendViewModel, StoreRecommendPage>(R.layout.fragment_common_refresh_rv) {
    /**
     * Tied to the parent fragment, so it is shared with the parent screen rather than owned by
     * this fragment.
     */
    private val parentViewModel: HomeStoreViewModel by parentFragmentViewModel(HomeStoreViewModel::class)
    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)
    override val viewModel: StoreRecommendViewModel by parentFragmentViewModel(StoreRecommendViewModel::class)

    override fun headerView(): View? = null

    override fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // uniqueOnly() delivers an area only when it differs from the last one delivered, so a
        // repeated value does not trigger changeArea again.
        parentViewModel.onEach(HomeStoreState::curArea, uniqueOnly()) { area ->
            viewModel.changeArea(area)
        }
    }

    override fun onPause() {
        super.onPause()

        // Uses the same simpleName key as onPageStart in onResume, so the two calls pair up as one
        // page visit.
        MobclickAgent.onPageEnd(StoreRecommendFragment::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()

        MobclickAgent.onPageStart(StoreRecommendFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drop the list's left, top and right padding, keep its bottom padding
        val rvCommon = binding.rvCommon
        rvCommon.setPadding(0, 0, 0, rvCommon.paddingBottom)
    }

    override fun t.renderContent(pagingData: PagingData<StoreRecommendPage>) {
        handlePagingData(pagingData)

        dealRecycler(pagingData, viewModel) { page ->
            val models = page.apks.map {
                // Epoxy matches items between renders by id, so apkId serves as each app item's
                // identity within its group.
                RvItemStoreRecommendApkModel_()
                    .id(it.apkId)
                    .apkId(it.apkId)
                    .label(it.label)
                    .icon(it.icon)
                    .score(it.score)
                    .summary(it.summary)
                    .onItemClick { model, _, _, _ ->
                        openApkDetailIfValid(model.apkId(), model.label(), null)
                    }
            }

            add(
                RvItemStoreRecommendGroupModel_()
                    .id(page.categoryId)
                    .categoryId(page.categoryId)
                    .title(page.title)
                    .models(models)
                    .onMoreClick { model, _, _, _ ->
                        openStoreRecommendMore(model.categoryId(), model.title())
                    }
            )
        }
    }
}
