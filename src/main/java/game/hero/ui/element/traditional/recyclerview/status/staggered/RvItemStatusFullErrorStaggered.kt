package game.hero.ui.element.traditional.recyclerview.status.staggered

import android.content.Context
import android.view.ViewGroup
import com.airbnb.paris.styles.Style
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullError

/** RvItemStatusFullError in a staggered grid, where its model makes it span every column. */
class RvItemStatusFullErrorStaggered(context: Context) : RvItemStatusFullError(context) {
    companion object {
        val defaultStyle: Style = StatusFullErrorStaggeredStyle.Builder()
            .layoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .layoutHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .build()
    }
}
