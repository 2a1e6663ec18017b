/*
 * Shows search results as a scrolling list of apk rows on top of BasePagingFragment. The base
 * class calls buildModels with the current PagingData, and each item becomes an Epoxy row keyed by
 * its apkId. After the rows, buildPaging appends paging models tied to the same view model. The
 * search input binding is attached to that view model once the view exists. Pull to refresh is not
 * offered.
 */
package game.hero.ui.element.traditional.page.search

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentSearchBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.ext.buildPaging
import game.hero.ui.holder.impl.search.SearchListState
import game.hero.ui.holder.impl.search.SearchListViewModel
import app.launch.ApkDetailNavigator
import helper.CommonSearchHelper
import paging.PagingData

class SearchListFragment :
  BasePagingFragment<FragmentSearchBinding, SearchListViewModel, SearchListState, SearchApkInfo>() {

  override val layoutRes: Int = R.layout.fragment_search

  override val viewBinding: FragmentSearchBinding by FragmentViewBindingDelegate(
    FragmentSearchBinding::class.java,
    this
  )

  /**
   * A second binding over the same fragment, used only to hand the search input views to
   * CommonSearchHelper.
   */
  private val searchBinding: IncludeCommonSearchBinding by FragmentViewBindingDelegate(
    IncludeCommonSearchBinding::class.java,
    this
  )

  override val title: String = "首页-搜索-更多"

  override val viewModel: SearchListViewModel by fragmentViewModel()

  override val backView: View
    get() = viewBinding.btnSearchCancel

  override fun recyclerView(): EpoxyRecyclerView = viewBinding.rvSearchResult

  /**
   * Returning null gives the base class no SwipeRefreshLayout, so this list cannot be pulled to
   * refresh.
   */
  override fun refreshLayout(): SwipeRefreshLayout? = null

  override fun buildModels(
    resultList: MutableList<EpoxyModel<*>>,
    uiState: SearchListState,
    pagingData: PagingData<SearchApkInfo>
  ) {
    // Using apkId as the Epoxy id keeps rows stable across rebuilds; the click handler reads apkId
    // back from the bound model rather than from the loop variable.
    pagingData.list.forEach { item ->
    resultList += RvItemSearchListApkModel_()
      .id(item.apkId)
      .apkId(item.apkId)
      .developer(item.summary)
      .area(item.source)
      .iconUrl(
          item.iconUrl
        )
      .label(
          item.label
        )
      .clickListener { model, _, _, _ ->
        ApkDetailNavigator.openApkDetail(model.apkId())
      }
    }

    // Runs after the item rows so the paging models follow them in the list.
    resultList.buildPaging(pagingData, viewModel)

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Called after super so the bindings are ready when the helper wires them to the view model.
    CommonSearchHelper.bind(searchBinding, viewModel)
  }

}
