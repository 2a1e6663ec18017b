package game.hero.lib.im.initializer

import android.app.Application
import app.im.ImChatService
import app.im.ImManagerImpl
import org.koin.core.Koin
import org.koin.dsl.bind
import org.koin.dsl.module
import son.ysy.initializer.android.impl.SingleParentInitializer

/**
 * Binds the app's IM manager (over the IM SDK v2) as the ImChatService the screens and
 * repositories inject.
 */
class KoinInitializer : SingleParentInitializer<Unit, Koin>() {

    override val parentId: String = "koin"

    override fun create(context: Application) {
        parentResult.loadModules(listOf(module {
            single { ImManagerImpl(get()) } bind ImChatService::class
        }))
    }
}
