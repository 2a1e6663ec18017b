/*
 * A row for finished or extracting records. Besides the shared status text and color, it shows one
 * action button whose visibility and label follow the state. Callers attach the button's action
 * through setBtnClick. Row clicks go through the base setClick.
 */
package game.hero.ui.element.traditional.page.manage.record.rv

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemManageRecordCompleteBinding
import game.hero.ui.element.traditional.ext.setClickListener
import app.install.InstallState

class RvItemManageRecordComplete(context: Context) :
    BaseRvItemManageRecord<RvItemManageRecordCompleteBinding>(context) {

    /**
     * Inflated into this view while the object is being built, so labelLazy and the base binding
     * find their views when first read.
     */
    private val binding = RvItemManageRecordCompleteBinding.inflate(inflater, this)
    override val viewBinding: RvItemManageRecordCompleteBinding
        get() = binding

    private val labelLazy by lazy { viewBinding.tvRvItemManageRecordLabel }

    override val labelView: TextView
        get() = labelLazy

    /**
     * Any text set here is replaced by the next bindStatus call, which always rewrites the button
     * label. Call it after setShowStatus if the text should stay.
     */
    fun setBtnTxt(sequence: CharSequence?) {
        viewBinding.btnRvItemManageRecord.text = sequence
    }

    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemManageRecord.setClickListener(listener)
    }

    override fun bindStatus(showStatus: InstallState) {
        viewBinding.tvRvItemManageRecordStatus.run {
            setTextColor(getStatusColor(showStatus))
            text = getStatusText(showStatus)
        }

        // Only ExtractFailed, Installing and Launch show the button. Every other state, such as
        // Extracting or RemoveDone, makes it INVISIBLE, so it still keeps its space in the layout.
        viewBinding.btnRvItemManageRecord.apply {
            visibility = when (showStatus) {
                is InstallState.Running.Extracting -> View.INVISIBLE
                is InstallState.Running.ExtractFailed -> View.VISIBLE
                is InstallState.Running.Installing -> View.VISIBLE
                is InstallState.Opening.Launch -> View.VISIBLE
                is InstallState.Removing.RemoveDone -> View.INVISIBLE
                else -> View.INVISIBLE
            }
        }
        // The label matches the three visible states. All other states get an empty string, which
        // keeps a hidden button's old text from lingering.
        viewBinding.btnRvItemManageRecord.text = when (showStatus) {
            is InstallState.Running.ExtractFailed -> StringUtils.getString(R.string.string_common_apk_can_extract)
            is InstallState.Running.Installing -> StringUtils.getString(R.string.string_common_apk_can_install)
            is InstallState.Opening.Launch -> StringUtils.getString(R.string.string_common_apk_can_launch)
            else -> ""
        }
    }
}
