/*
 * A rounded, light-gray row view used by Epoxy to show one account's avatar, nickname, device and
 * a current-account marker. Epoxy's generated model pushes each prop through the annotated
 * setters, and the whole row is the click target. uid is stored but never displayed.
 */
package game.hero.ui.element.traditional.page.dialog.bind

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.noober.background.drawable.DrawableCreator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemBindPhoneUserBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemBindPhoneUser(context: Context) :
    BaseRvItemConstraintLayout<RvItemBindPhoneUserBinding>(context) {
    /**
     * Inflated with this view as the parent.
     */
    private val binding = RvItemBindPhoneUserBinding.inflate(inflater, this)

    override val viewBinding: RvItemBindPhoneUserBinding
        get() = binding

    /**
     * The annotation goes on the setter, so Epoxy generates a uid prop. Because the field is
     * lateinit, reading it before the model sets it throws.
     */
    @set:ModelProp
    lateinit var uid: String

    init {
        // The 14dp radius is converted to pixels so the corners scale with screen density.
        background = DrawableCreator.Builder()
            .setCornersRadius(SizeUtils.dp2px(14f).toFloat())
            .setSolidColor(ColorUtils.getColor(R.color.colorFFEDEDED))
            .build()
    }

    @ModelProp
    fun setAvatarUrl(info: String) {
        viewBinding.ivDialogBindPhoneUserAvatar.loadImage(info)
    }

    /**
     * CallbackProp allows null, which clears the listener, for example when Epoxy unbinds the
     * view.
     */
    @CallbackProp
    fun setClick(listener: View.OnClickListener?) {
        setClickListener(listener)
    }

    @ModelProp
    fun setNick(info: String) {
        viewBinding.tvDialogBindPhoneUserNick.text = info
    }

    @ModelProp
    fun setDevice(info: String) {
        viewBinding.tvDialogBindPhoneUserDevice.text = info
    }

    @ModelProp
    fun setIsCur(isCur: Boolean) {
        // A false value sets the marker to GONE, so it takes no space in the row.
        viewBinding.tvDialogBindPhoneUserCur.isVisible = isCur
    }
}
