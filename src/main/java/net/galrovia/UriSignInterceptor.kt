/*
 * Rewrites each outgoing request's URL through the first UrlSigner from Koin that claims it, then
 * forwards the request. The signers are suspend functions, so they run inside runBlocking.
 */
package net.galrovia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.Koin

class UriSignInterceptor(private val koin: Koin) : Interceptor {

    @OptIn(ExperimentalCoroutinesApi::class)
    private companion object {
        /**
         * Because the companion is shared, at most one signing block runs at a time across all
         * interceptor instances.
         */
        private val dispatcher = Dispatchers.IO.limitedParallelism(1)
    }

    /**
     * Signers are fetched from Koin on every request, so the current set of registrations is used
     * each time.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.request().url.toString().let { url ->
        val signers = koin.getAll<UrlSigner>()

        // The first signer that accepts the url signs it; the original url is kept when none does or signing yields null
        val modifiedUrl = runBlocking(context = dispatcher) {
            val signer = signers.firstOrNull { it.needsSigning(url) }
            if (signer == null) {
                url
            } else {
                signer.signUrl(url) ?: url
            }
        }

        // An unchanged URL reuses the original request. Otherwise only the URL is replaced, and
        // the method, headers and body are kept.
        val request = if (url == modifiedUrl) chain.request() else {
            chain.request()
                .newBuilder()
                .url(modifiedUrl.toHttpUrl())
                .build()
        }

        chain.proceed(request)
    }
}
