package game.hero.ui.element.traditional.rv.status.normal

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import game.hero.ui.element.traditional.R

/** The footer row shown when a later page fails: its tip, and a click on it retries. */
open class RvItemStatusError(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.rv_item_status_error, this)
    }

    fun setTip(tip: CharSequence?) {
        findViewById<TextView>(R.id.tvStatusTip)!!.text = tip
    }

    fun setRetryClick(retryClick: (() -> Unit)?) {
        setOnClickListener(retryClick?.let { click -> OnClickListener { click() } })
    }
}
