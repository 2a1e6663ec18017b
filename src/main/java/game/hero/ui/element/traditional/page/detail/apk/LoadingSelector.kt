/*
 * Reads a Boolean-typed c_2 out of ApkDetailState2 through its e(); no other state is read.
 */
package game.hero.ui.element.traditional.page.detail.apk

import com.airbnb.mvrx.c_2
import game.hero.ui.holder.impl.detail.apk.ApkDetailState2

internal object LoadingSelector : (ApkDetailState2) -> c_2<Boolean> {
    override fun invoke(it: ApkDetailState2): c_2<Boolean> = it.e()
}
