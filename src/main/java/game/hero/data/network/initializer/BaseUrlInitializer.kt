package game.hero.data.network.initializer

import android.app.Application
import android.content.pm.PackageManager
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.core.Koin
import son.ysy.initializer.android.impl.SingleParentInitializer

/**
 * Sets the Koin properties "apiScheme" and "apiHost" that RetrofitDefinition builds the base URL
 * from. The URL comes from a setting: the system property "hero.api.url", else the manifest
 * meta-data "API_BASE_URL" (both e.g. "http://127.0.0.1:8080"); a subclass's scheme and host are
 * used only when neither is set.
 */
abstract class BaseUrlInitializer : SingleParentInitializer<Unit, Koin>() {

    override val id: String = "BaseUrl"

    override val parentId: String = "koin"

    protected abstract val scheme: String

    protected abstract val host: String

    override fun create(context: Application) {
        val url = (System.getProperty(PROPERTY) ?: metaData(context))?.toHttpUrlOrNull()
        val scheme = url?.scheme ?: scheme
        // The port belongs to the host part of "$scheme://$host/".
        val host = url?.let { if (it.port == defaultPort(it.scheme)) it.host else "${it.host}:${it.port}" } ?: host
        parentResult.setProperty("apiScheme", scheme)
        parentResult.setProperty("apiHost", host)
        // A token kept in memory belongs to an earlier Application of this process (several are
        // made one after another only under tests) and perhaps another server: it is dropped, and
        // the first call that needs one logs in.
        CacheMemoryStaticUtils.remove("token")
    }

    private fun metaData(context: Application): String? = runCatching {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(META_DATA)
    }.getOrNull()

    private fun defaultPort(scheme: String) = if (scheme == "https") 443 else 80

    companion object {
        const val PROPERTY = "hero.api.url"
        const val META_DATA = "API_BASE_URL"
    }
}
