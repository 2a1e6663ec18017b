/*
 * Renders a stream of Mavericks states into an Epoxy recycler view for as long as a lifecycle
 * owner allows. Both public methods pass a view model's page flow and a state-to-paging-data
 * mapper into observeRecycler. There, each state is tagged with whether its first item key differs
 * from the previous state's, and repeated triples are dropped. The view then gets the e() call
 * when that key changed and more pages remain. Finally, the caller's block builds the models that
 * are set on the view. Mapping and model building run on IO, and view calls run on Main.
 */
package game.hero.ui.element.traditional.base

import androidx.lifecycle.LifecycleOwner
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.MavericksState
import game.hero.ui.element.traditional.ext.launchInLifecycleScope
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import model.ApkItemModel
import paging.PagingData

class PagingUseCase {

    private fun <S : MavericksState, T : ApkItemModel> observeRecycler(
        flow: Flow<S>,
        owner: LifecycleOwner,
        view: EpoxyRecyclerView,
        dealRecycleBlock: (MutableList<EpoxyModel<*>>, S, PagingData<T>) -> Unit,
        mapper: (S) -> PagingData<T>
    ) {
        // Triple of (first item key changed since the previous state, state, paging data)
        val pageChanges = flow
                .scan<S, Triple<Boolean, S, PagingData<T>>?>(null) { last, state ->
                    val pagingData = mapper(state)
                    val firstVisibleItemKey =
                        pagingData.items().firstOrNull()?.key()
                    // The previous state is mapped again rather than cached. On the first emission
                    // last is null, so the flag is true unless the new first key is also null, as
                    // with an empty list.
                    val lastFirstKey = last?.second?.let { mapper(it) }?.items()?.firstOrNull()?.key()
                    Triple(
                        first = lastFirstKey != firstVisibleItemKey,
                        second = state,
                        third = pagingData
                    )
                }
                .filterNotNull()
                .distinctUntilChanged()
                .flowOn(Dispatchers.IO)
                .onEach { (resetScroll, _, pagingData) ->
                    if (resetScroll && pagingData.hasMore()) {
                        // This runs only when the first item key changed and more pages exist.
                        view.e()
                    }
                }
                .flowOn(Dispatchers.Main)

        pageChanges
                .map {
                    // A fresh list is built on each emission, so models from earlier states are
                    // never reused.
                    val models = mutableListOf<EpoxyModel<*>>()
                    dealRecycleBlock(models, it.second, it.third)
                    models
                }
                .flowOn(Dispatchers.IO)
                .onEach { models ->
                    // update models
                    view.setModels(models)
                    // Decorations are marked dirty after the new models are set, so their offsets
                    // are recomputed for the new list.
                    view.invalidateItemDecorations()
                }
                .flowOn(Dispatchers.Main)
                .launchInLifecycleScope(owner)
    }

    fun <VM : BaseViewModel<S, T>, S : MavericksState, T : ApkItemModel> observeViewModel(
        viewModel: VM,
        lifecycleOwner: LifecycleOwner,
        recyclerView: EpoxyRecyclerView,
        dealRecycleBlock: (MutableList<EpoxyModel<*>>, S, PagingData<T>) -> Unit
    ) {
        // The BaseViewModel variant resolves paging data through pageFor.
        observeRecycler(viewModel.pages, lifecycleOwner, recyclerView, dealRecycleBlock) {
            viewModel.pageFor(it)
        }
    }

    fun <VM : BaseViewModel2<S, *, T>, S : MavericksState, T : ApkItemModel> observeBaseViewModel(
        viewModel: VM,
        lifecycleOwner: LifecycleOwner,
        recyclerView: EpoxyRecyclerView,
        dealRecycleBlock: (MutableList<EpoxyModel<*>>, S, PagingData<T>) -> Unit
    ) {
        // The BaseViewModel2 variant differs only in using pagingDataFor.
        observeRecycler(viewModel.pages, lifecycleOwner, recyclerView, dealRecycleBlock) {
            viewModel.pagingDataFor(it)
        }
    }
}
