/*
 * Registers a DNS resolver and a Retrofit-built DnsApi in Koin once the parents with ids util,
 * koin and retrofit have run. onParentResult keeps the Koin instance from the koin parent, and
 * initialize then loads the module into it, so that result has to arrive before initialize.
 */
package game.hero.lib.dns.initializer

import android.app.Application
import dns.AppDns
import dns.DnsApi
import okhttp3.Dns
import org.koin.core.Koin
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import son.ysy.initializer.android.impl.ManyParentInitializer

class DnsInitializer : ManyParentInitializer() {

    private lateinit var koin: Koin
    override val id = "AwsDns"
    override val enabled = true

    override val parentIds: Sequence<String>
        get() = sequenceOf("util", "koin", "retrofit")

    override fun onParentResult(parentId: String, result: Any) {
        when(parentId) {
            "koin" -> {
                // Any other result type or parent is ignored; koin then stays unset, and initKoin
                // throws on the lateinit access.
                if (result is Koin) {
                    koin = result
                }
            }
        }
    }

    override fun initialize(application: Application) {
        initKoin(application)
    }

    fun initKoin(context: Application) {
        koin.loadModules(
            listOf(
                module {
                    single { AppDns() } bind Dns::class
                    single {
                        get<Retrofit>()
                            .create(DnsApi::class.java)
                    }
                }
            )
        )
    }
}
