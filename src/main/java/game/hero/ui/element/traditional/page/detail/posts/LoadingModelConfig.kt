/*
 * Sets a FullLoadingStatusStyleBuilder's layout height to b_2.i(900f), the same call
 * ErrorModelConfig makes for the error style.
 */
package game.hero.ui.element.traditional.page.detail.posts

import com.blankj.utilcode.util.b_2
import game.hero.ui.element.traditional.rv.status.normal.FullLoadingStatusStyle.FullLoadingStatusStyleBuilder

internal object LoadingModelConfig : Function1<FullLoadingStatusStyleBuilder, Unit> {
    override fun invoke(it: FullLoadingStatusStyleBuilder) {
        it.layoutHeight(b_2.i(900f))
    }
}
