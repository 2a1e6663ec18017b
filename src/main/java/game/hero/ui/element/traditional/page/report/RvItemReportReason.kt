/*
 * One row of the reason list, with the reason text, a status icon that shows only when the row is
 * checked, and a click callback that the list assigns to each row.
 */
package game.hero.ui.element.traditional.page.report

import android.content.Context
import android.view.View
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemReportApkReasonBinding
import game.hero.ui.element.traditional.ext.setClickListener

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemReportReason(context: Context) :
    BaseRvItemConstraintLayout<RvItemReportApkReasonBinding>(context) {

    override val viewBinding: RvItemReportApkReasonBinding =
        RvItemReportApkReasonBinding.inflate(inflater, this)

    @ModelProp
    fun setReason(info: String) {
        viewBinding.tvRvItemReportApkReason.text = info
    }

    @ModelProp
    fun setChecked(checked: Boolean) {
        // GONE rather than INVISIBLE, so the unchecked icon takes no space in the row.
        viewBinding.ivRvItemReportApkReasonStatus.visibility =
            if (checked) View.VISIBLE else View.GONE
    }

    @CallbackProp
    fun setClick(onClickListener: View.OnClickListener?) {
        // The listener may be null and is passed on as given.
        setClickListener(onClickListener)
    }

}
