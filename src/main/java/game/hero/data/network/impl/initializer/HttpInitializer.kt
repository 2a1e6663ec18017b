/*
 * Configures a shared OkHttp client builder; a Koin module exposes this initializer as an
 * HttpClientConfigurator singleton, and configure sets two timeouts and appends four interceptors.
 */
package game.hero.data.network.impl.initializer

import android.content.Context
import http.HttpClientConfigurator
import game.hero.initializer.http.BaseOkHttpClientInitializer
import app.net.interceptor.BaseUrlInterceptor
import app.net.interceptor.HeaderInterceptor
import app.net.interceptor.SignatureInterceptor
import app.net.interceptor.TimeoutInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

class HttpInitializer : BaseOkHttpClientInitializer() {
    // Registers this instance as a singleton, also bound to HttpClientConfigurator
    override fun createOkHttpConfigurator(): Module {
        return module {
            // The qualified this@HttpInitializer is needed because a bare this inside the Koin
            // lambdas would refer to the DSL receiver, not this initializer.
            single { this@HttpInitializer } bind HttpClientConfigurator::class
        }
    }

    /**
     * Always enabled with priority 0: the "http" initializer names this one
     * ("okHttpConfigurator") as a parent.
     */
    override val priority: Int = 0

    override val isEnabled: Boolean = true

    override fun configure(builder: OkHttpClient.Builder, context: Context, koin: Koin) {
        val timeout = 20L
        // The 20-second call timeout bounds the whole call, while the 10-second connect timeout
        // bounds only opening the connection.
        builder.callTimeout(timeout, TimeUnit.SECONDS)
        builder.connectTimeout(10, TimeUnit.SECONDS)
        // OkHttp runs application interceptors in the order added, so reordering these changes
        // what each one sees of the request.
        builder.addInterceptor(SignatureInterceptor())
        builder.addInterceptor(HeaderInterceptor(koin))
        builder.addInterceptor(TimeoutInterceptor(koin))
        builder.addInterceptor(BaseUrlInterceptor())
    }
}
