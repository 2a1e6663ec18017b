/*
 * Epoxy row view that adds a reserve button to the app-info layout of its base class. The reserved
 * flag sets both the button's label and whether it can be pressed. A separate callback prop
 * attaches the click listener, so the generated model can set state and listener independently. It
 * also supplies the publish-time text for the base class.
 */
package game.hero.ui.element.traditional.page.common.apk.item

import apk.ApkInfo
import android.content.Context
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemApkInfoReserveBinding
import game.hero.ui.element.traditional.ext.bindClick
import game.hero.ui.element.traditional.util.FormatUtils

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemApkInfoReserve(context: Context) :
    BaseRvItemApkInfo<RvItemApkInfoReserveBinding>(context) {
    override val viewBinding: RvItemApkInfoReserveBinding =
        RvItemApkInfoReserveBinding.inflate(inflater, this)


    @ModelProp
    fun setReserveStatus(reserved: Boolean) {
        with(viewBinding.btnItemApkInfoReserve) {
            // Once reserved, the button is disabled so it cannot be pressed again.
            isEnabled = !reserved
            setText(
                if (reserved) {
                    R.string.string_common_reserve_status_yes
                } else {
                    R.string.string_common_reserve_status_no
                }
            )
        }
    }


    @CallbackProp
    fun setReserveClick(listener: OnClickListener?) {
        viewBinding.btnItemApkInfoReserve.bindClick(listener)
    }

    override fun formatPubTime(info: ApkInfo): String {
        // A zero timestamp is treated as unset and shown with the placeholder string instead of a
        // formatted date.
        return if (info.pubTime == 0L) {
            StringUtils.getString(R.string.string_item_apk_more_pub_time_none)
        } else {
            StringUtils.getString(
                R.string.string_item_apk_more_pub_time,
                FormatUtils.formatTimestamp(info.pubTime, FormatUtils.defaultFormat())
            )
        }
    }

}
