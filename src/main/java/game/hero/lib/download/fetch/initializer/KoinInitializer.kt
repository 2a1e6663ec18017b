/*
 * Waits for the parent initializer with id "koin", whose result is the Koin instance used here. It
 * loads one module into that instance, registering a single FetchServiceWrapper that can also be
 * resolved as DownloadManager.
 */
package game.hero.lib.download.fetch.initializer

import android.app.Application
import app.download.DownloadManager
import game.hero.lib.download.fetch.FetchServiceWrapper
import org.koin.core.Koin
import org.koin.dsl.bind
import org.koin.dsl.module
import son.ysy.initializer.android.impl.SingleParentInitializer

class KoinInitializer : SingleParentInitializer<Unit, Koin>() {
    override val parentId: String = "koin"

    override fun create(context: Application) {
        initKoin(context)
    }

    fun initKoin(context: Application) {
        // The parent "koin" initializer yields the Koin instance to load into
        parentResult.loadModules(listOf(module(createdAtStart = false) {
            // get() fills the wrapper's constructor argument from Koin when the single is first
            // requested; createdAtStart = false keeps it from being built while the module loads.
            single { FetchServiceWrapper(get()) } bind DownloadManager::class
        }))
    }
}
