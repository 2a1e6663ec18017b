/*
 * Adds an OkHttp logging interceptor at body level and writes each line it produces to the Android
 * log on a background coroutine. createOkHttpConfigurator registers this same object in Koin as
 * the HttpClientConfigurator, and its configure call attaches the interceptor to the builder;
 * isEnabled reports logEnabled.
 */
package game.hero.lib.bugly.initializer

import android.content.Context
import android.util.Log
import game.hero.initializer.http.BaseOkHttpClientInitializer
import http.HttpClientConfigurator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import kotlin.coroutines.CoroutineContext

class HttpLoggingInitializer : BaseOkHttpClientInitializer(), CoroutineScope {

    private var logEnabled = false
    private val readTimeoutMillis = 3000
    private val connectTimeoutMillis = 2000

    // Log lines are written one at a time
    override val coroutineContext: CoroutineContext by lazy {
        Dispatchers.IO.limitedParallelism(1) + SupervisorJob(null)
    }

    override val isEnabled: Boolean
        get() = logEnabled

    override fun configure(builder: OkHttpClient.Builder, context: Context, koin: Koin) {
        builder.apply {
            // The interceptor hands every line it produces, headers and bodies included, to
            // logBody instead of its default logger.
            val logging = HttpLoggingInterceptor(::logBody).setLevel(HttpLoggingInterceptor.Level.BODY)
            addInterceptor(logging)
        }
    }

    override fun createOkHttpConfigurator(): Module {
        return module {
            // Binds this same instance as HttpClientConfigurator, so Koin returns the object
            // whose configure adds the logger.
            single { this@HttpLoggingInitializer } bind HttpClientConfigurator::class
        }
    }

    private fun logBody(log: String) {
        // Each line is launched on this scope rather than written on the calling network thread,
        // and the SupervisorJob keeps one failing launch from cancelling the scope for later
        // lines.
        launch {
            val length = log.length
            val readTimeout = readTimeoutMillis
            Log.i("http_log", log)
        }
    }
}
