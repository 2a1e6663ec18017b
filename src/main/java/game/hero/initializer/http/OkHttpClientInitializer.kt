/*
 * Declares the app's OkHttpClient in Koin once both "koin" and "okHttpConfigurator" have finished.
 * The Koin instance arrives through onParentResult and is kept in a field. Then create loads a
 * module whose single runs every HttpClientConfigurator registered in Koin against one builder
 * before building the client.
 */
package game.hero.initializer.http

import android.app.Application
import android.content.Context
import http.HttpClientConfigurator
import okhttp3.OkHttpClient
import org.koin.core.Koin
import org.koin.dsl.module
import son.ysy.initializer.android.impl.ManyParentInitializer

class OkHttpClientInitializer : ManyParentInitializer<Unit>() {

    /**
     * Set only by onParentResult; create throws if the "koin" result never arrived.
     */
    private lateinit var koin: Koin

    override val id: String = "http"

    override fun create(context: Application) {
        // 配置HTTP客户端
        configureHttpClient(context)
    }

    override fun parentIds(): Sequence<String> =
        sequenceOf("koin", "okHttpConfigurator")

    override fun onParentResult(parentId: String, result: Any) {
        if (parentId == "koin" && result is Koin) {
            koin = result
        }
    }

    private fun createConfigurator(context: Context) = module {
        single<OkHttpClient> {
            OkHttpClient.Builder()
                .apply {
                    // Resolved at the first OkHttpClient lookup, so configurators in modules
                    // loaded after this one are still included.
                    val configurators = getAll<HttpClientConfigurator>()
                    configurators.forEach { configurator ->
                        configurator.configure(
                            this,
                            context,
                            this@single.getKoin()
                        )
                    }
                }
                .build()
        }
    }

    private fun createConfigurators(context: Context) = listOf(
        createConfigurator(context)
    )

    fun configureHttpClient(context: Application) {
        koin.loadModules(createConfigurators(context))
    }
}
