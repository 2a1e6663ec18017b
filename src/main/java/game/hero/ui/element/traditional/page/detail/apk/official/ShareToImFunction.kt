/*
 * Adapts the Fragment extension toShareToIm into an (ImShare) -> Unit function, so it can be
 * passed where a callback is expected; invoke and shareToIm both share from receiver.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import androidx.fragment.app.Fragment
import game.hero.lib.im.entity.ImShare
import share.toShareToIm

internal class ShareToImFunction(private val receiver: Fragment) : Function1<ImShare, Unit> {
    fun shareToIm(imShare: ImShare) {
        return receiver.toShareToIm(imShare)
    }

    override fun invoke(p1: ImShare) {
        shareToIm(p1)
    }
}
