package game.hero.ui.element.traditional.ext

import com.airbnb.epoxy.EpoxyModel
import game.hero.ui.holder.base.vm.BaseViewModel
import paging.PagingData

/**
 * Appends the paging status models (full-screen empty/loading/error, next-page loading/error) for
 * pagingData, then lets the caller hook its retry or preload onto the models built so far.
 */
fun <T> MutableList<EpoxyModel<*>>.buildPaging(
    pagingData: PagingData<T>,
    viewModel: BaseViewModel<*, *>,
    createPagingStatusModel: MutableList<EpoxyModel<*>>.() -> Unit = {},
): MutableList<EpoxyModel<*>> = buildNormalPagingStatus(pagingData, viewModel).also { it.createPagingStatusModel() }

/** The same as [buildPaging], with the hook as a trailing lambda. */
fun <T> MutableList<EpoxyModel<*>>.createPagingStatusModel(
    pagingData: PagingData<T>,
    viewModel: BaseViewModel<*, *>,
    hook: MutableList<EpoxyModel<*>>.() -> Unit,
): MutableList<EpoxyModel<*>> = buildPaging(pagingData, viewModel, hook)
