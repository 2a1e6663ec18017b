package game.hero.ui.element.traditional.page.home.store.recommend

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.parentFragmentViewModel
import entity.StoreRecommendItem
import game.hero.data.repository.store.StoreAreaParam
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.page.home.store.BaseStoreListFrag
import store.viewmodel.StoreRecommendUiState
import game.hero.ui.holder.impl.store.StoreRecommendVM
import app.launch.ApkDetailNavigator
import app.launch.StoreRecommendMoreLauncher
import model.ApkItemModel
import model.GroupItemModel
import paging.PagingData

class StoreRecommendFrag : BaseStoreListFrag<FragmentCommonRefreshRvBinding, StoreRecommendVM,
    StoreRecommendUiState, StoreRecommendItem>() {

    private val layoutId = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java,
        this
    )

    /**
     * Scoped to the parent fragment, so this page shares that view model's state with the parent.
     */
    override val viewModel: StoreRecommendVM by parentFragmentViewModel()

    override fun onPageReset() {
    }

    override fun onStoreAreaChanged(area: StoreAreaParam) {
        viewModel.setAreaParam(area)
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: StoreRecommendUiState,
        pagingData: PagingData<StoreRecommendItem>
    ) {
        // Builds one group model per category, with its apps as nested models. The dataId values
        // come from categoryId and apkId, so each should be unique within its own list.
        pagingData.items.forEach { item ->
            resultList += GroupItemModel()
                .dataId(item.categoryId)
                .setCategoryId(item.categoryId)
                .setTitle(item.title)
                .setModels(item.apks.map { item ->
                    ApkItemModel()
                        .dataId(item.apkId)
                        .setApkId(item.apkId)
                        .setCover(item.cover)
                        .setIcon(item.icon)
                        .setLabel(item.label)
                        .setTag(item.tag)
                        .setClickAction(::openApkDetail)
                })
                .setClickAction(::openCategory)
        }
        // The paging status is added after all groups, so it shows at the end of the list.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    override fun getEmptyView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun getTitle(): String {
        return "商店-推荐"
    }

    /**
     * Only the model is used here. The id is read from the model, not from the view's apkId.
     */
    private fun openApkDetail(
        model: ApkItemModel,
        apk: RvItemStoreRecommendApk,
        view: View,
        i: Int
    ) {
        ApkDetailNavigator.openApkDetail(model.apkId())
    }

    private fun openCategory(
        model: GroupItemModel,
        group: RvItemStoreRecommendGroup,
        view: View,
        i: Int
    ) {
        // Passes both the category id and the group title, so the opened page can show the same
        // heading.
        StoreRecommendMoreLauncher.open(model.categoryId(), model.title())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the left, top and right padding of the shared layout's list but keeps its bottom
        // padding.
        viewBinding.rvCommon.setPadding(0, 0, 0, viewBinding.rvCommon.paddingBottom)
    }

}
