package game.hero.lib.url_signer.util.initializer

import android.app.Application
import org.koin.core.Koin
import org.koin.core.scope.Scope
import org.koin.dsl.module
import signer.UrlSigner
import son.ysy.initializer.android.impl.SingleParentInitializer

abstract class BaseUrlSignerInitializer : SingleParentInitializer() {

    override fun j(): String {
        return name
    }

    // Runs after the parent initializer that provides the Koin instance
    private val name = "koin"

    /**
     * The Scope receiver lets subclasses pull other Koin definitions while building the signer.
     */
    protected abstract fun Scope.createSigner(): UrlSigner

    override fun d(application: Application): Any {
        initKoin(application)
        return Unit
    }

    fun initKoin(context: Application) {
        // Adds the signer singleton to the Koin instance produced by the parent initializer
        (k() as Koin).loadModules(
            listOf(
                module {
                    // createSigner runs only when a UrlSigner is first requested, and that one
                    // instance is reused for every later request.
                    single<UrlSigner> {
                        createSigner()
                    }
                }
            )
        )
    }
}
