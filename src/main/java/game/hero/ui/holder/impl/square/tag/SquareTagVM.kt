/*
 * Lists square items for one tag, which the factory passes in, and can narrow them by a tag name.
 * The overrides give the base view model a page loader that queries the repository with the tag
 * and the state's current name. They also give it accessors that store and read the paging data
 * inside the state.
 */
package game.hero.ui.holder.impl.square.tag

import com.airbnb.mvrx.f1_2
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.square.SquareItem
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingData
import repository.SquareRepository

class SquareTagVM(koin: Koin, private val tag: KeyValue) : BaseViewModel<SquareTagState, SquareItem>(SquareTagState()) {

    private val service: SquareRepository by koin.inject()

    fun setTagName(name: String?) {
        setState {
            // Clears loaded pages before refresh so results for the previous name are not kept
            // alongside the new ones.
            copy(tagName = name, pagingData = PagingData())
        }
        refresh()
    }

    override suspend fun loadPage(state: SquareTagState, request: PagingRequest<SquareItem>) =
            service.getTagSquareList(request, tag, state.tagName)

    override fun SquareTagState.withPagingData(pagingData: PagingData<SquareItem>) = copy(pagingData = pagingData)

    override fun SquareTagState.readPagingData() = pagingData

    companion object : ViewModelFactory<SquareTagVM, SquareTagState>() {
        override fun create(context: f1_2, koin: Koin): SquareTagVM? {
            val tag = context.c() as KeyValue
            return SquareTagVM(koin, tag)
        }
    }
}
