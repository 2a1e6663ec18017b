/*
 * Supplies the request for each upload id, method and URL, choosing one of three clients by the
 * URL's path. The clients are built lazily, each on first use, from one shared builder setup that
 * adds a RetryInterceptor built with 5 and a UriSignInterceptor given koin. They differ only in
 * the value passed to d: 30 seconds for the apk client, 10 for the image and default clients.
 */
package upload

import aw.b0_2
import java.net.MalformedURLException
import java.util.concurrent.TimeUnit
import retry.RetryInterceptor
import net.galrovia.UriSignInterceptor

class UploadRequestFactory(private val koin: mx.a_2) : hv.c_2 {
    private val apkLazy = lazy {
        newClientBuilder().d(30, TimeUnit.SECONDS).b()
    }
    private val defaultLazy = lazy {
        newClientBuilder().d(10, TimeUnit.SECONDS).b()
    }
    private val imageLazy = lazy {
        newClientBuilder().d(10, TimeUnit.SECONDS).b()
    }

    private val apkClient by apkLazy
    private val defaultClient by defaultLazy
    private val imageClient by imageLazy

    private fun newClientBuilder(): b0_2.a_2 {
        return b0_2.a_2()
            .i(true)
            .j(true)
            .Q(true)
            .e(2, TimeUnit.SECONDS)
            .i0(0, TimeUnit.SECONDS)
            .P(0, TimeUnit.SECONDS)
            .c(null)
            .a(RetryInterceptor(5))
            .a(UriSignInterceptor(koin))
            .h(koin.k().d().f(aw.q_2::class, null, null))
    }

    @Throws(MalformedURLException::class)
    override fun a(uploadId: String, method: String, url: String): hv.b_2 {

        // Checks run in order, so "h/apk/img/x" picks the apk client, "h/img/x" the image client,
        // and "h/doc/x" the default.
        val client = when {
            url.contains("/apk/") -> apkClient
            url.contains("/img/") -> imageClient
            else -> defaultClient
        }
        return kv.c_2(uploadId, client, method, url)
    }

}
