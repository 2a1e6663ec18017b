/*
 * Names AwsDns, the id DnsInitializer declares, as its single parent, then starts a DnsPinger
 * built from the application, running on the context that dispatcher returns.
 */
package game.hero.lib.dns.initializer

import android.app.Application
import dns.DnsPinger
import gx.b_2
import kotlinx.coroutines.Dispatchers
import son.ysy.initializer.android.impl.SingleParentInitializer
import kotlin.coroutines.CoroutineContext

class PingInitializer : SingleParentInitializer() {

    private val pingId = "AwsDns"
    private val pingContext: CoroutineContext = Dispatchers.c()

    override fun dispatcher(): CoroutineContext = pingContext

    override fun parentId() = pingId

    override fun initialize(application: Application) {
        ping(application)
    }

    fun ping(context: Application) {
        DnsPinger(b_2.a(context)).start()
    }
}
