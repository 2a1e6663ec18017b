/*
 * Measures reachability and latency of IP addresses and feeds the results into ApkItemModel while
 * the app process is in the foreground. A first wide probe over the fetched block list runs once.
 * After it finishes, each RESUMED period starts two loops: a block-list probe every minute and a
 * ten-second probe of every IP already in ApkItemModel's map. Block configs are cached on one
 * single-thread dispatcher, and model updates are queued on another.
 */
package game.hero.lib.dns

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import java.net.InetAddress

import kotlin.time.Duration
import kotlin.time.TimeSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.Koin

/**
 * DNS质量分析定时器，线路测试
 */
class DnsPingJob(koin: Koin) {
    private var lastLoadTime = 0L
    private val processOwner by lazy { ProcessLifecycleOwner.get() }
    private val lifecycleScope by lazy { processOwner.lifecycleScope }
    private val awsApi by koin.inject<AwsApi>()
    /**
     * Serialises every access to ipBlockConfigs and lastLoadTime, since loadIpBlockConfig mutates
     * both.
     */
    private val pingDispatcher by lazy { Dispatchers.IO.limitedParallelism(1) }
    private val ipBlockConfigs by lazy { mutableListOf<IpBlockConfig>() }
    /**
     * Model updates all pass through this single thread, so they run one at a time.
     */
    private val loadDispatcher = Dispatchers.IO.limitedParallelism(1)

    companion object {
        private const val PING_INTERVAL_MS = 60_000L
    }

    private fun ping(ip: String): PingResult {
        val start: TimeSource.Monotonic.ValueTimeMark = TimeSource.Monotonic.markNow()
        val address = InetAddress.getByName(ip)
        val reachable = address.isReachable(200)
        // Elapsed time includes resolving the name as well as the 200 ms-bounded reachability
        // check.
        val duration: Duration = start.elapsedNow()
        return PingResult(ip, reachable, duration.inWholeMilliseconds)
    }

    /**
     * The launch is a child of the receiver scope, so a job that joins that scope also waits for
     * the queued update.
     */
    private fun CoroutineScope.launchBlock(block: suspend () -> Unit) = launch(loadDispatcher) { block() }

    private fun CoroutineScope.launchPingJobs(limitCount: Int?, ipBlockLimit: Int) = launch {
        // A null limit uses the whole IO pool; start passes 50 for the first probe and 10
        // afterwards.
        val dispatcher = limitCount?.let {
            Dispatchers.IO.limitedParallelism(it)
        } ?: Dispatchers.IO
        loadIpBlockConfig().flatMap { config ->
            val ips = IpBlockHelper.getPerIpItem(config, ipBlockLimit)
            // Each IP gets its own coroutine, e.g. 3 configs with 10 IPs each give 30 coroutines,
            // at most 10 pinging at once.
            ips.map { ip ->
                launch(dispatcher) {
                    val result = ping(ip)
                    if (result.reachable) {
                        launchBlock{ApkItemModel.updatePing(config.getChannel(), ips, config.getZones(), ip, result.latency * 1.0f)}
                    }
                }
            }
        }.joinAll()
    }

    private suspend fun loadIpBlockConfig(): List<IpBlockConfig> = withContext(pingDispatcher) {
        val now = System.currentTimeMillis()
        if (now - lastLoadTime > 1_800_000L) { //每隔半小时强制刷新
            ipBlockConfigs.clear()
        }
        // A failed fetch leaves the list empty, so the next call fetches again.
        if (ipBlockConfigs.isNotEmpty()) return@withContext ipBlockConfigs

        ipBlockConfigs.addAll(runCatching { awsApi.getAwsIpBlock() }.getOrNull() ?: emptyList())
        lastLoadTime = System.currentTimeMillis()

        ipBlockConfigs
    }

    fun start() {
        lifecycleScope.launchWhenResumed {
            val quickTest = launchPingJobs(limitCount = 50, ipBlockLimit = 10)
            // The block is cancelled when the process leaves RESUMED and rerun on return;
            // quickTest.join then returns at once.
            processOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                quickTest.join()
                launch(Dispatchers.IO) {
                    while (isActive) {
                        val quickTestJob = launchPingJobs(limitCount = 10, ipBlockLimit = 10)
                        quickTestJob.join()
                        delay(PING_INTERVAL_MS)
                    }
                }
                launch(Dispatchers.IO) {
                    while (isActive) {
                        // The set removes IPs shared by several entries; they are pinged one after
                        // another.
                        ApkItemModel.getIpMap().values.flatten().toHashSet().forEach { ip ->
                            val result = ping(ip)
                            // Unreachable IPs are still recorded, with a fixed 1000 ms latency.
                            val latency = if (result.reachable) result.latency else 1_000L
                            launchBlock{ApkItemModel.updateIpLatency(ip, latency * 1.0f)}
                        }
                        delay(10_000L)
                    }
                }
            }
        }
    }
}
