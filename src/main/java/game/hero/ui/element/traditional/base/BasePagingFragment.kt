package game.hero.ui.element.traditional.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.withState
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.holder.base.vm.BaseViewModel
import paging.PagingData

/**
 * A fragment showing the paged list of its view model: each state builds the list's models,
 * a pull refreshes, and the first page loads when the view is created. The layout must hold
 * the rvCommon list and the srlCommon refresh layout, unless recyclerView and refreshLayout are
 * overridden.
 */
abstract class BasePagingFragment<VB : ViewBinding, VM : BaseViewModel<S, T>, S : MavericksState, T>(
    @LayoutRes override val layoutRes: Int = R.layout.fragment_common_refresh_rv,
) : BaseBindingFrag<VB>() {

    abstract val viewModel: VM

    abstract override val viewBinding: VB

    override val layoutId: Int get() = layoutRes

    final override val layoutResId: Int get() = layoutId

    protected open val headerView: View? = null

    protected open val emptyView: View? = null

    protected val rvViewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    protected open fun recyclerView(): EpoxyRecyclerView = rvViewBinding.rvCommon

    protected open fun refreshLayout(): SwipeRefreshLayout? = rvViewBinding.srlCommon

    /** Adds the models of one state to resultList. */
    protected abstract fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: S, pagingData: PagingData<T>)

    override fun getRecyclerView(): EpoxyRecyclerView? = recyclerView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout()?.setOnRefreshListener { viewModel.refresh() }
        viewModel.load()
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            val pagingData = viewModel.getPagingData(state)
            val models = mutableListOf<EpoxyModel<*>>()
            buildModels(models, state, pagingData)
            recyclerView().setModels(models)
            refreshLayout()?.let { updateRefreshing(it, pagingData.asyncState) }
        }
    }
}
