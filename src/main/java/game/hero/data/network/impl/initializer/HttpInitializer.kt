package game.hero.data.network.impl.initializer

import android.content.Context
import aw.b0_2
import config.OkHttpClientConfigurator
import game.hero.initializer.http.BaseOkHttpClientInitializer
import app.net.interceptor.BaseUrlInterceptor
import app.net.interceptor.HeaderInterceptor
import app.net.interceptor.SignatureInterceptor
import app.net.interceptor.TimeoutInterceptor
import java.util.concurrent.TimeUnit
import yx.bind
import yx.module

class HttpInitializer : BaseOkHttpClientInitializer() {
    // Registers this instance as a singleton, also bound to OkHttpClientConfigurator
    override fun createOkHttpConfigurator(): tx.a_2 {
        return module {
            single { this@HttpInitializer } bind OkHttpClientConfigurator::class
        }
    }

    /**
     * Both fields keep their defaults because nothing in this class reassigns them, so this
     * initializer always reports itself disabled with priority 0.
     */
    private var enabled: Boolean = false
    private var priority: Int = 0

    override fun priority(): Int {
        return priority
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun configureBuilder(builder: b0_2.a_2, context: Context, koin: mx.a_2) {
        val timeout = 20L
        builder.d(timeout, TimeUnit.SECONDS)
        builder.e(10, TimeUnit.SECONDS)
        // A new set of interceptors is built on every call; HeaderInterceptor and
        // TimeoutInterceptor receive the koin argument.
        val signatureInterceptor = SignatureInterceptor()
        builder.a(signatureInterceptor)
        builder.a(HeaderInterceptor(koin))
        builder.a(TimeoutInterceptor(koin))
        builder.a(BaseUrlInterceptor())
    }
}
