/*
 * Supplies app-level data: it picks a reachable API host, checks for updates, loads the home
 * notice and resolves URL click types. Host selection runs in the background from checkHosts. It
 * stops if manifest meta-data disables it or if AppScope already holds a scheme and host;
 * otherwise it probes the configured host, then asks each default server for a host list. Results
 * go out as HostEvent values on the shared flow that observeHostEvents returns. Notice display
 * state lives in shared preferences under per-id keys, and checkUpdate uses the firstCheck flag to
 * skip repeated automatic checks.
 */
package app.message.repository

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import app.network.api.PublicApi
import com.blankj.utilcode.util.SPStaticUtils
import app.mapper2.UrlClickTypeMapper
import core.UpdateMapper
import app.repo2.TopicRepository
import game.hero.data.network.entity.common.url.ReqUrlClickParam
import install.InstallStatus
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import home.notice.HomeNoticeMapper
import model.HostEvent
import model.UrlAction
import model.HomeNotice
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.koin.core.Koin
import util.AppScope

class SystemRepositoryImpl(koin: Koin) : BaseRepository(koin), TopicRepository {

    private val apiService: PublicApi by koin.inject()
    private val application: Application by koin.inject()
    /**
     * Fallback servers, tried in list order by checkAllHosts; each one is asked for hostList.json
     * rather than probed directly.
     */
    private val defaultHosts by lazy {
        listOf(
            "https://203.0.113.1",
            "https://203.0.113.2",
            "https://203.0.113.3",
            "https://203.0.113.4"
        )
    }
    /**
     * Null unless both the apiScheme and apiHost Koin properties are set.
     */
    private val configuredHost by lazy {
        koin.getProperty<String>("apiScheme")?.let {
            koin.getProperty<String>("apiHost")?.let { host -> SchemeWithHost(it, host) }
        }
    }

    /**
     * True until the checkUpdate flow first emits; after that, only checks started by the user
     * reach the server.
     */
    private var firstCheck = true
    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is lost; observers
     * must subscribe before checkHosts runs to see its result.
     */
    private val notices = MutableSharedFlow<HostEvent>()
    /**
     * The 4-second call timeout bounds each HEAD request and each host-list download.
     */
    private val httpClient by lazy { OkHttpClient.Builder().callTimeout(4, TimeUnit.SECONDS).build() }

    /**
     * For example, id 42 gives the key homeNotice:42.
     */
    private fun noticeKey(id: String) = "homeNotice:$id"


    private suspend fun checkAllHosts() {
        // Host switching only runs when the manifest meta-data enables it
        val dynamicHostEnabled = runCatching {
            val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                application.packageManager.getApplicationInfo(
                    application.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                application.packageManager.getApplicationInfo(
                    application.packageName,
                    PackageManager.GET_META_DATA
                )
            }
            applicationInfo.metaData?.getBoolean("DYNAMIC_HOST_ENABLE") ?: false
        }.getOrNull() ?: false
        // Any failure while reading the meta-data counts as disabled.
        if (!dynamicHostEnabled) return
        val checked = mutableSetOf<SchemeWithHost>()
        // If AppScope already holds a host, nothing is checked and no event is emitted.
        if (AppScope.scheme != null && AppScope.host != null) return
        configuredHost?.also {
            // A reachable configured host ends the search without changing AppScope or emitting an
            // event.
            if (checkHost(it, checked)) return
        }
        // The loop stops at the first server whose list yields a usable entry.
        defaultHosts.forEachIndexed { _, ip ->
            if (checkRemoteHost(ip)) return
        }
        // Reset is emitted only when no source produced a host.
        notices.emit(HostEvent.Reset)
    }

    private data class SchemeWithHost(val scheme: String, val host: String)

    // A host counts as reachable when either a HEAD request or a ping succeeds, with two attempts
    private suspend fun checkHost(schemeWithHost: SchemeWithHost, checked: MutableSet<SchemeWithHost>): Boolean {
        return withContext(Dispatchers.IO) {
            // A host already in the set counts as unreachable and is not probed again.
            if (checked.contains(schemeWithHost)) return@withContext false
            checked += schemeWithHost
            repeat(2) {
                // Success means the call completed without throwing, whatever the HTTP status.
                val headResult = async(Dispatchers.IO) {
                    val request = Request.Builder()
                        .head()
                        .url("${schemeWithHost.scheme}://${schemeWithHost.host}")
                        .build()
                    runCatching {
                        httpClient.newCall(request).execute().close()
                    }.isSuccess
                }
                val pingResult = async(Dispatchers.IO) {
                    runCatching {
                        // Checks reachability by name with a 4000 ms limit; resolution or
                        // permission errors give false.
                        InetAddress.getByName(schemeWithHost.host).isReachable(4000)
                    }.getOrDefault(false)
                }
                // HEAD is awaited first, so the ping result is read only after HEAD finishes; two
                // failed rounds give false.
                if (headResult.await()) {
                    return@withContext true
                }
                if (pingResult.await()) {
                    return@withContext true
                }
            }
            return@withContext false
        }
    }

    // Loads the host list from the given server and switches to its first entry
    private suspend fun checkRemoteHost(ip: String): Boolean {
        val request = Request.Builder().url("$ip/hostList.json").get().build()
        return runCatching {
            // Entries with a blank scheme or blank host are dropped; a missing body, bad JSON or
            // network error makes the whole lookup null.
            httpClient.newCall(request).execute().body?.string()?.let { json ->
                val array = JSONArray(json)
                (0 until array.length())
                    .mapNotNull { array.optJSONObject(it) }
                    .mapNotNull { obj ->
                        val scheme = obj.optString("scheme")
                        val host = obj.optString("host")
                        if (scheme.isBlank() || host.isBlank()) {
                            null
                        } else {
                            SchemeWithHost(scheme, host)
                        }
                    }
            }
        }.getOrNull()?.firstOrNull()?.let {
            // Only the first valid entry is used; an empty list returns false and changes nothing.
            AppScope.scheme = it.scheme
            AppScope.host = it.host
            notices.emit(HostEvent.Updated)
            true
        } ?: false
    }

    override suspend fun markNoticeShown(id: String) {
        // Any stored value hides the notice, because loadNotice keeps only ids whose key is
        // absent.
        SPStaticUtils.put(noticeKey(id), "1")
    }

    override fun observeHostEvents(): Flow<HostEvent> {
        return notices
    }

    override fun checkUpdate(fromUser: Boolean): Flow<InstallStatus> {
        return flowOf({ it: InstallStatus -> it }) {
            // Automatic checks after the first one yield Idle without a network call.
            if (!firstCheck && !fromUser) {
                InstallStatus.Idle
            } else {
                //更新
                UpdateMapper.convert(apiService.getLastVersion(AppScope.versionCode))
            }
        }.onEach { }.onEach {
            // Cleared on every emitted value, including Idle.
            firstCheck = false
        }
    }

    override fun loadNotice(): Flow<HomeNotice> {
        // A null notice ends the flow with no items.
        return flow { apiService.getPublicNotice()?.let { emit(it) } }
            .filter { it.isEnabled }
            .filter { SPStaticUtils.getString(noticeKey(it.id), null) == null }
            .map { HomeNoticeMapper.convert(it) }
    }

    override fun checkHosts() {
        // Fire-and-forget; callers learn the result only through observeHostEvents.
        lifecycleScope.launch(Dispatchers.IO) {
            checkAllHosts()
        }
    }

    override fun loadUrlAction(url: String): Flow<UrlAction> {
        return flowOf(UrlClickTypeMapper::convert) {
            apiService.getContentType(ReqUrlClickParam(url))
        }
    }
}
