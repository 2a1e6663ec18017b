package app.net.interceptor

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.j_2
import com.blankj.utilcode.util.x_2
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.Koin
import util.AppScope

class HeaderInterceptor(private val koin: Koin) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        //APP版本号
        val version = j_2.a<Int>("version") ?: AppUtils.getAppVersionCode().apply { j_2.f("version", this) }
        //APP版本名称
        val versionName = j_2.a<String>("versionName") ?: AppUtils.getAppVersionName().apply { j_2.f("versionName", this) }
        //app支持的语言
        val language = j_2.a<String>("key_language") ?: x_2.c().toString()
            .apply { j_2.f("key_language", this) }
        //设置token
        val token = j_2.a<String>("token")

        val request = chain.request().newBuilder().apply {
            // addHeader appends rather than replaces, so a header set earlier in the chain is sent
            // twice.
            addHeader("version", version.toString())
            addHeader("version_name", versionName)
            addHeader("lang", language)
            // Access-Token goes out only when a token is stored.
            if (null != token) addHeader("Access-Token", token)
            addHeader("playarm", AppScope.instance.platform())

            // Channel is read from Koin properties on every request and left out when unset.
            val channelId = koin.getProperty<String>("channel")
            if (null != channelId) addHeader("channel", channelId)
        }.build()

        return chain.proceed(request)
    }
}
