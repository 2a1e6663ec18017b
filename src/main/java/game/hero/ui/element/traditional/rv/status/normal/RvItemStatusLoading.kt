package game.hero.ui.element.traditional.rv.status.normal

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.VisibilityState
import game.hero.ui.element.traditional.R

/**
 * The footer row shown while a later page loads, or when binding it should load the next one
 * (preloadData).
 */
open class RvItemStatusLoading(context: Context) : FrameLayout(context) {

    var preloadData: Boolean = false

    init {
        inflate(context, R.layout.rv_item_status_loading, this)
    }

    /** The spinner runs only while the row is on screen. */
    fun onVisibilityStateChanged(visibilityState: Int) {
        if (visibilityState == VisibilityState.VISIBLE || visibilityState == VisibilityState.INVISIBLE) {
            findViewById<View>(R.id.pbStatusLoading)!!.visibility =
                if (visibilityState == VisibilityState.VISIBLE) View.VISIBLE else View.INVISIBLE
        }
    }
}
