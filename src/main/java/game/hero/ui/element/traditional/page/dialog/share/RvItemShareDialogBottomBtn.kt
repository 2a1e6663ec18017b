/*
 * A single-button cell for a list: it shows an icon, an optional tint and a text label, and
 * forwards taps to a supplied callback through setClickAction.
 */
package game.hero.ui.element.traditional.page.dialog.share

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemShareDialogBottomBtnBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemShareDialogBottomBtn(context: Context) : BaseRvItemConstraintLayout<RvItemShareDialogBottomBtnBinding>(context) {
    override val viewBinding: RvItemShareDialogBottomBtnBinding =
            RvItemShareDialogBottomBtnBinding.inflate(inflater, this)

    fun setIconRes(@DrawableRes iconRes:Int){viewBinding.ivRvItemDialogShareBtnIcon.setImageResource(iconRes)}
    /**
     * The tint goes onto the drawable that the icon view holds right now, so it only takes effect
     * after setIconRes has set one; a null color id leaves the icon as it is.
     */
    fun setIconTintRes(@ColorRes iconTintRes:Int?){iconTintRes?.apply { viewBinding.ivRvItemDialogShareBtnIcon.drawable?.setTint(context.getColor(iconTintRes)) }}
    fun setBtnTxt(sequence: CharSequence){viewBinding.tvRvItemDialogShareBtnTxt.text=sequence}
    fun setClick(click:(()->Unit)?){this.setClickAction(click)}
}
