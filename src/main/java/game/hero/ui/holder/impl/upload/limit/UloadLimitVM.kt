package game.hero.ui.holder.impl.upload.limit

import app.account.AccountRepository
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import limit.UloadLimitType
import org.koin.core.Koin
import record.RecordInfo
import record.RecordType

/** The upload limit of a page's picker: loaded from the server each time the picker is asked for. */
class UloadLimitVM(koin: Koin) : BaseViewModel4<UloadLimitState>(UloadLimitState()) {

    private val repository: AccountRepository by koin.inject()

    /** A page checks one type, so every type's answer is held in limitAsync. */
    @Suppress("UNUSED_PARAMETER")
    fun limitAsyncProp(type: UloadLimitType) = UloadLimitState::limitAsync

    /** Hands the type's limit to [block] on the main thread once it arrives; a failure is left in limitAsync. */
    fun checkLimit(type: UloadLimitType, block: (RecordInfo) -> Unit) {
        loadData(UloadLimitState::limitAsync, { copy(limitAsync = it) }) {
            repository.loadRecordsByType(RecordType(type.value))
                .onEach { withContext(Dispatchers.Main) { block(it) } }
        }
    }

    companion object : ViewModelFactory<UloadLimitVM, UloadLimitState>() {
        override fun create(context: ViewModelContext, koin: Koin): UloadLimitVM {
            return UloadLimitVM(koin)
        }
    }
}
