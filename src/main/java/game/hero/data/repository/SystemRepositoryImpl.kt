/*
 * Checks which API host the app should use, and serves update checks, home notices and URL click
 * types through the injected SystemApi. startCheckHost runs checkAllHost in the background. That
 * check is gated by a manifest meta-data flag and skipped when GameCommonStore already holds both
 * scheme and host. It then probes the Koin default host, and after that the remote host lists.
 * Results are written to GameCommonStore and announced on noticeEvents as HostUpdated or
 * HostUnavailable.
 */
package game.hero.data.repository

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build

import com.blankj.utilcode.util.h_2

import game.hero.common.GameCommonStore
import game.hero.data.entity.UpdateResult
import game.hero.data.network.api.SystemApi
import game.hero.data.network.entity.common.url.ReqUrlClickParam
import game.hero.data.repository.base.BaseRepository
import game.hero.data.repository.mapper.UpdateMapper
import game.hero.data.repository.mapper.common.UrlClickMapper
import game.hero.data.repository.mapper.home.HomeNoticeMapper

import systemmodel.SystemEvent
import systemmodel.UrlClickType
import noticemodel.HomeNotice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONArray
import org.koin.core.Koin

import repositoryapi.UrlRepository

import java.net.InetAddress
import java.util.concurrent.TimeUnit

class SystemRepositoryImpl(koin: Koin) : BaseRepository(koin), UrlRepository {

    /**
     * Starts true and is set false after the first checkUpdate result, so later non-forced checks
     * return NotChecked.
     */
    private var dynamicHostEnabled = true

    private val systemApi: SystemApi by koin.inject()

    private val application: Application by koin.inject()

    /**
     * 远程域名列表地址，顺序指导优先级，兜底后再校验
     */
    private val hostList by lazy {
        // Tried in this order by checkAllHost; the first list that yields a usable entry wins.
        listOf(
            "https://203.0.113.1",
            "https://203.0.113.2",
            "https://203.0.113.3",
            "https://203.0.113.4"
        )
    }

    /**
     * Koin属性中配置的默认域名
     *
     * 兜底
     */
    private val defaultHost by lazy {
        // Null when either the apiScheme or the apiHost property is missing; checkAllHost then
        // treats the default as failed.
        val scheme = koin.getProperty<String>("apiScheme") ?: return@lazy null
        val host = koin.getProperty<String>("apiHost") ?: return@lazy null
        SchemeWithHost(scheme, host)
    }

    /**
     * callTimeout bounds the whole call, including the body read, to 4 seconds, for both the
     * host-list fetch and the HEAD probe.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .callTimeout(4, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Has no replay, so events emitted before a collector subscribes are not delivered to it.
     */
    private val homeNoticeEvents = MutableSharedFlow<SystemEvent>()
    override val noticeEvents: Flow<SystemEvent> = homeNoticeEvents

    override fun startCheckHost() {
        lifecycleScope.launch(Dispatchers.IO) {
            checkAllHost()
        }
    }

