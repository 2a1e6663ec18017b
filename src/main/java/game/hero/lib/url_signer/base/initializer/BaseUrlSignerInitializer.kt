/*
 * Registers one UrlSigner in Koin under id "urlSignerInitializer", with "koin" as its parent. g
 * calls installSigner, which casts j() to Koin and loads a module whose single delegates to the
 * subclass's createSigner.
 */
package game.hero.lib.url_signer.base.initializer

import android.app.Application
import org.koin.core.Koin
import org.koin.core.scope.Scope
import org.koin.dsl.module
import son.ysy.initializer.android.impl.SingleParentInitializer
import net.galrovia.UrlSigner

abstract class BaseUrlSignerInitializer : SingleParentInitializer() {

    private companion object

    private val parentId: String = "koin"

    private val ownId: String = "urlSignerInitializer"

    override fun g(
        application: Application,
    ) {

        installSigner(application)
    }

    override fun getId(): String = ownId

    override fun i(): String = parentId

    fun installSigner(
        context: Application,
    ) {

        (j() as Koin)
            .loadModules(
                listOf(

                    module {
                        single {

                            // Koin runs this lazily on the first lookup, inside the resolving
                            // scope, so createSigner can resolve other definitions from that
                            // scope.
                            createSigner()
                        }
                    },
                ),
            )
    }

    protected abstract fun Scope.createSigner(): UrlSigner
}
