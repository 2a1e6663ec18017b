/*
 * Supplies the SDK instance by calling CSDK.getInstance() on every invocation.
 */
package game.hero.lib.im

import com.lanritra.api.listener.CSDK

internal object CsdkInstanceSupplier : () -> CSDK {
    override fun invoke(): CSDK = CSDK.getInstance()
}
