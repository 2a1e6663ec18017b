/*
 * Epoxy row view that shows one record with a progress bar. It inflates its own binding, hands the
 * base class its label view, and on bindStatus turns a ShowStatus into the bar's fill and colour
 * plus the status text and its colour.
 */
package game.hero.ui.element.traditional.page.record.rv

import android.content.Context
import android.widget.TextView
import com.airbnb.epoxy.ModelView
import game.hero.data.entity.ShowStatus
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemRecordListProgressBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemRecordListProgress(context: Context) :
    BaseRvItemRecordList<RvItemRecordListProgressBinding>(context) {
    override val viewBinding = RvItemRecordListProgressBinding.inflate(inflater, this)

    /**
     * The lookup is deferred until labelView is first read.
     */
    private val labelViewLazy = lazy { viewBinding.tvRvItemRecordListLabel }

    override val labelView: TextView get() = labelViewLazy.value

    private fun setProgress(progress: Float) {
        viewBinding.pvRvItemRecordListProgress.progress = progress
    }

    // Running tasks use the primary colour, all others grey
    private fun setIsIng(ing: Boolean) {
        viewBinding.pvRvItemRecordListProgress.color = if (ing) R.color.colorPrimary else R.color.colorFF999999
    }

    /**
     * The fill comes straight from showStatus.progress. The status text and its colour come from
     * getStatusText and getStatusColor, which this class does not define.
     */
    override fun bindStatus(showStatus: ShowStatus) = viewBinding.run {
        // Only Downloading and Installing count as running; any other ShowStatus subtype gets the
        // grey bar.
        setIsIng(showStatus is ShowStatus.Downloading || showStatus is ShowStatus.Installing)
        setProgress(showStatus.progress)
        tvRvItemRecordListStatus.setTextColor(getStatusColor(showStatus))
        tvRvItemRecordListStatus.setText(getStatusText(showStatus))
    }
}
