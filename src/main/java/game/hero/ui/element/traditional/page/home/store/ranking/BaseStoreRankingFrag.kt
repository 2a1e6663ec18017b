/*
 * Provides the shared base for the store ranking tabs. It turns a paged list of apps into numbered
 * ranking rows with a paging status footer after them. It passes area changes to the view model
 * and opens an app's detail page when its row is tapped. Subclasses supply only the view model and
 * the page name.
 */
package game.hero.ui.element.traditional.page.home.store.ranking

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.repository.store.StoreAreaParam
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.page.home.store.BaseStoreListFrag
import game.hero.ui.element.traditional.page.home.store.rv.RvItemStoreRankingApk
import app.launch.ApkDetailNavigator
import paging.PagingData
import store.model.StoreRankingApkModel
import game.hero.data.repository.store.StoreApkInfo
import game.hero.ui.holder.impl.store.BaseStoreRankingVM
import store.viewmodel.StoreRankingUS

abstract class BaseStoreRankingFrag<VM : BaseStoreRankingVM> :
	BaseStoreListFrag<FragmentCommonRefreshRvBinding, VM, StoreRankingUS, StoreApkInfo>() {
	override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

	/**
	 * Only forwards the area; the view model that owns the ranking query decides what to reload.
	 */
	override fun onStoreAreaChanged(area: StoreAreaParam) {
		viewModel.updateAreaParam(area)
	}

	override fun buildModels(
		resultList: MutableList<EpoxyModel<*>>,
		uiState: StoreRankingUS,
		pagingData: PagingData<StoreApkInfo>,
	) {
		// The index is the zero-based position among the loaded items, so the third item gets 2.
		// Each row's key is the item id, so repeated ids would collide.
		pagingData.items.forEachIndexed { i, item ->
			resultList += StoreRankingApkModel()
				.setKey(item.id)
				.setApkUniqueId(ApkUniqueId.Id(item.id))
				.setIcon(item.icon)
				.setLabel(item.label)
				.setVersion(item.version)
				.setDeveloper(item.developer)
				.setIndex(i)
				.setClickListener { model, apk, view, position -> onApkItemClick(model, apk, view, position) }
		}

		// Appended after every item row, so the loading or end status always sits below the list.
		resultList.buildNormalPagingStatus(pagingData, viewModel)
	}

	/**
	 * Only the bound row is used; the model, view and position are ignored.
	 */
	private fun onApkItemClick(
		model: StoreRankingApkModel,
		apk: RvItemStoreRankingApk,
		view: View,
		position: Int,
	) {
		// The model writes its apkUniqueId into the row when it binds it.
		ApkDetailNavigator.openOfficialApkDetail(apk.apkUniqueId, null, null)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The super call runs first, so viewBinding is ready before its padding is changed.
		super.onViewCreated(view, savedInstanceState)

		// Clear start, top and end padding, keep the bottom padding
		val rvCommon = viewBinding.rvCommon
		rvCommon.setPadding(0, 0, 0, rvCommon.paddingBottom)
	}
}
