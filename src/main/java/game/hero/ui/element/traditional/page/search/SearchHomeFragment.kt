/*
 * Renders the game search home page by turning the shared search view model's state into Epoxy
 * models for a RecyclerView. Each new search state is mapped to a single list: a loading, error or
 * empty status, then the official and user result groups, then a row of store area entries.
 * Tapping an area launches a store search through an activity-result contract, and the returned
 * query is fed back into the view model. Result groups also open a sort dialog that updates the
 * sort type, and a "more" entry that opens the full result list for the current query.
 */
package game.hero.ui.element.traditional.page.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import game.hero.data.repository.store.StoreAreaParam
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentSearchBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.ext.addTo
import game.hero.ui.element.traditional.page.home.store.search.StoreSearchResultContract
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullEmptyModel_
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullErrorModel_
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullLoadingModel_
import game.hero.ui.holder.impl.search.SearchHomeViewModel
import game.hero.ui.holder.impl.store.search.StoreSearchArgs
import helper.CommonSearchHelper
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.launch.ApkDetailNavigator
import app.launch.SearchListLauncher
import app.search.home.SearchHomeItem
import app.search.model.SearchHomeApkModel
import app.search.model.SearchHomeAreaModel
import app.search.model.SearchHomeMoreModel
import app.search.model.SearchResultContainerModel
import app.search.model.SearchResultStoreModel
import com.lxj.xpopup.XPopup
import game.hero.ui.element.traditional.page.search.dialog.SearchSortChooseDialog

/**
 * 游戏搜索首页
 */
class SearchHomeFragment : BaseBindingFrag<FragmentSearchBinding>() {

    override val layoutId = R.layout.fragment_search

    override val pageName = "首页-搜索"

