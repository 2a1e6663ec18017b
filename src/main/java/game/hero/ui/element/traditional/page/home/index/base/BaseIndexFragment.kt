/*
 * Shows a paged list of ApkListItem, turns each item into an Epoxy model and starts a staged image
 * preload whenever the list settles. Each model gets imageLoadJob as its imageScope, and
 * startPreload waits on that job's children before it preloads anything, so images already loading
 * for visible rows come first. A preload pass runs in preloadJob in a fixed order: fully visible
 * rows, then the partly visible head and tail, then icons and covers after and before the
 * viewport. Glide targets from item-image preloads are kept in preloadTargetList so that a new
 * pass or a scroll can clear them. A pass is started by a finished layout after a state change and
 * by the scroll state becoming idle.
 */
package game.hero.ui.element.traditional.page.home.index.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.b
import com.bumptech.glide.request.target.Target
import com.umeng.analytics.MobclickAgent
import paging.PagingData
import apk.ApkListItem
import apk.ApkItemType
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment2
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildPaging
import game.hero.ui.element.traditional.page.common.apk.item.RvItemApkInfoRecommendModel
import game.hero.ui.element.traditional.page.common.apk.item.RvItemApkInfoReserveModel
import game.hero.ui.element.traditional.page.common.apk.item.RvItemStoreRecommendApkModel
import game.hero.ui.element.traditional.page.common.apk.item.RvItemStoreRecommendGroupModel
import game.hero.ui.element.traditional.page.openApkDetailIfValid
import game.hero.ui.element.traditional.usecase.ReserveApkUseCase
import game.hero.ui.element.traditional.util.GlidePreloadHelper
import game.hero.ui.element.traditional.util.MediaUrlUtil
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.reserve.ReserveViewModel
import java.io.File
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.job

/**
 * Subclasses supply isReserve, which picks the model kind, and onApkAction, which the reserve use
 * case calls back with an apk id.
 */
