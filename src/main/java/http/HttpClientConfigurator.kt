package http

import android.content.Context
import okhttp3.OkHttpClient
import org.koin.core.Koin

/**
 * Adds its settings to the one OkHttpClient that the "http" initializer builds from every
 * configurator registered in Koin.
 */
interface HttpClientConfigurator {
    fun configure(builder: OkHttpClient.Builder, context: Context, koin: Koin)
}
