/*
 * Configures a FullErrorStatusStyleBuilder by setting its layout height to b_2.i(900f), the same
 * call LoadingModelConfig makes for the loading style.
 */
package game.hero.ui.element.traditional.page.detail.posts

import com.blankj.utilcode.util.b_2
import game.hero.ui.element.traditional.rv.status.normal.FullErrorStatusStyle.FullErrorStatusStyleBuilder

internal object ErrorModelConfig : Function1<FullErrorStatusStyleBuilder, Unit> {
    override fun invoke(it: FullErrorStatusStyleBuilder) {
        it.layoutHeight(b_2.i(900f))
    }
}
