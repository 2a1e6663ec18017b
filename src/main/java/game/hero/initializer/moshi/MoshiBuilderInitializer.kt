package game.hero.initializer.moshi

import android.app.Application
import com.squareup.moshi.Moshi
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import son.ysy.initializer.android.impl.SingleParentInitializer

class MoshiBuilderInitializer : SingleParentInitializer<Moshi.Builder, Koin>() {

    override val id: String = "moshi"

    override val parentId: String = "koin"

    override fun create(context: Application): Moshi.Builder {
        val builder = Moshi.Builder()
        // A second scope with this id in the same Koin instance throws.
        val moshiBuildScope = parentResult.createScope(
            scopeId = "moshiBuildScope",
            qualifier = named("moshiBuildScope")
        )
        // Consumers of this scope get this same builder, including later changes made by config
        // initializers.
        moshiBuildScope.declare(builder)
        // The Moshi that Retrofit gets is built on first lookup, after the config initializers
        // that name "moshi" as their parent have changed the builder.
        parentResult.loadModules(listOf(module { single<Moshi> { builder.build() } }))
        return builder
    }

    companion object
}
