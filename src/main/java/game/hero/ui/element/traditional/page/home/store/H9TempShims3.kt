// H9 TEMPORARY, NOT FOR THE TREE (see H9TempShims.kt).
package game.hero.ui.element.traditional.ext

import com.airbnb.epoxy.EpoxyModel
import game.hero.ui.holder.base.vm.BaseViewModel
import paging.PagingData

fun <T> MutableList<EpoxyModel<*>>.buildNormalPagingStatus(pagingData: PagingData<T>, viewModel: BaseViewModel<*, T>): MutableList<EpoxyModel<*>> = this
fun <T> MutableList<EpoxyModel<*>>.buildNormalPagingStatusWithDefaults(pagingData: PagingData<T>, viewModel: BaseViewModel<*, T>): MutableList<EpoxyModel<*>> = this
