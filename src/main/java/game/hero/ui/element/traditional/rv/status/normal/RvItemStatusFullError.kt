package game.hero.ui.element.traditional.rv.status.normal

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.paris.styles.Style
import game.hero.ui.element.traditional.R

/**
 * The list-filling error row shown when the first page fails: its tip, and a click anywhere on
 * it retries. Its style (Paris) sets its height; the default fills the list.
 */
open class RvItemStatusFullError(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.rv_item_full_status_error, this)
    }

    fun setTip(tip: CharSequence?) {
        findViewById<TextView>(R.id.tvStatusTip)!!.text = tip
    }

    fun setRetryClick(retryClick: (() -> Unit)?) {
        setOnClickListener(retryClick?.let { click -> OnClickListener { click() } })
    }

    companion object {
        val defaultStyle: Style = FullErrorStatusStyle.FullErrorStatusStyleBuilder()
            .layoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .layoutHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .build()
    }
}
