/*
 * Starts the IM SDK once Koin is ready: onParentResult keeps the container delivered by the "koin"
 * parent, and create then resolves ImChatService from it.
 */
package game.hero.lib.im.initializer

import android.app.Application
import app.im.ImChatService
import kotlin.reflect.KClass
import org.koin.core.Koin
import son.ysy.initializer.android.impl.ManyParentInitializer

class ImInitializer : ManyParentInitializer<Unit>() {

    private lateinit var koin: Koin

    /**
     * Results from other parents, including "util", are ignored here.
     */
    override fun onParentResult(parentId: String, result: Any) {
        when {
            parentId == "koin" && result is Koin -> koin = result
        }
    }

    override fun parentIds(): Sequence<String> = sequenceOf(
        "koin",
        "util"
    )

    override fun create(context: Application) {
        initKoin(context)
    }

    override fun parentKClasses(): Sequence<KClass<*>> = sequenceOf(
        KoinInitializer::class
    )

    /**
     * Needs onParentResult to have set koin first, or the lateinit read throws.
     */
    fun initKoin(context: Application) {
        // This resolves ImChatService from the container and calls initSdk. The returned value
        // is discarded.
        koin.get<ImChatService>().initSdk()
    }
}
