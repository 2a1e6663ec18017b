/*
 * Extends Fetch's OkHttp downloader so each request goes to a signed URL. The secondary
 * constructor builds the client with a request interceptor, a one-second connect timeout and a
 * Koin-provided Dns. Before every call, the request is rebuilt with the URL from the injected
 * UrlSigner.
 */
package game.hero.lib.download.fetch

import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import game.hero.lib.url_signer.util.UrlSigner
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.Koin
import java.util.concurrent.TimeUnit

class SignUrlDownloader(
    koin: Koin,
    okHttpClient: OkHttpClient
) : OkHttpDownloader(okHttpClient) {

    /**
     * Resolved lazily from Koin on first use.
     */
    private val urlSigner: UrlSigner by koin.inject()

    constructor(
        koin: Koin,
        builder: OkHttpClient.Builder
    ) : this(koin, builder.addInterceptor(RequestInterceptor())
        .connectTimeout(1000, TimeUnit.MILLISECONDS)
        .dns(koin.get<Dns>())
        .build())

    override fun onPreClientExecute(client: OkHttpClient, request: Downloader.ServerRequest): Request {
        // Signing is a suspend call, so block until the signed URL is available
        val signUrl = runBlocking {
            urlSigner.sign(request.url)
        }
        // The base request's other settings stay, and only its URL is swapped for the signed one.
        return super.onPreClientExecute(client, request).newBuilder()
            .url(signUrl)
            .build()
    }

}
