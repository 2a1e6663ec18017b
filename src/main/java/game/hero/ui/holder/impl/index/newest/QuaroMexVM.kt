package game.hero.ui.holder.impl.index.newest

import apkrepo.ApkDloadService
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import listitem.ApkItem
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData

/**
 * 新游上架、预约列表
 */
class QuaroMexVM(koin: Koin, private val args: QuaroMexArgs) : BaseViewModel<NewestState, ApkItem>(NewestState()) {
    @OptIn(KoinInternalApi::class)
    private val scope = koin.scopeRegistry.rootScope
    /**
     * Looked up on first use, not at construction.
     */
    private val service: ApkDloadService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<ApkDloadService>() }

    override suspend fun fetchPage(state: NewestState, param: PagingRequest<ApkItem>): Flow<PagingResult<ApkItem>> {
        // This when is an expression, so every QuaroMexArgs value needs a branch; args is fixed
        // for the view model's lifetime, so one instance always serves one list.
        return when (args) {
            QuaroMexArgs.Newest -> service.newestList(param, true)
            QuaroMexArgs.Reserve -> service.reserveList(param, true)
        }
    }

    override fun NewestState.withPagingData(pagingData: PagingData<ApkItem>): NewestState {
        return copy(pagingData = pagingData)
    }

    override fun NewestState.getPagingData(): PagingData<ApkItem> {
        return pagingData
    }

    companion object Factory : ViewModelFactory<QuaroMexVM, NewestState>() {
        override fun create(context: ViewModelContext, koin: Koin): QuaroMexVM {
            // The cast throws ClassCastException if the value taken from context isn't an
            // QuaroMexArgs.
            return QuaroMexVM(koin, context.args as QuaroMexArgs)
        }
    }
}
