/*
 * Epoxy row view for an update record. setInfo fills the icon, the label and a one-line status
 * summary from a RecordUpdateInfo, and setBtnClick wires the update button. showStatus is only
 * stored as a model prop; nothing in this class reads it.
 */
package game.hero.ui.element.traditional.page.record.rv

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import game.hero.data.entity.ShowStatus
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemRecordListUpdateBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setOnClick
import game.hero.ui.element.traditional.util.DurationFormatter
import game.hero.ui.holder.impl.record.update.RecordUpdateInfo

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemRecordListUpdate(context: Context) : BaseRvItemConstraintLayout<RvItemRecordListUpdateBinding>(context) {
    override val viewBinding = RvItemRecordListUpdateBinding.inflate(inflater, this)

    /**
     * Because it is lateinit, reading it before Epoxy sets the prop throws
     * UninitializedPropertyAccessException.
     */
    @ModelProp
    lateinit var showStatus: ShowStatus

    /**
     * The lint check is suppressed because the status line is built by string templating rather
     * than from a resource.
     */
    @SuppressLint("SetTextI18n")
    @ModelProp
    fun setInfo(info: RecordUpdateInfo) = viewBinding.run {
        ivRvItemRecordListIcon.loadImage(info.item.icon)
        tvRvItemRecordListLabel.setText(info.item.label)
        // With old status X and new status Y this shows "X->Y(", then the formatted duration, then
        // ")".
        tvRvItemRecordListStatus.text =
            "${info.oldStatus}->${info.newStatus}(${DurationFormatter.format(info.duration)})"
    }

    /**
     * As a callback prop, Epoxy may pass null here, for example when the model is unbound.
     */
    @CallbackProp
    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemRecordListUpdate.setOnClick(listener)
    }
}
