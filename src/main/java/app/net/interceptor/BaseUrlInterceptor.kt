/*
 * OkHttp interceptor that sends each request to the scheme and host currently held by AppScope,
 * keeping the rest of the URL.
 */
package app.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import util.AppScope

class BaseUrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()

        // Both values are read again on each call, so a change in AppScope applies from the next
        // request on.
        val request = AppScope.instance.run {
            val scheme = scheme()
            val host = host()
            // If either value is null, the request passes through unchanged.
            if (null == host || scheme == null) {
                oldRequest
            } else {
                val oldUrl = oldRequest.url
                val newUrl = oldUrl.newBuilder().host(host).scheme(scheme).build()
                oldRequest.newBuilder().url(newUrl).build()
            }
        }

        return chain.proceed(request)
    }
}
