/*
 * Prepares the splash screen by recording that the splash was shown and starting a preload as soon
 * as the view model is created, then exposes loadAuth to observe authentication. Its result is
 * stored in preloadAsync of SplashState.
 */
package game.hero.ui.holder.impl.splash

import apk.ApkPager
import auth.AuthRepository
import com.airbnb.mvrx.ViewModelContext
import common.CommonRepository
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import index.IndexRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import org.koin.core.Koin
import url.UrlRepository

class SplashViewModel(koin: Koin) : BaseViewModel4<SplashState>(SplashState()) {
    private val settings by koin.inject<ApkPager>()
    private val profileRepo by koin.inject<IndexRepository>()
    private val authRepo by koin.inject<AuthRepository>()
    private val accountRepo by koin.inject<CommonRepository>()
    private val preloadRepo by koin.inject<UrlRepository>()

    init {
        // On the IO dispatcher, the child launch lets setSplashDone run concurrently with
        // startPreload instead of delaying it.
        viewModelScope.launch(Dispatchers.IO) {
            // 标记载入过展示页
            launch { settings.setSplashDone(true) }

            // 预热数据载入通道
            preloadRepo.startPreload()
        }
    }

    fun loadAuth() {
        loadData(SplashState::preloadAsync, { copy(preloadAsync = it) }) {
            // The block gives a flow only once preloadAsync is complete, and otherwise returns
            // null.
            if (it.preloadAsync.complete) {
                // Each new user emission cancels the previous auth observation and subscribes to
                // observeAuth again.
                accountRepo.observeUser().flatMapLatest { authRepo.observeAuth() }
            } else null
        }
    }

    companion object : ViewModelFactory<SplashViewModel, SplashState>() {
        override fun create(context: ViewModelContext, koin: Koin): SplashViewModel {
            return SplashViewModel(koin)
        }
    }
}