    /**
     * Any exception, a missing metaData bundle or an absent or false DYNAMIC_HOST_ENABLE stops the
     * check. API 33 and above require the ApplicationInfoFlags overload of getApplicationInfo.
     */
    private suspend fun checkAllHost() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val useCheck = runCatching {
                application.packageManager.getApplicationInfo(
                    application.packageName,
                    PackageManager.ApplicationInfoFlags.of(
                        PackageManager.GET_META_DATA.toLong()
                    )
                ).metaData.getBoolean("DYNAMIC_HOST_ENABLE")
            }.getOrNull()
            if (useCheck != true) {
                return
            }
        } else {
            val useCheck = runCatching {
                application.packageManager.getApplicationInfo(
                    application.packageName,
                    PackageManager.GET_META_DATA
                ).metaData.getBoolean("DYNAMIC_HOST_ENABLE")
            }.getOrNull()
            if (useCheck != true) {
                return
            }
        }

        // 已缓存完整的域名配置时不再校验
        val useCache = (GameCommonStore.scheme != null) && (GameCommonStore.host != null)
        // Both values must be cached; a scheme alone still triggers the full check.
        if (useCache) {
            return
        }

        val checkedList = mutableSetOf<SchemeWithHost>()
        // A reachable default host ends the check without emitting any event.
        val defaultResult = defaultHost?.let { checkHost(it, checkedList) } ?: false
        if (defaultResult) {
            return
        }

        // Hosts returned by a list are stored without being probed by checkHost.
        for (host in hostList) {
            val result = checkRemoteHost(host)
            if (result) {
                return
            }
        }

        // Reached only when the default host failed and no list yielded a valid entry.
        homeNoticeEvents.emit(SystemEvent.HostUnavailable)
    }

    /**
     * Any failure, such as a network error, a non-JSON body or a null body, returns false and
     * leaves GameCommonStore unchanged.
     */
    private suspend fun checkRemoteHost(host: String): Boolean {
        val request = Request.Builder()
            .url("$host/hostList.json")
            .get()
            .build()
        val result = kotlin.runCatching {
            val json = okHttpClient.newCall(request).execute().body?.string()
            val array =
                json?.let { JSONArray(it) }?.let { array ->
                    (0 until array.length()).mapNotNull { array.optJSONObject(it) }
                }?.mapNotNull { obj ->
                    val scheme = obj.optString("scheme")
                    // optString gives an empty string for a missing key, so an entry lacking
                    // scheme or host is dropped. Example:
                    // [{"scheme":"","host":"a"},{"scheme":"https","host":"b"}] stores https and b.
                    val host = obj.optString("host")
                    scheme.ifBlank { null }?.let { scheme ->
                        host.ifBlank { null }?.let { host ->
                            SchemeWithHost(scheme, host)
                        }
                    }
                }
            array
        }
        if (result.isSuccess) {
            val list = result.getOrNull()
            if (list != null) {
                val first = list.firstOrNull()
                if (first != null) {
                    GameCommonStore.scheme = first.scheme
                    GameCommonStore.host = first.host
                    homeNoticeEvents.emit(SystemEvent.HostUpdated)
                }
            }
        }
        // True exactly when a valid first entry was stored and HostUpdated was emitted.
        return result.getOrNull()?.firstOrNull() != null
    }

    /**
     * Each emitted result, NotChecked included, clears dynamicHostEnabled, so only force or the
     * first call reaches the network.
     */
    override fun checkUpdate(force: Boolean): Flow<UpdateResult> {
        return requestDefaults({ it: UpdateResult -> it }, block = {
            if (dynamicHostEnabled || force) {
                return@requestDefaults UpdateMapper.convert(systemApi.checkUpdate(GameCommonStore.versionCode))
            }
            return@requestDefaults UpdateResult.NotChecked
        }).onEach {

        }.onEach {
            dynamicHostEnabled = false
        }
    }

    /**
     * Emits at most one notice. Invalid notices and notices whose key gives a non-null value from
     * h_2.J are filtered out, so the flow completes empty.
     */
    override fun loadNotice(): Flow<HomeNotice> {
        return flow {
            emit(systemApi.getHomeNotice())
        }
            .filter {
                it.isValid()
            }.filter {
                h_2.J(homeNoticeKey(it.id)) == null
            }.map {
                HomeNoticeMapper.convert(it)
            }
    }


    /**
     * Passes "1" under the same key that loadNotice looks up.
     */
    override suspend fun dismissHomeNotice(id: String) {
        h_2.d0(homeNoticeKey(id), "1")
    }

    private fun homeNoticeKey(id: String) = "homeNotice:$id"

    override fun loadUrlClickType(url: String): Flow<UrlClickType> {
        return requestDefaults(UrlClickMapper::convert, block = {
            return@requestDefaults systemApi.getUrlClick(ReqUrlClickParam(url))
        })
    }

    /**
     * Returns true as soon as either probe succeeds. checkedList prevents probing the same host
     * twice within one checkAllHost run.
     */
    private suspend fun checkHost(
        host: SchemeWithHost,
        checkedList: MutableSet<SchemeWithHost>
    ): Boolean {
        return withContext(Dispatchers.IO) {
            if (checkedList.contains(host)) {
                return@withContext false
            }
            checkedList.add(host)
            // Two rounds, each up to about four seconds, so an unreachable host can take roughly
            // eight seconds.
            for (i in 0..1) {
                // Succeeds whenever the call completes without an exception, because OkHttp does
                // not throw on HTTP error statuses.
                val headFuture = async(Dispatchers.IO) {
                    val request = Request.Builder()
                        .head()
                        .url("${host.scheme}://${host.host}")
                        .build()
                    val response = runCatching {
                        okHttpClient.newCall(request).execute().close()
                    }
                    return@async response.isSuccess
                }
                // Runs at the same time as the HEAD probe. Because withContext waits for its
                // children, an early HEAD success still waits for this ping to finish.
                val pingFuture = async(Dispatchers.IO) {
                    val result = runCatching {
                        InetAddress.getByName(host.host).isReachable(4000)
                    }
                    return@async result.getOrDefault(false)
                }

                if (headFuture.await()) {
                    return@withContext true
                }

                if (pingFuture.await()) {
                    return@withContext true
                }
            }
            return@withContext false
        }
    }

    private data class SchemeWithHost(
        val scheme: String,
        val host: String
    )
}
