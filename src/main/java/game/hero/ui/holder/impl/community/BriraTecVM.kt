/*
 * Loads community info for the apk named in its args into loadAsync and passes post ids whose
 * lists need reloading to collectors of observePostsId. The factory builds it from the
 * ViewModelContext args, so the screen must supply a BriraTecArgs.
 */
package game.hero.ui.holder.impl.community

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.Koin
import repository.ApkListRepository

class BriraTecVM(
    koin: Koin,
    private val args: BriraTecArgs
) : BaseViewModel4<BriraTecState>(BriraTecState()) {
    private val repository: ApkListRepository by koin.inject()
    /**
     * Built with default settings (no replay, no buffer), so an id emitted while nothing is
     * collecting is dropped, not queued.
     */
    private val postsIdFlow by lazy { MutableSharedFlow<String>() }

    fun observePostsId(): Flow<String> = postsIdFlow

    fun loadData() {
        loadData(
            BriraTecState::loadAsync,
            { copy(loadAsync = it) },
            shouldLoad = { it.loadAsync !is Loading }
        ) {
            repository.loadApkCommunityInfo(args.apkId)
        }
    }

    // Tells observers that the list of the given posts has to be reloaded
    fun needRefreshList(postsId: String) {
        viewModelScope.launch {
            postsIdFlow.emit(postsId)
        }
    }

    companion object : ViewModelFactory<BriraTecVM, BriraTecState>() {
        override fun create(context: ViewModelContext, koin: Koin): BriraTecVM? {
            // The factory argument must be a BriraTecArgs; any other type throws
            // ClassCastException here.
            return BriraTecVM(koin, context.args as BriraTecArgs)
        }
    }
}
