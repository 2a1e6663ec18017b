/*
 * Lets the user search store apps by keyword and pages the results through StoreSearchViewModel,
 * scoped to this fragment. Every edit in the text box is pushed into the view model's keyword. The
 * search button or the keyboard's search action then calls resetAndRefresh. Results become
 * RvItemStoreSimpleApkModel rows that open the app's detail page. Each keyword change is also
 * written into the host activity's result under the "searchText" extra.
 */
package game.hero.ui.element.traditional.page.home.store.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import app.launch.ApkDetailNavigator
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.repository.store.StoreApkInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentStoreSearchBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.holder.impl.store.search.StoreSearchState
import game.hero.ui.holder.impl.store.search.StoreSearchViewModel
import paging.PagingData
import store.model.RvItemStoreSimpleApkModel

/**
 * Searches the store apps of the area StoreSearchArgs names: typing sets the keyword, the search
 * button or the keyboard's search key submits it.
 */
class StoreSearchFragment : BasePagingFragment<FragmentStoreSearchBinding, StoreSearchViewModel, StoreSearchState, StoreApkInfo>(
    R.layout.fragment_store_search
) {
    override val pageName = "商店-搜索"

    override val viewBinding by FragmentViewBindingDelegate(FragmentStoreSearchBinding::class.java, this)

    override val viewModel: StoreSearchViewModel by fragmentViewModel()

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: StoreSearchState, pagingData: PagingData<StoreApkInfo>) {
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
        // Runs after the loop, so whatever it adds follows the result rows.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = viewBinding.etStoreSearch
        // The box is filled before the text listener is attached, so restoring the saved keyword
        // doesn't call setKeyword again; a null keyword shows as an empty box.
        input.setText(withStateKeyword())
        // A null Editable passes null on to setKeyword.
        input.doAfterTextChanged { viewModel.setKeyword(it?.toString()) }
        // Returns true, consuming the action, and refreshes only for IME_ACTION_SEARCH; any other
        // action returns false and is left to the default handling.
        input.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) viewModel.resetAndRefresh() }
        }
        viewBinding.btnStoreSearch.setClickAction { viewModel.resetAndRefresh() }
        viewBinding.btnStoreSearchBack.setClickAction { dispatchBack() }
        // The search home writes the keyword back into its box (StoreSearchResultContract reads "searchText").
        viewModel.onEach(StoreSearchState::keyword) { activity?.setResult(Activity.RESULT_OK, Intent().putExtra("searchText", it)) }
    }

    /**
     * Reads the current state once and maps a null keyword to an empty string.
     */
    private fun withStateKeyword(): String = com.airbnb.mvrx.withState(viewModel) { it.keyword.orEmpty() }
}
