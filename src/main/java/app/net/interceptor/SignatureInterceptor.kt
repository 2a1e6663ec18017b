package app.net.interceptor

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.EncryptUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

class SignatureInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Colons are stripped from the first signature digest only. A package without signing
        // info (an unsigned build) has no digest, and the sign covers "null" in its place.
        val shaStr = CacheMemoryStaticUtils.get<String>("key_sha256") ?: runCatching { AppUtils.getAppSignaturesSHA256() }.getOrNull()?.firstOrNull()?.run {
            replace(":", "")
        }.apply { CacheMemoryStaticUtils.put("key_sha256", this) }

        val nonce = UUID.randomUUID().toString()
        val time = System.currentTimeMillis()
        // The nonce, digest and millisecond time are joined with no separator; the same nonce and
        // time also go out as headers.
        val sign = EncryptUtils.encryptMD5ToString("$nonce$shaStr$time")
        val request = chain.request().newBuilder().apply {
            addHeader("sign", sign)
            addHeader("notstr", nonce)
            addHeader("time", time.toString())
        }.build()
        return chain.proceed(request)
    }
}