    override val viewBinding by FragmentViewBindingDelegate(FragmentSearchBinding::class.java, this)
    /**
     * Binds the shared search bar layout through the same delegate as the page binding, so both
     * resolve against this fragment's view.
     */
    private val searchBinding by FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)

    /**
     * Scoped to the hosting activity, so the query, sort type and results are shared with other
     * screens of that activity.
     */
    private val viewModel: SearchHomeViewModel by activityViewModel()
    /**
     * Registered as a property initializer so registration happens before the fragment starts,
     * which the activity-result API requires; whatever query comes back replaces the current one.
     */
    private val searchLauncher = registerForActivityResult(StoreSearchResultContract()) {
        viewModel.onQueryChanged(it)
    }

    override val backView: View
        get() = viewBinding.btnSearchCancel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wires the input field to the view model before the hint is set and the keyboard is
        // shown.
        CommonSearchHelper.bind(searchBinding, viewModel)
        searchBinding.etCommonSearchInput.setHint(R.string.string_common_search_apk_hint)

        KeyboardUtils.showSoftInput(searchBinding.etCommonSearchInput)

        // Collection runs only while the view is resumed, and launchIn(this) ties the flow to that
        // block, so no models are set on a stopped view.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.stateFlow
                .map { it.searchState }
                .distinctUntilChanged()
                .onEach { async ->
                    val models = mutableListOf<EpoxyModel<*>>()
                    // Read before the branches, but only used when the state is Success.
                    val result = async()
                    val isLoading = async is Loading
                    if (isLoading) {
                        // The loading and error rows use different ids under the same "status"
                        // key, so Epoxy treats them as distinct items.
                        RvItemStatusFullLoadingModel_()
                            .id("status", 0)
                            .addTo(models)
                    } else if (async is Fail) {
                        RvItemStatusFullErrorModel_()
                            .id("status", 1)
                            .retryClick { viewModel.loadData() }
                            .addTo(models)
                    } else {
                        // Uninitialized reaches this point without being Success, so it adds no
                        // status row here.
                        val isSuccess = async is Success
                        // The store group is added before the user group; addResults skips a group
                        // whose list is empty.
                        if (isSuccess && result != null && !result.bothEmpty) {
                            models.addResults(true, result.storeResult)
                            models.addResults(false, result.userResult)
                        } else if (isSuccess) {
                            // Its height is half of ScreenUtils.getScreenHeight().
                            RvItemStatusFullEmptyModel_()
                                .id("empty", 0)
                                .tip(R.string.string_search_empty_tip)
                                .styleBuilder { it.layoutHeight(ScreenUtils.getScreenHeight() / 2) }
                                .addTo(models)
                        }
                    }

                    // 商店分区入口，加载中和未初始化时不显示
                    if (async != Uninitialized && !isLoading) {
                        // Area entries are built for each store area whenever a search has
                        // finished, whether it succeeded or failed.
                        val areaModelList = StoreAreaParam.allAreas().map { param ->
                            SearchHomeAreaModel()
                                .setKey(param.reqValue)
                                .setArea(param)
                                .clickListener { model, _, _, _ ->
                                    val args = StoreSearchArgs(
                                        model.area,
                                        searchBinding.etCommonSearchInput.text?.toString()
                                    )
                                    // Sends the chosen area together with the current input text,
                                    // which may be null.
                                    searchLauncher.launch(args)
                                }
                        }
                        SearchResultStoreModel()
                            .idWithKeys("store", "area")
                            .setModels(areaModelList)
                            .addTo(models)
                    }

                    // Replaces the whole list, so every model must be rebuilt on each emission.
                    viewBinding.rvSearchResult.setModels(models)
                }
                .launchIn(this)
        }
    }

    /**
     * Left empty because rendering is driven by the stateFlow collector in onViewCreated.
     */
    override fun invalidate() = withState(viewModel) { }

    /**
     * 添加搜索列表
     */
    private fun MutableList<EpoxyModel<*>>.addResults(isOfficial: Boolean, group: SearchHomeItem) {
        // An empty group produces no container at all, not an empty one.
        if (group.list.isEmpty()) {
            return
        }

        val apkModels = mutableListOf<EpoxyModel<*>>()
        group.list.forEach { info ->
            apkModels.add(
                SearchHomeApkModel().setKey(info.apkId)
                    .setInfo(info)
                    .setIsOfficial(isOfficial)
                    .clickListener { model, view, clickedView, position ->
                        onApkClicked(model, view, clickedView, position)
                    }
            )
        }

        // The "more" entry goes last inside the group's own model list.
        if (group.hasMore) {
            SearchHomeMoreModel().stableId("more", "user")
                .setClick { toSearchMore(isOfficial) }
                .addTo(apkModels)
        }

        // The id includes isOfficial, so the official and user containers get different ids.
        SearchResultContainerModel().idWithKeys("container", isOfficial.toString())
            .setModels(apkModels)
            .setIsOfficial(isOfficial)
            .setSortType(withState(viewModel) { it.sortType })
            .setSortClick { _, _, clickedView, _ ->
                XPopup.Builder(requireContext()).atView(clickedView)
                    .asCustom(SearchSortChooseDialog(this@SearchHomeFragment, viewModel::updateSortType)).show()
            }
            .addTo(this)
    }

    private fun onApkClicked(
        model: SearchHomeApkModel,
        view: RvItemSearchHomeApk,
        clickedView: View,
        position: Int
    ) {
        // Only the apk id of the clicked model is used; the other arguments are ignored.
        ApkDetailNavigator.openApkDetail(model.info.apkId)
    }

    /**
     * 打开当前关键词的完整搜索结果，关键词为空时不处理
     */
    private fun toSearchMore(isOfficial: Boolean) {
        // Uses the fragment's lifecycle scope, not the view's.
        lifecycleScope.launch {
            // awaitState waits for pending state updates, so the query read here includes any
            // change still being applied.
            viewModel.awaitState().also {
                val key = it.query

                // A null or blank query opens nothing.
                if (key.isNullOrBlank()) {
                    return@launch
                }

                SearchListLauncher.open(key, isOfficial)
            }
        }
    }

}
