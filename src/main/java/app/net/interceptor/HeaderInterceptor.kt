/*
 * Adds version, version name, language, platform and, when available, token and channel headers to
 * every request. The version, version name and language are looked up once and then kept in
 * CacheMemoryStaticUtils.
 */
package app.net.interceptor

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.LanguageUtils
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.Koin
import util.AppScope

class HeaderInterceptor(private val koin: Koin) : Interceptor {

    /**
     * Because the language is cached after its first read, a later change of system language is
     * not sent until that cache entry is cleared.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        //APP版本号
        val version = CacheMemoryStaticUtils.get<Int>("version") ?: AppUtils.getAppVersionCode().apply { CacheMemoryStaticUtils.put("version", this) }
        //APP版本名称
        val versionName = CacheMemoryStaticUtils.get<String>("versionName") ?: AppUtils.getAppVersionName().apply { CacheMemoryStaticUtils.put("versionName", this) }
        //app支持的语言
        val language = CacheMemoryStaticUtils.get<String>("key_language") ?: LanguageUtils.getSystemLanguage().toString()
            .apply { CacheMemoryStaticUtils.put("key_language", this) }
        //设置token
        val token = CacheMemoryStaticUtils.get<String>("token")

        // addHeader appends, so a header that the request already carries ends up twice.
        val request = chain.request().newBuilder().apply {
            addHeader("version", version.toString())
            addHeader("version_name", versionName)
            addHeader("lang", language)
            // The Access-Token header is sent only while the "token" cache key holds a value.
            if (null != token) addHeader("Access-Token", token)
            addHeader("playarm", AppScope.instance.platform())

            // The Koin "channel" property is read on each request, and the header is left out when
            // that property is absent.
            val channelId = koin.getProperty<String>("channel")
            if (null != channelId) addHeader("channel", channelId)
        }.build()

        return chain.proceed(request)
    }
}
