/*
 * Renders the store's recommended section from paged data. Each RecommendItem becomes a group row
 * whose nested list holds one app row per apk, and the paging status models follow the groups. The
 * view model is taken from the parent fragment, so both share it, and store area changes are
 * forwarded to it. Tapping an app opens its detail page by apk id. Tapping a group opens the
 * "more" page with the group's category id and title.
 */
package game.hero.ui.element.traditional.page.home.store.recommend

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.parentFragmentViewModel
import game.hero.data.repository.store.RecommendItem
import game.hero.data.repository.store.StoreAreaParam
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.page.home.store.BaseStoreListFrag
import store.viewmodel.StoreRecommendUS
import game.hero.ui.holder.impl.store.StoreRecommendVM
import app.launch.ApkDetailNavigator
import app.launch.StoreRecommendMoreLauncher
import model.ApkItemModel
import model.GroupItemModel
import paging.PagingData

class StoreRecommendFrag : BaseStoreListFrag<FragmentCommonRefreshRvBinding, StoreRecommendVM,
    StoreRecommendUS, RecommendItem>() {

    override val pageName: String = "商店-推荐"

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java,
        this
    )

    override val viewModel: StoreRecommendVM by parentFragmentViewModel()

    override fun onStoreAreaChanged(area: StoreAreaParam) {
        viewModel.updateAreaParam(area)
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: StoreRecommendUS,
        pagingData: PagingData<RecommendItem>
    ) {
        // Group models are keyed by categoryId and app models by apk id, which lets the list match
        // rows across rebuilds. Inside map, item is the apk and shadows the outer group item.
        pagingData.items.forEach { item ->
            resultList += GroupItemModel()
                .id(item.categoryId)
                .setCategoryId(item.categoryId)
                .setTitle(item.title)
                .setModels(item.apks.map { item ->
                    ApkItemModel()
                        .id(item.id)
                        .setApkId(item.id)
                        .setCover(item.cover)
                        .setIcon(item.icon)
                        .setLabel(item.label)
                        .setTag(item.tags)
                        .setClickAction(::openApkDetail)
                })
                .setClickAction(::openCategory)
        }
        // These are appended after all groups, so the paging status always ends the list.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    private fun openApkDetail(
        model: ApkItemModel,
        apk: RvItemStoreRecommendApk,
        view: View,
        i: Int
    ) {
        // The signature matches the click action the models take. The app is identified only
        // through model.apkId().
        ApkDetailNavigator.openApkDetail(model.apkId())
    }

    private fun openCategory(
        model: GroupItemModel,
        group: RvItemStoreRecommendGroup,
        view: View,
        i: Int
    ) {
        StoreRecommendMoreLauncher.open(model.categoryId(), model.title())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zeroes the left, top and right padding and keeps the existing bottom padding.
        viewBinding.rvCommon.setPadding(0, 0, 0, viewBinding.rvCommon.paddingBottom)
    }

}
