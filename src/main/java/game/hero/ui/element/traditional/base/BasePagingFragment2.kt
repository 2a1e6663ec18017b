/*
 * Turns Mavericks state into Epoxy models for a paged list. Each invalidate reads the state, gets
 * paging data from the view model, finishes the refresh layout's paging state, then rebuilds the
 * models. Building runs on Dispatchers.Default under a shared supervisor job, and each new build
 * first cancels and joins the earlier one. Data loads on every resume, and pull-to-refresh calls
 * the view model's refresh.
 */
package game.hero.ui.element.traditional.base

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.withState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import game.hero.ui.element.traditional.ext.finishPaging
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import paging.PagingData

/**
 * 携带分页器的fragment
 */
abstract class BasePagingFragment2<VB : ViewBinding, VM : BaseViewModel<S, T>, S : MavericksState, T>(layout: Int) :
	BaseRvFragment<VB>(layout) {
	protected abstract val viewModel2: VM
	
	//监听recyclerview滑动
	private val mTracker by lazy { EpoxyVisibilityTracker() }
	
	private val mutex by lazy { Mutex() }
	protected open val refreshLayout: SwipeRefreshLayout? get() = binding.srlCommon
	
	private var buildModelJob: Job? = null
	/**
	 * The mutex makes concurrent callers share one job. Once that job is no longer active, a new
	 * SupervisorJob, a child of the caller's job, takes its place.
	 */
	private suspend fun getBuildModelJob(scope: CoroutineScope): Job {
		mutex.lock()
		return try {
			buildModelJob?.takeIf { it.isActive && !it.isCancelled } ?: SupervisorJob(scope.coroutineContext.job).also {
				buildModelJob = it
			}
		} finally {
			mutex.unlock()
		}
	}
	
	/**
	 * 构建epoxy
	 */
	protected abstract fun buildModels(models: MutableList<EpoxyModel<*>>, uiState: S, pagingData: PagingData<T>)

	protected open fun dealRecycle(uiState: S, pagingData: PagingData<T>) {
		viewLifecycleOwner.lifecycleScope.launchWhenResumed {
			val buildJob = getBuildModelJob(this).apply {
				cancelChildren()
				children.forEach {
					it.join()
				}
			}
			// Launching into buildJob makes this build a child that the next call can cancel and
			// wait for.
			launch(buildJob) {
				val models = mutableListOf<EpoxyModel<*>>()
				// The list is filled off the main thread, and join makes setModels wait until
				// buildModels returns.
				launch(Dispatchers.Default) {
					buildModels(models, uiState, pagingData)
				}.join()
				controller.setModels(models)
				onUiStateChanged(uiState)
			}
		}
	}
	
	protected open fun onUiStateChanged(uiState: S) {}
	
	protected open fun bindUiState(uiState: S) {
		val pagingData = viewModel2.getPagingData(uiState)
		handlePagingData(pagingData)
		dealRecycle(uiState, pagingData)
	}
	
	/**
	 * 分页控件状态及数据的处理
	 */
	protected open fun handlePagingData(pagingData: PagingData<T>) {
		refreshLayout?.run { finishPaging(pagingData, this) }
	}
	
	protected open fun loadData() {
		viewModel2.load()
	}
	
	protected open fun setRefreshListener(refreshLayout: SwipeRefreshLayout?) {
		refreshLayout?.setOnRefreshListener {
			viewModel2.refresh()
		}
	}
	
	/**
	 * Requests data on every resume, not only the first.
	 */
	override fun onResume() {
		super.onResume()
		loadData()
	}
	
	override fun invalidate() {
		withState(viewModel2) { bindUiState(it) }
	}
	
	@CallSuper
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Lets Epoxy report the visibility of items as rvCommon scrolls.
		mTracker.attach(binding.rvCommon)
		setRefreshListener(refreshLayout)
	}
}
