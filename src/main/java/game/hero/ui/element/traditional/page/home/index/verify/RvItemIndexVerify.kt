/*
 * Renders one list row for an APK verification entry as an Epoxy model view whose content comes
 * entirely from its props. setInfo fills the icon, label, package line and size/version line,
 * setTip fills a free-text tip, and setStatus drives the status badge's visibility, colour and
 * text. A click listener, if any, covers the whole row.
 */
package game.hero.ui.element.traditional.page.home.index.verify

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import entity.IndexVerifyInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemIndexVerifyBinding
import game.hero.ui.element.traditional.ext.loadImage
import status.VerifyStatus
import util.SizeFormatter

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemIndexVerify(context: Context) :
    BaseRvItemConstraintLayout<RvItemIndexVerifyBinding>(context) {

    /**
     * Inflated into this layout once at construction; the viewBinding override hands this same
     * instance to the base class, so every setter writes to these views.
     */
    private val binding = RvItemIndexVerifyBinding.inflate(inflater, this)

    @ModelProp
    fun setInfo(info: IndexVerifyInfo) {
        viewBinding.ivRvItemIndexVerify.loadImage(info.icon)
        viewBinding.tvRvItemIndexVerifyLabel.text = info.label
        viewBinding.tvRvItemIndexVerifyPkg.text =
            StringUtils.getString(R.string.string_manager_verify_apk_pkg_format, info.packageName)
        viewBinding.tvRvItemIndexVerifyMore.text =
            StringUtils.getString(R.string.string_manager_verify_apk_more_format,
                SizeFormatter.format(info.size),
                info.versionName)
    }

    @ModelProp
    fun setTip(info: String) {
        viewBinding.tvRvItemIndexVerifyTip.text = info
    }

    @ModelProp
    fun setStatus(info: VerifyStatus) {
        // Empty hides the badge, but the colour and text below are still set, so a later status
        // change only needs to flip visibility back on.
        viewBinding.tvRvItemIndexVerifyStatus.isVisible = info != VerifyStatus.Empty
        // Both when expressions have no else branch, so adding a VerifyStatus value requires a new
        // branch in each; note Passed uses status3 and Failed uses status2.
        val colorRes = when (info) {
            VerifyStatus.Empty -> R.color.color00000000
            VerifyStatus.InProgress -> R.color.colorPrimary
            VerifyStatus.Passed -> R.color.colorFFDC785D
            VerifyStatus.Failed -> R.color.colorFFFC5F5F
        }
        val color = ColorUtils.getColor(colorRes)
        viewBinding.tvRvItemIndexVerifyStatus.setTextColor(color)
        val statusRes = when (info) {
            VerifyStatus.Empty -> R.string.string_common_blank
            VerifyStatus.InProgress -> R.string.string_manager_verify_apk_status1
            VerifyStatus.Passed -> R.string.string_manager_verify_apk_status3
            VerifyStatus.Failed -> R.string.string_manager_verify_apk_status2
        }
        viewBinding.tvRvItemIndexVerifyStatus.setText(statusRes)
    }

    @CallbackProp
    fun setClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    override val viewBinding: RvItemIndexVerifyBinding
        get() = binding
}
