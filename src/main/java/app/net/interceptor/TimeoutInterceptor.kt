/*
 * Wraps each OkHttp call, returns successful responses unchanged and turns any thrown failure into
 * a UrlException after reporting the failed URL and error text to a backend endpoint. Each failure
 * is sent once at once, and if that send fails the record goes into a shared pending list. A
 * single retry loop, tied to the process lifecycle and started from the first report call that
 * finds none running, resends pending records every minute while the app is resumed. Every write
 * to the pending list runs on one single-threaded dispatcher.
 */
package app.net.interceptor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.error.UrlException
import app.network.api.ApiErrorApi
import game.hero.data.network.entity.monitor.ReqTimeoutParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.Koin
import java.net.SocketTimeoutException

class TimeoutInterceptor(koin: Koin) : Interceptor {

    private val lifecycleOwner: LifecycleOwner by lazy { ProcessLifecycleOwner.get() }
    private val lifecycleScope: LifecycleCoroutineScope by lazy { lifecycleOwner.lifecycleScope }

    private val apiService: ApiErrorApi by koin.inject()
    /**
     * Child of the process lifecycle job, so cancelling the process scope also ends the retry
     * loop; its active children show whether a loop is already running.
     */
    private val apiJob by lazy { SupervisorJob(lifecycleScope.coroutineContext.job) }

    /**
     * Parallelism of one serializes all reads and writes of the plain mutable pendingParams list.
     */
    private val dispatcher = Dispatchers.Default.limitedParallelism(1)
    private val pendingParams = mutableListOf<ReqTimeoutParam>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val result = runCatching { chain.proceed(chain.request()) }
        val e = result.exceptionOrNull()
        val res = result.getOrNull()
        if (result.isSuccess && res != null) {
            return res
        }
        // Only a thrown failure reaches the report below; any other non-response outcome ends
        // here.
        if (result.isSuccess || e == null) {
            throw InterceptorException()
        }
        val request = chain.request()
        val errorMsg = "${e.javaClass.simpleName},${e.message}"
        val urlStr = request.url.toString()
        reportTimeout(urlStr, errorMsg, e is SocketTimeoutException)
        throw UrlException(e, urlStr)
    }

    /**
     * 上报超时的接口到后台记录
     */
    private fun reportTimeout(urlStr: String, errorMsg: String, isSocketTimeout: Boolean) {
        // Failures of the error-reporting endpoint itself are never reported.
        if (urlStr.toHttpUrlOrNull()?.encodedPath?.endsWith("/public/apiErrorReceive") == true) { // 上报接口自己
            return
        }
        lifecycleScope.launch(Dispatchers.Default) {
            launch {
                val params = ReqTimeoutParam(
                    urlStr, errorMsg,
                    System.currentTimeMillis() / 1000,
                    if (isSocketTimeout) {
                        1
                    } else {
                        2
                    }
                )
                val response = runCatching { apiService.reportApiErrors(listOf(params)) }
                if (response.isFailure) {
                    // Queued for the retry loop only when the immediate report throws.
                    launch(dispatcher) { pendingParams.add(params) }
                }
            }
        }
        // Locking on apiJob makes the check and the launch atomic, so concurrent failures start at
        // most one loop.
        synchronized(apiJob) {
        if (apiJob.children.find { it.isActive } != null) {
            // 有就在跑了
            return
        }
        lifecycleScope.launch(apiJob) {
            // The loop is cancelled when the process leaves RESUMED and restarted when it returns.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch(Dispatchers.Default) {
                    while (isActive) {
                        val removeParams = withContext(dispatcher) {
                            val nowTime = System.currentTimeMillis() / 1000
                            // Times are in seconds: at now = 1000, records stamped before 700 are
                            // dropped unsent.
                            pendingParams.removeAll {
                                it.time < nowTime - 300
                            }
                            // The snapshot lets the network calls below run off the serialized
                            // dispatcher.
                            pendingParams.toList()
                        }
                        val reportParams = mutableListOf<ReqTimeoutParam>()
                        removeParams.forEach {
                            val param = runCatching {
                                apiService.reportApiErrors(listOf(it))
                            }
                            if (param.isSuccess) {
                                reportParams.add(it)
                            }
                        }
                        // Only records whose resend returned without throwing leave the list; the
                        // rest wait for the next pass.
                        launch(dispatcher) { pendingParams.removeAll(reportParams) }
                        delay(60000L)
                    }
                }
            }
        }
        }
    }
}
