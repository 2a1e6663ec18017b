/*
 * Binds an ApkDetailVM into a two-argument function that passes a CSDKSession and a string on to
 * sendShareToIm.
 */
package game.hero.ui.element.traditional.page.detail.apk

import com.lanritra.api.CSDKSession
import game.hero.ui.holder.impl.detail.apk.ApkDetailVM

private class ApkDetailFragmentSendShareToIm(private val vm: ApkDetailVM) : (CSDKSession, String) -> Unit {
    /**
     * The arguments keep their order, with p0 the session and p1 the string.
     */
    override fun invoke(p0: CSDKSession, p1: String) = invokeSendShareToIm(p0, p1)

    fun invokeSendShareToIm(p0: CSDKSession, p1: String) = vm.sendShareToIm(p0, p1)
}
