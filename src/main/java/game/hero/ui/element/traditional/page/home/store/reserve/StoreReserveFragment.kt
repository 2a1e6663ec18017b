/*
 * Shows the store's reserve list for the area picked in the parent store page. BaseStoreListFrag's
 * onCreate watches the parent's curArea and calls onStoreAreaChanged, which hands the area to
 * StoreReserveVM. That view model is taken from the parent fragment, so it lives with the parent
 * rather than with this page. buildModels turns each item into a StoreReserveApkModel that marks
 * whether it is reserved and opens the app's detail page on click.
 */
package game.hero.ui.element.traditional.page.home.store.reserve

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.parentFragmentViewModel
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.repository.store.StoreAreaParam
import game.hero.data.repository.store.StoreReserveApkInfo
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.page.home.store.BaseStoreListFrag
import game.hero.ui.holder.impl.store.StoreReserveVM
import app.launch.ApkDetailNavigator
import paging.PagingData
import store.model.StoreReserveApkModel
import store.viewmodel.StoreReserveUS

/**
 * The store's reserve tab: the area's apps not yet released, most reserved first. Its view model
 * comes from the parent fragment.
 */
class StoreReserveFragment : BaseStoreListFrag<FragmentCommonRefreshRvBinding, StoreReserveVM, StoreReserveUS, StoreReserveApkInfo>() {

    override val pageName = "商店-预约"

    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: StoreReserveVM by parentFragmentViewModel()

    /**
     * Called once with the first area and again on each change, so the view model's area param
     * always follows the parent's pick.
     */
    override fun onStoreAreaChanged(area: StoreAreaParam) {
        viewModel.updateAreaParam(area)
    }

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: StoreReserveUS, pagingData: PagingData<StoreReserveApkInfo>) {
        pagingData.items.forEach { item ->
            resultList += StoreReserveApkModel()
                .setKey(item.id)
                .setApkUniqueId(ApkUniqueId.Id(item.id))
                .setIcon(item.icon)
                .setLabel(item.label)
                .setVersion(item.version)
                .setDeveloper(item.developer)
                .setHasReserved(item.isReserved)
                .setClickListener { _, _, _, _ ->
                    ApkDetailNavigator.openOfficialApkDetail(ApkUniqueId.Id(item.id), null, null)
                }
        }
        // Runs after the loop, so whatever it adds follows the app rows.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvCommon = viewBinding.rvCommon
        // Clears the left, top and right padding of the shared refresh list layout but keeps its
        // bottom padding.
        rvCommon.setPadding(0, 0, 0, rvCommon.paddingBottom)
    }
}
