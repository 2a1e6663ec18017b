package game.hero.data.network.impl.initializer

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import game.hero.data.network.adapter.NetworkJsonAdapters.addNetworkAdapters
import game.hero.initializer.moshi.BaseMoshiConfigInitializer

/**
 * Adds the network adapters (ShortTime, KeyValueConfig) to the shared Moshi.Builder, and the
 * reflective Kotlin adapter for entities that have no generated adapter.
 */
class NetworkMoshiInitializer : BaseMoshiConfigInitializer() {

    override fun configureBuilder(builder: Moshi.Builder) {
        builder.addNetworkAdapters()
        // Added last, so the qualifier adapters above are asked first.
        builder.addLast(KotlinJsonAdapterFactory())
    }
}
