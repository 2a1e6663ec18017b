/*
 * Passes each request through the chain and, when the call throws, reports the URL and error to
 * the monitoring API before rethrowing it wrapped in HttpException. Reports that fail to send are
 * queued in pendingParams, which is only mutated on a single-threaded dispatcher. A loop tied to
 * the process lifecycle resends the queue every minute while the app is resumed, pruning entries
 * by their g() value.
 */
package game.hero.data.network.interceptor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import game.hero.data.network.api.MonitorApi
import game.hero.data.network.entity.monitor.ReqTimeoutParam
import game.hero.data.network.exception.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.Koin
import java.net.SocketTimeoutException

class TimeoutInterceptor(koin: Koin) : Interceptor {

    private val processOwner: LifecycleOwner by lazy { ProcessLifecycleOwner.get() }
    private val lifecycleScope by lazy { processOwner.lifecycleScope }
    private val monitorApi: MonitorApi by koin.inject()

    // Parent job of the periodic retry loop; used to detect whether the loop is already running
    private val reportJob by lazy { SupervisorJob(lifecycleScope.coroutineContext.job) }
    /**
     * A view of IO with parallelism 1 serializes every pendingParams mutation, so the list needs
     * no lock.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)

    private val pendingParams = mutableListOf<ReqTimeoutParam>()

    @Throws(HttpException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val block = runCatching {
            chain.proceed(chain.request())
        }
        val throwable = block.exceptionOrNull()
        val response = block.getOrNull()
        if (block.isSuccess && response != null) return response
        // Reached only when the result is neither a non-null response nor a failure carrying a
        // throwable.
        if (!block.isFailure || throwable == null) throw UnknownHttpException()
        val url = chain.request().url.toString()
        // The flag is true only for SocketTimeoutException; the message joins class name and text,
        // e.g. "SocketTimeoutException,timeout".
        reportTimeout(url, "${throwable::class.java.simpleName},${throwable.message}", throwable is SocketTimeoutException)
        throw HttpException(throwable, url)
    }


    private fun reportTimeout(url: String, msg: String, isConnect: Boolean) {
        // Failures on this path are never reported or queued, and they do not start the retry
        // loop.
        if (url.endsWith("/public/apiErrorReceive")) return
        // Fire-and-forget: intercept rethrows without waiting for the report.
        lifecycleScope.launch(Dispatchers.IO) {
            launch {
                val param = ReqTimeoutParam(url, msg, System.currentTimeMillis() / 1000, if (isConnect) 1 else 2)
                runCatching {
                    monitorApi.postTimeout(listOf(param))
                }.onFailure {
                    launch(dispatcher) {
                        pendingParams.add(param)
                    }
                }
            }
        }
        // Locking on reportJob lets concurrent failures start at most one retry loop.
        synchronized(reportJob) {
            if (reportJob.children.any { it.isActive }) return
            lifecycleScope.launch(reportJob) {
                // The inner loop is cancelled when the process leaves RESUMED and restarted when
                // it returns.
                processOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    launch(Dispatchers.IO) {
                        while (isActive) {
                            val reportList = withContext(dispatcher) {
                                val nowSecond = System.currentTimeMillis() / 1000
                                // Entries whose g() is below the current second minus 300 are
                                // discarded without being sent.
                                pendingParams.removeAll { it.g() < nowSecond - 300 }
                                pendingParams.toList()
                            }
                            val successList = mutableListOf<ReqTimeoutParam>()
                            // Each entry is sent alone, so one failure leaves only that entry
                            // queued.
                            reportList.forEach { param ->
                                runCatching {
                                    monitorApi.postTimeout(listOf(param))
                                }.onSuccess {
                                    successList.add(param)
                                }
                            }
                            // Removes only the sent entries, so entries added meanwhile stay
                            // queued.
                            launch(dispatcher) {
                                pendingParams.removeAll(successList)
                            }
                            delay(60_000L)
                        }
                    }
                }
            }
        }
    }
}