abstract class BaseIndexFragment<VM : BaseViewModel<PagingData<ApkListItem>, ApkListItem>> :
    BasePagingFragment2<FragmentCommonRefreshRvBinding, VM, PagingData<ApkListItem>, ApkListItem>(
        R.layout.fragment_common_refresh_rv
    ) {
    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java, this
    )
    /**
     * When true, every item becomes a reserve model and the item type is ignored.
     */
    protected abstract val isReserve: Boolean

    /**
     * Created lazily as a child of the lifecycle job, so it is cancelled together with
     * lifecycleScope; startPreload joins its children.
     */
    protected val imageLoadJob by lazy { SupervisorJob(lifecycleScope.coroutineContext.job) }
    /**
     * Only createImagePreloadJobs adds targets here; the icon and cover loads from
     * createCoverPreloadJobs are not recorded.
     */
    private val preloadTargetList by lazy { mutableListOf<Target<File>>() }
    /**
     * Replaced on every startPreload call; cancelling the old one cancels that pass and the load
     * jobs created under it.
     */
    private var preloadJob: Job = SupervisorJob(lifecycleScope.coroutineContext.job)

    /**
     * Makes one job per image URL, completed from the Glide callback, so the caller can join to
     * wait for a whole step. Positions outside the list, such as -1 from RecyclerView, are dropped
     * by getOrNull, and items with null images add nothing. For example, range 2..3 where item 2
     * has three images and item 3 has none gives three jobs.
     */
    private fun CoroutineScope.createImagePreloadJobs(
        list: List<ApkListItem>,
        range: IntRange
    ): List<CompletableJob> =
        range.mapNotNull { pos ->
            list.getOrNull(pos)?.images
        }.flatMap {
            it
        }.map {
            // Each raw image entry is turned into a loadable URL before it is preloaded.
            MediaUrlUtil.imageUrl(it)
        }.map { url ->
            SupervisorJob(coroutineContext.job).also { loadJob ->
                GlidePreloadHelper.load(
                    glide, url, callback = { loadJob.complete() }
                ).also {
                    preloadTargetList.add(it)
                }
            }
        }

    /**
     * Makes two jobs per valid position, one for the app icon URL and one for the cover built from
     * coverKey. A range holding four valid items therefore gives eight jobs. None of these Glide
     * targets are recorded for later clearing.
     */
    private fun CoroutineScope.createCoverPreloadJobs(
        list: List<ApkListItem>,
        range: IntRange
    ): List<CompletableJob> =
        range.mapNotNull { pos ->
            list.getOrNull(pos)
        }.flatMap { item ->
            listOf(
                SupervisorJob(coroutineContext.job).also { iconJob ->
                    GlidePreloadHelper.load(
                        glide,
                        item.apkInfo.imageUrl,
                        callback = { iconJob.complete() }
                    )
                },
                SupervisorJob(coroutineContext.job).also { coverJob ->
                    GlidePreloadHelper.load(
                        glide,
                        MediaUrlUtil.coverUrl(item.apkInfo.coverKey),
                        callback = { coverJob.complete() }
                    )
                })
        }

    private fun startPreload() {
        // Stops the previous pass first, so its pending joins end and two passes never run at
        // once.
        preloadJob.cancel()
        preloadJob = SupervisorJob(lifecycleScope.coroutineContext.job)
        lifecycleScope.launch(preloadJob) {
            // 清掉所有的预加载任务
            preloadTargetList.forEach {
                // Drops item-image preloads from the last pass before new ones are queued.
                glide.clear(it)
            }
            preloadTargetList.clear()
            // 先等待当前加载完毕
            imageLoadJob.children.forEach {
                it.join()
            }
            // 然后加载当前显示的图片
            (rvViewBinding.rvCommon.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                val list = viewModel.awaitState().list

                // Every stage joins all of its jobs before the next stage starts, so a callback
                // that never fires holds up the later stages until the pass is cancelled.
                layoutManager.findFirstCompletelyVisibleItemPosition()
                    .let { firstCompletelyPosition ->
                        layoutManager.findLastCompletelyVisibleItemPosition()
                            .let { lastCompletelyPosition ->
                                (firstCompletelyPosition..lastCompletelyPosition).let { range ->
                                    createImagePreloadJobs(list, range)
                                }
                                    .forEach {
                                        it.join()
                                    }
                                // 加载当前部分显示的图片
                                layoutManager.findFirstVisibleItemPosition()
                                    .let { firstPosition ->
                                        layoutManager.findLastVisibleItemPosition()
                                            .let { lastPosition ->
                                                // 加载头部没有完全显示的图片
                                                (firstPosition..firstCompletelyPosition).let { range ->
                                                    createImagePreloadJobs(list, range)
                                                }
                                                    .forEach {
                                                        it.join()
                                                    }
                                                // 加载尾部没有完全显示的图片
                                                (lastCompletelyPosition..lastPosition).let { range ->
                                                    createImagePreloadJobs(list, range)
                                                }
                                                    .forEach {
                                                        it.join()
                                                    }
                                                // 加载后面的图片
                                                (lastPosition until list.size).let { range ->
                                                    createCoverPreloadJobs(list, range)
                                                }
                                                    .forEach {
                                                        it.join()
                                                    }
                                                // 加载前面的图片
                                                (0 until firstPosition).let { range ->
                                                    createCoverPreloadJobs(list, range)
                                                }
                                                    .forEach {
                                                        it.join()
                                                    }
                                            }
                                    }
                            }
                    }
            }
        }
    }

    /**
     * Obtained through Mavericks fragmentViewModel and passed to the reserve use case.
     */
    private val reserveViewModel: ReserveViewModel by fragmentViewModel()
    /**
     * Created only on the first reserve; the use case reports results back through onApkAction.
     */
    private val reserveApkUseCase by lazy {
        ReserveApkUseCase(this, reserveViewModel) { apkId -> onApkAction(apkId) }
    }

    override fun placeholderView(): View? = null

    protected abstract fun onApkAction(apkId: String)

    /**
     * Adds one model per item in pagingData.list, then the paging status and retry handling.
     */
    override fun MutableList<EpoxyModel<*>>.buildPagingModels(
        uiState: PagingData<ApkListItem>,
        pagingData: PagingData<ApkListItem>
    ) {
        pagingData.list.forEach { item ->
            this += if (isReserve) {
                RvItemApkInfoReserveModel()
                    .id(item.id)
                    .apkInfo(item.apkInfo)
                    .imageScope(imageLoadJob)
                    .subtitle(item.subtitle)
                    .onClick { model, _, _, _ ->
                        val apkInfo = model.apkInfo()
                        openApkDetailIfValid(apkInfo.apkId, apkInfo.packageId, null)
                    }
                    .onLongClick { model, _, _, _ ->
                        reserveApk(model.apkInfo().apkId)
                        true
                    }
            } else when (item.type) {
                ApkItemType.RECOMMEND -> {
                    RvItemApkInfoRecommendModel()
                        .id(item.apkInfo.apkId)
                        .apkInfo(item.apkInfo)
                        .imageScope(imageLoadJob)
                        .onClick { model, _, _, _ ->
                            val apkInfo = model.apkInfo()
                            openApkDetailIfValid(apkInfo.apkId, apkInfo.packageId, null)
                        }
                }
                ApkItemType.AD -> {
                    RvItemStoreRecommendApkModel()
                        .id(item.id)
                        .apkInfo(item.apkInfo)
                        .imageScope(imageLoadJob)
                        .onClick { model, _, _, _ ->
                            val apkInfo = model.apkInfo()
                            openApkDetailIfValid(apkInfo.apkId, apkInfo.packageId, null)
                        }
                }
                else -> {
                    RvItemStoreRecommendGroupModel()
                        .id(item.id)
                        .apkInfo(item.apkInfo)
                        .publishTime(item.apkInfo.publishTime)
                        .imageScope(imageLoadJob)
                        .onClick { model, _, _, _ ->
                            val apkInfo = model.apkInfo()
                            openApkDetailIfValid(apkInfo.apkId, apkInfo.packageId, null)
                        }
                }
            }
        }
        // The status callback takes the first of the last five models in scope and sets a retry
        // handler on it. With 12 models that is index 7; with three it is the first model; with
        // none, no handler is set.
        buildPaging(pagingData, viewModel, createPagingStatusModel = {
            when (val statusModel = takeLast(5).firstOrNull()) {
                is RvItemApkInfoReserveModel -> statusModel.onRetry { _, _, _ ->
                    viewModel.retry()
                }
                is RvItemStoreRecommendApkModel -> statusModel.onRetry { _, _, _ ->
                    viewModel.retry()
                }
                is RvItemStoreRecommendGroupModel -> statusModel.onRetry { _, _, _ ->
                    viewModel.retry()
                }
                is RvItemApkInfoRecommendModel -> statusModel.onRetry { _, _, _ ->
                    viewModel.retry()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // The runtime class name is used, so each subclass is tracked as its own page, paired with
        // onPageStart in onResume.
        MobclickAgent.onPageEnd(this::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the spacing between list items.
        rvViewBinding.rvCommon.setItemSpacingPx(b.m(42f))
        rvViewBinding.rvCommon.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // An idle list starts a new preload pass for the rows now on screen.
                    RecyclerView.SCROLL_STATE_IDLE -> startPreload()
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // While the user drags or the list flings, recorded item-image preloads
                        // are cleared; the list itself is emptied only by the next startPreload.
                        preloadTargetList.forEach {
                            glide.clear(it)
                        }
                    }
                }
            }

        })
    }

    override fun onUiStateChanged(uiState: PagingData<ApkListItem>) {
        // Preloading waits for the next layout, because visible positions are only correct once
        // the new data has been laid out.
        rvViewBinding.rvCommon.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself first, so each state change gives exactly one
                // preload pass.
                view.removeOnLayoutChangeListener(this)
                startPreload()
            }
        })
    }

    private fun reserveApk(id: String) {
        // Calling this creates the lazy reserve use case on the first long press.
        reserveApkUseCase.reserve(id)
    }
}
