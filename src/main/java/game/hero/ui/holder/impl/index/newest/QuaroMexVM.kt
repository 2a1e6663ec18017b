package game.hero.ui.holder.impl.index.newest

import apkrepo.ApkDloadService
import com.airbnb.mvrx.f1_2
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import listitem.ApkItem
import org.koin.core.Koin
import org.koin.core.scope.Scope
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData
import x7.b_2

/**
 * 新游上架、预约列表
 */
class QuaroMexVM(koin: Koin, private val args: QuaroMexArgs) : BaseViewModel<NewestState, ApkItem>(NewestState()) {
    private val scope: Scope = koin.I().h()
    /**
     * Looked up on first use, not at construction.
     */
    private val service: ApkDloadService by lazy(b_2.a_4.b()) { scope.p(ApkDloadService::class, null, null) }

    override suspend fun fetchPage(state: NewestState, param: PagingRequest<ApkItem>): Flow<PagingResult<ApkItem>> {
        // This when is an expression, so every QuaroMexArgs value needs a branch; args is fixed
        // for the view model's lifetime, so one instance always serves one list.
        return when (args) {
            QuaroMexArgs.Newest -> service.newestList(param, true)
            QuaroMexArgs.Reserve -> service.reserveList(param, true)
        }
    }

    override fun WithPagingData(state: NewestState, pagingData: PagingData<ApkItem>): NewestState {
        return state.copy(pagingData = pagingData)
    }

    override fun getPagingData(state: NewestState): PagingData<ApkItem> {
        return state.pagingData
    }

    companion object Factory : ViewModelFactory<QuaroMexVM, NewestState>() {
        override fun create(context: f1_2, koin: Koin): QuaroMexVM {
            // The cast throws ClassCastException if the value taken from context isn't an
            // QuaroMexArgs.
            return QuaroMexVM(koin, context.c() as QuaroMexArgs)
        }
    }
}
