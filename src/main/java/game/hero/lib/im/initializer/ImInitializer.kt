package game.hero.lib.im.initializer

import android.app.Application
import app.im.ImChatService
import kotlin.reflect.KClass
import mx.a_2
import son.ysy.initializer.android.impl.ManyParentInitializer

class ImInitializer : ManyParentInitializer<Unit>() {

    private lateinit var koin: a_2

    /**
     * The "koin" parent's result is kept here. Initialization reads it later, so it must arrive
     * before then or the lateinit access throws.
     */
    override fun b(parentId: String, result: Any) {
        when {
            parentId == "koin" && result is a_2 -> koin = result
        }
    }

    override fun j(): Sequence<String> = sequenceOf(
        "koin",
        "util"
    )

    override fun g(context: Application) {
        initKoin(context)
    }

    override fun k(): Sequence<KClass<*>> = sequenceOf(
        KoinInitializer::class
    )

    fun initKoin(context: Application) {
        // This resolves ImChatService from the container and calls isConnected. The returned value
        // is discarded.
        koin.k().d().f<ImChatService>(ImChatService::class, null, null).isConnected()
    }
}
