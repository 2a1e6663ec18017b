package game.hero.data.repository.impl.initializer

import android.app.Application
import game.hero.data.repository.StoreRepositoryImpl
import game.hero.data.repository.store.StoreRepository
import org.koin.core.Koin
import org.koin.dsl.module
import son.ysy.initializer.android.impl.SingleParentInitializer

class KoinInitializer : SingleParentInitializer() {
    /**
     * Reports itself enabled unconditionally; no runtime condition turns this step off.
     */
    override val isEnabled: Boolean
        get() = true

    /**
     * Throws ClassCastException if the parent initializer's result is not a Koin instance.
     */
    override fun initialize(application: Application) {
        startKoin(application)
    }

    override val name: String
        get() = "koin"

    // Registers the repository singletons with the Koin instance produced by the parent initializer.
    fun startKoin(context: Application) {
        (parentResult as Koin).loadModules(listOf(module {
            // Koin keys each single by the definition's return type, the concrete Impl class, so
            // lookups must ask for that class. Instances are built lazily on first lookup and then
            // reused, so this listing order sets no construction order.
            single(definition = SingleDefinition01)
            single(definition = SingleDefinition02)
            single(definition = SingleDefinition03)
            single(definition = SingleDefinition04)
            single(definition = SingleDefinition05)
            single(definition = SingleDefinition06)
            single(definition = SingleDefinition07)
            single(definition = SingleDefinition08)
            single(definition = SingleDefinition09)
            single(definition = SingleDefinition10)
            single(definition = SingleDefinition11)
            single(definition = SingleDefinition12)
            single(definition = SingleDefinition13)
            single(definition = SingleDefinition14)
            single(definition = SingleDefinition15)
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
