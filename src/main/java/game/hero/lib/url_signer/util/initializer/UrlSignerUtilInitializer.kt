/*
 * Adds a Koin module holding one shared UrlSignerUtil when d runs, with j returning "koin" as the
 * single parent name.
 */
package game.hero.lib.url_signer.util.initializer

import android.app.Application
import org.koin.core.Koin
import org.koin.dsl.module
import signerutil.UrlSignerUtil
import son.ysy.initializer.android.impl.SingleParentInitializer

class UrlSignerUtilInitializer : SingleParentInitializer() {

    private val parentName = "koin"

    override fun d(application: Application) {
        initKoin(application)
    }

    override fun j(): String = parentName

    fun initKoin(context: Application) {
        // The cast throws ClassCastException unless k() returns a Koin instance.
        val koinApp = k() as Koin
        koinApp.loadModules(listOf(module {
            single { UrlSignerUtil(get()) }
        }))
    }
}
