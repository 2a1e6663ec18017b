package game.hero.ui.element.traditional.recyclerview.status.staggered

import android.content.Context
import android.view.ViewGroup
import com.airbnb.paris.styles.Style
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullLoading

/** RvItemStatusFullLoading in a staggered grid, where its model makes it span every column. */
class RvItemStatusFullLoadingStaggered(context: Context) : RvItemStatusFullLoading(context) {
    companion object {
        val defaultStyle: Style = StatusFullLoadingStaggeredStyle.Builder()
            .layoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .layoutHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .build()
    }
}
