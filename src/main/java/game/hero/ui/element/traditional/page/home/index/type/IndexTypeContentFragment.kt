/*
 * Shows a paged four-column grid of ApkItem entries in a swipe-refresh Epoxy list, optionally
 * headed by a filter row. buildModels turns the view model's state and the current paging data
 * into Epoxy models: a filter header when a value is selected, one model per item, then a
 * paging-status model. onCreate watches uiState and pushes the filter and sort lists into two
 * lazily built dialogs. The dialogs report choices back through callbacks that dispatch actions to
 * the view model.
 */
package game.hero.ui.element.traditional.page.home.index.type

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import apk.ApkItem
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.fondesa.recyclerviewdivider.Orientation
import com.fondesa.recyclerviewdivider.dividerBuilder
import game.hero.common.PageName
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.addModel
import game.hero.ui.element.traditional.ext.createPagingStatusModel
import game.hero.ui.element.traditional.page.launchApk
import game.hero.ui.holder.impl.index.type.IndexTypeViewModel
import game.hero.ui.holder.impl.index.type.IndexTypeViewModel2
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import paging.PagingData

class IndexTypeContentFragment : BasePagingFragment<FragmentCommonRefreshRvBinding, IndexTypeViewModel, IndexTypeViewModel2, ApkItem>(R.layout.fragment_common_refresh_rv) {

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)
    override val viewModel: IndexTypeViewModel by fragmentViewModel()

    override fun MutableList<EpoxyModel<*>>.buildModels(
        uiState: IndexTypeViewModel2,
        pagingData: PagingData<ApkItem>,
    ) {
        // The header appears only when selectedValue is non-null, and hidden filters are dropped.
        // Its select and reset handlers go through the filter dialog, so a choice reaches the view
        // model only via the dialog's Callback.
        uiState.selectedValue?.let { selected ->
            RvItemIndexTypeFilterModel_()
                .id("filter", 0L)
                .selected(selected)
                .filters(uiState.filters.filter { !it.isHidden })
                .onSelected { _, boundValue, rvItemView, positionInDataSet ->
                    filterDialog.selectFilter(boundValue)

                }
                .onReset { _, boundValue, rvItemView, positionInDataSet ->
                    filterDialog.resetFilter()
                }
                .addModel(this)
        }
        // The click handler reads apkId and label back from the bound model. label is set from the
        // item's name, so the page opens with that name.
        pagingData.items.forEachIndexed { index, it ->
            add(
                RvItemIndexTypeApkModel_()
                    .apkId(it.apkId)
                    .name(it.name)
                    .label(it.name)
                    .version(it.version)
                    .size(it.size)
                    .onClick { model, _, _, _ ->
                        launchApk(model.apkId(), model.label())
                    }
            )
        }
        // Binding this apk model triggers the view model once more
        createPagingStatusModel(pagingData, viewModel) {
            // take(8) keeps list order, so this picks the first apk model added above. If the page
            // has no items, no onBind hook is attached and nothing calls retry.
            filterIsInstance<RvItemIndexTypeApkModel_>().take(8).firstOrNull()
                ?.onBind { _, _, _ ->
                    viewModel.retry()
                }
        }
        Log.e("'''", "ss")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // distinctUntilChanged refills the dialog only when the filter list actually changes, not
        // on every state emission. Collection is tied to the fragment's lifecycleScope and starts
        // in onCreate, so the dialog is created lazily on the first emission.
        viewModel.uiState
            .map { it.filters }
            .distinctUntilChanged()
            .onEach {
                filterDialog.showFilterItems(it)
            }.launchIn(lifecycleScope)

        // This works like the filter flow, so sortDialog is rebuilt only when the sort list
        // changes.
        viewModel.uiState
            .map { it.sorts }
            .distinctUntilChanged()
            .onEach {
                sortDialog.showSortItems(it)
            }.launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid uses four columns. Top padding is zeroed while the other sides keep their
        // values.
        viewBinding.rvCommon.layoutManager = GridLayoutManager(context, 4)
        viewBinding.rvCommon.let { old ->
            old.setPadding(old.paddingLeft, 0, old.paddingRight, old.paddingBottom)
        }
        // Horizontal dividers and vertical dividers get their own sizes
        context?.dividerBuilder()
            ?.c(0)
            ?.sizeProvider { _, divider, _ ->
                if (divider.orientation == Orientation.HORIZONTAL) dividerSizeHorizontal else dividerSizeVertical
            }
            ?.build()
            ?.b(viewBinding.rvCommon)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = viewBinding.srlCommon

    override fun getRecyclerView(): EpoxyRecyclerView = viewBinding.rvCommon

    /**
     * Returning null means this page supplies no separate empty view.
     */
    override fun getEmptyView(): View? = null

    override val definePageName: PageName? = null

    /**
     * This converts 8 dp to pixels with the system density. For example, at a density of 2.75 it
     * gives 22 px, and the result is truncated by toInt.
     */
    private val dividerSizeHorizontal by lazy {
        (8 * Resources.getSystem().displayMetrics.density).toInt()
    }
    /**
     * Vertical dividers are zero pixels, so only horizontal dividers take up space.
     */
    private val dividerSizeVertical by lazy {
        0
    }

    private val sortDialog by lazy {
        IndexTypeSortDialog(
            this,
            object : IndexTypeSortDialog.Callback {
                override fun onSortSelected(boundValue: KeyValue) {
                    // Choosing a sort only dispatches the action, with no explicit refresh, unlike
                    // the filter callback below.
                    viewModel.dispatch(IndexTypeViewAction.SelectSort(boundValue))
                }
            }
        )
    }

    private val filterDialog by lazy {
        IndexTypeFilterDialog(
            this,
            object : IndexTypeFilterDialog.Callback {
                override fun onFilterSelected(boundValue: KeyValue) {
                    viewModel.dispatch(IndexTypeViewAction.SelectFilter(boundValue))
                    // refresh(false) follows the dispatch so the list reloads under the newly
                    // selected filter.
                    viewModel.refresh(false)
                }
            }
        )
    }
}
