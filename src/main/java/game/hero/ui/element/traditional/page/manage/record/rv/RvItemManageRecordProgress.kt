/*
 * A row with a progress bar for records still under way. bindStatus colors the bar by whether the
 * state counts as active, sets its fill from the state's progress, then applies the shared status
 * color and text.
 */
package game.hero.ui.element.traditional.page.manage.record.rv

import android.content.Context
import android.widget.TextView
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemManageRecordProgressBinding
import app.install.InstallState

class RvItemManageRecordProgress(context: Context) :
    BaseRvItemManageRecord<RvItemManageRecordProgressBinding>(context) {

    private val binding = RvItemManageRecordProgressBinding.inflate(inflater, this)
    override val viewBinding: RvItemManageRecordProgressBinding
        get() = binding

    private val labelLazy by lazy { viewBinding.tvRvItemManageRecordLabel }
    override val labelView: TextView
        get() = labelLazy

    /**
     * Passes a color resource id, not a resolved color int, to setProgressColor.
     */
    private fun setIsIng(isIng: Boolean) {
        val resId = when (isIng) {
            true -> R.color.colorPrimary
            else -> R.color.colorFF999999
        }
        viewBinding.pvRvItemManageRecordProgress.setProgressColor(resId)
    }

    private fun setProgress(p: Float) {
        viewBinding.pvRvItemManageRecordProgress.setProgress(p)
    }

    override fun bindStatus(showStatus: InstallState) {
        // Only Working, Awaiting and RemoveWorking count as active. Paused, for example, draws the
        // bar in colorFF999999.
        setIsIng(showStatus is InstallState.Running.Working || showStatus is InstallState.Pending.Awaiting || showStatus is InstallState.Removing.RemoveWorking)
        // The fill comes straight from InstallState.progress, whatever the state, so a failed
        // state still shows its last value.
        setProgress(showStatus.progress)

        viewBinding.tvRvItemManageRecordStatus.run {
            setTextColor(getStatusColor(showStatus))
            text = getStatusText(showStatus)
        }
    }
}
