package game.hero.lib.bugly.initializer

import android.content.Context
import android.util.Log
import game.hero.initializer.http.BaseOkHttpClientInitializer
import httpconfig.OkHttpClientConfigurator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import uu.z2_2
import kotlin.coroutines.CoroutineContext

class HttpLoggingInitializer : BaseOkHttpClientInitializer(), CoroutineScope {

    private var logEnabled = false
    private val readTimeoutMillis = 3000
    private val connectTimeoutMillis = 2000

    // Log lines are written one at a time
    override val coroutineContext: CoroutineContext by lazy {
        Dispatchers.b().limitedParallelism(1) + z2_2.b(null)
    }

    override fun isLogEnabled(): Boolean {
        return logEnabled
    }

    override fun configure(builder: OkHttpClient.Builder, context: Context, koin: Koin) {
        builder.apply {
            // BODY level logs headers plus full request and response bodies, each line handed to
            // logBody.
            val logging = HttpLoggingInterceptor(::logBody).setLevel(HttpLoggingInterceptor.Level.BODY)
            a(logging)
        }
    }

    override fun createOkHttpConfigurator(): Module {
        return module {
            // Binds this same instance as OkHttpClientConfigurator, so Koin returns the object
            // whose configure adds the logger.
            single { this@HttpLoggingInitializer } bind OkHttpClientConfigurator::class
        }
    }

    private fun logBody(log: String) {
        // The interceptor returns without waiting for Log.i; lines queue on the single-parallelism
        // context.
        launch {
            val length = log.length
            val readTimeout = readTimeoutMillis
            Log.i("http_log", log)
        }
    }
}
