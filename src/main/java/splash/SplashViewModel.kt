/*
 * Drives the splash screen. Creating it starts background work on Dispatchers.IO that turns on
 * automatic scanning and checks hosts. Separately, loadAuth fills preloadAsync by chaining the
 * quota flow into the feed flow.
 */
package splash

import app.account.AccountRepository
import app.apk.InstalledApkSource
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import app.feed.PostsFeedSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import org.koin.core.Koin
import service.SecondaryService
import app.repo2.TopicRepository

class SplashViewModel(koin: Koin) : BaseViewModel4<SplashUS>(SplashUS()) {

    private val primaryService: InstalledApkSource by koin.inject()
    private val secondaryService: SecondaryService by koin.inject()
    private val accountProvider: PostsFeedSource by koin.inject()
    private val authProvider: AccountRepository by koin.inject()
    private val preloadProvider: TopicRepository by koin.inject()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The nested launch lets checkHosts start without waiting for setAutoScan; both run
            // under the parent job on Dispatchers.IO.
            launch {
                primaryService.setAutoScan(true)
            }
            preloadProvider.checkHosts()
        }
    }

    fun loadAuth() {
        // The reducer stores each async result in preloadAsync through copy, so every other field
        // of the state is kept.
        loadData(SplashUS::preloadAsync, { copy(preloadAsync = it) }) {
            // A new flow is built only when the current preloadAsync reports shouldLoad; otherwise
            // the block yields null.
            if (preloadAsync.shouldLoad) {
                // flatMapLatest cancels the running observeFeed collection whenever loadQuota
                // emits again and starts a fresh one, so only the latest quota's feed is
                // delivered.
                authProvider.loadQuota().flatMapLatest {
                    accountProvider.observeFeed()
                }
            } else null
        }
    }

    companion object : ViewModelFactory<SplashViewModel, SplashUS>() {
        /**
         * No arguments are read from the context, unlike the personal user list factory.
         */
        override fun create(context: ViewModelContext, koin: Koin): SplashViewModel {
            return SplashViewModel(koin)
        }
    }
}
