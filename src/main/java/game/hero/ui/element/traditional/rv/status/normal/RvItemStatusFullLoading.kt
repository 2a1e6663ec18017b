package game.hero.ui.element.traditional.rv.status.normal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.epoxy.VisibilityState
import com.airbnb.paris.styles.Style
import game.hero.ui.element.traditional.R

/**
 * The list-filling loading row shown while the first page loads. Its style (Paris) sets its
 * height; the default fills the list.
 */
open class RvItemStatusFullLoading(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.rv_item_full_status_loading, this)
    }

    /** The spinner runs only while the row is on screen. */
    fun onVisibilityStateChanged(visibilityState: Int) {
        if (visibilityState == VisibilityState.VISIBLE || visibilityState == VisibilityState.INVISIBLE) {
            findViewById<View>(R.id.pbStatusLoading)!!.visibility =
                if (visibilityState == VisibilityState.VISIBLE) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        val defaultStyle: Style = FullLoadingStatusStyle.FullLoadingStatusStyleBuilder()
            .layoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .layoutHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .build()
    }
}
