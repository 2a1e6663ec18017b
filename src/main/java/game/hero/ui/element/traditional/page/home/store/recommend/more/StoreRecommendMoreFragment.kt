/*
 * Shows a paged list of store apps for the recommend group named in StoreRecommendMoreArgs, with
 * the args' title in the top bar. StoreRecommendMoreVM is scoped to this fragment and supplies the
 * paging data. buildModels turns each page item into a RvItemStoreSimpleApkModel and then hands
 * the list to buildNormalPagingStatus. A row click opens that app's official detail page.
 */
package game.hero.ui.element.traditional.page.home.store.recommend.more

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import app.launch.ApkDetailNavigator
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.repository.store.StoreApkInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentStoreRecommendMoreBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.holder.impl.store.StoreRecommendMoreArgs
import game.hero.ui.holder.impl.store.StoreRecommendMoreVM
import paging.PagingData
import store.model.RvItemStoreSimpleApkModel
import store.viewmodel.StoreRecommendMoreUS

/**
 * The apps of the recommend group StoreRecommendMoreArgs names, under its title.
 */
class StoreRecommendMoreFragment : BasePagingFragment<FragmentStoreRecommendMoreBinding, StoreRecommendMoreVM, StoreRecommendMoreUS, StoreApkInfo>(
    R.layout.fragment_store_recommend_more
) {
    override val pageName = "商店-推荐更多"

    private val args: StoreRecommendMoreArgs by args()

    override val viewBinding by FragmentViewBindingDelegate(FragmentStoreRecommendMoreBinding::class.java, this)

    override val viewModel: StoreRecommendMoreVM by fragmentViewModel()

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: StoreRecommendMoreUS, pagingData: PagingData<StoreApkInfo>) {
        // Each row is keyed by item.id, the same id that builds the ApkUniqueId.Id shown in the
        // row and passed to the detail page, so two items with one id would share a key.
        pagingData.items.forEach { item ->
            resultList += RvItemStoreSimpleApkModel()
                .setKey(item.id)
                .setApkUniqueId(ApkUniqueId.Id(item.id))
                .setIcon(item.icon)
                .setLabel(item.label)
                .setVersion(item.version)
                .setDeveloper(item.developer)
                .onClick { _, _, _, _ -> ApkDetailNavigator.openOfficialApkDetail(ApkUniqueId.Id(item.id), null, null) }
        }
        // Runs after the loop, so whatever it adds to resultList comes after the app rows.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // topBarViewBinding is touched only after super.onViewCreated has run; the text is the
        // title carried in the args, shown as is.
        topBarViewBinding.tvCommonTopBarTitle.text = args.title
    }
}
