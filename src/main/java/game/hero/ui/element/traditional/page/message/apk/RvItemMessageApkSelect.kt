/*
 * Row view for picking an APK, filled from either a local ApkInfo or a SearchApkInfo search
 * result. Both setInfo overloads share the Epoxy prop group "info", so only one of them applies to
 * a given model. Each overload loads the icon and writes the label and version into the same three
 * views. Two callback props split clicks between the whole row and the select button.
 */
package game.hero.ui.element.traditional.page.message.apk

import android.content.Context
import android.view.View
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import game.hero.data.entity.ApkIconInfo
import game.hero.data.entity.ApkInfo
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemMessageApkSelectBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemMessageApkSelect(context: Context) :
    BaseRvItemConstraintLayout<RvItemMessageApkSelectBinding>(context) {

    override val viewBinding: RvItemMessageApkSelectBinding =
        RvItemMessageApkSelectBinding.inflate(inflater, this)

    @ModelProp(group = "info")
    fun setInfo(info: ApkInfo) {
        // Local apps carry a file path, so it is wrapped as ApkIconInfo.Local before loading,
        // while the search overload passes its URL directly.
        loadImage(viewBinding.ivRvItemMessageApkSelectIcon, ApkIconInfo.Local(info.iconPath))
        viewBinding.tvRvItemMessageApkSelectLabel.text = info.label
        viewBinding.tvRvItemMessageApkSelectVersion.text = info.version
    }

    @ModelProp(group = "info")
    fun setInfo(info: SearchApkInfo) {
        loadImage(viewBinding.ivRvItemMessageApkSelectIcon, info.iconUrl)
        viewBinding.tvRvItemMessageApkSelectLabel.text = info.label
        viewBinding.tvRvItemMessageApkSelectVersion.text = info.version
    }

    @CallbackProp
    fun setClick(listener: View.OnClickListener?) {
        setClickListener(this, listener)
    }

    @CallbackProp
    fun setSelectClick(listener: View.OnClickListener?) {
        // Attached to the button alone, so button taps and row taps reach separate listeners.
        setClickListener(viewBinding.btnRvItemMessageApkSelect, listener)
    }
}
