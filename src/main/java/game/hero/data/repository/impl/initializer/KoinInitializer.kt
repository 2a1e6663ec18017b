package game.hero.data.repository.impl.initializer

import android.app.Application
import game.hero.data.repository.StoreRepositoryImpl
import game.hero.data.repository.store.StoreRepository
import app.apk.InstalledApkSource
import app.feed.PostsFeedSource
import app.reply.repository.ReplyRepository
import app.repo2.TopicRepository
import org.koin.core.Koin
import org.koin.dsl.bind
import org.koin.dsl.module
import son.ysy.initializer.android.impl.SingleParentInitializer

class KoinInitializer : SingleParentInitializer<Unit, Koin>() {
    /**
     * Reports itself enabled unconditionally; no runtime condition turns this step off.
     */
    override val isEnabled: Boolean
        get() = true

    /**
     * Throws ClassCastException if the parent initializer's result is not a Koin instance.
     */
    override fun create(context: Application) {
        startKoin(context)
    }

    override val parentId: String
        get() = "koin"

    // Registers the repository singletons with the Koin instance produced by the parent initializer.
    fun startKoin(context: Application) {
        parentResult.loadModules(listOf(module {
            // Koin keys each single by the definition's return type, the concrete Impl class; the
            // view models ask for the repository interfaces, so each is also bound to the
            // interface it implements. Instances are built lazily on first lookup and then
            // reused, so this listing order sets no construction order.
            single(definition = SingleDefinition01)
            single(definition = SingleDefinition02)
            single(definition = SingleDefinition03)
            single(definition = SingleDefinition04) bind ReplyRepository::class
            single(definition = SingleDefinition05)
            single(definition = SingleDefinition06)
            single(definition = SingleDefinition07)
            single(definition = SingleDefinition08)
            single(definition = SingleDefinition09)
            single(definition = SingleDefinition10)
            single(definition = SingleDefinition11) bind TopicRepository::class
            single(definition = SingleDefinition12)
            single(definition = SingleDefinition13)
            single(definition = SingleDefinition14) bind InstalledApkSource::class
            single(definition = SingleDefinition15) bind PostsFeedSource::class
            single(definition = SingleDefinition16)
            single(definition = SingleDefinition17)
            single(definition = SingleDefinition18)
            single(definition = SingleDefinition19)
            single(definition = SingleDefinition20)
            single(definition = SingleDefinition21)
            single(definition = SingleDefinition22)
            single(definition = SingleDefinition23)
            single(definition = SingleDefinition24)
            single(definition = SingleDefinition25)
            single(definition = SingleDefinition26)
            single(definition = SingleDefinition27)
            // The store's lists: its view models ask for the StoreRepository interface.
            single<StoreRepository> { StoreRepositoryImpl(get()) }
        }))
    }

}
