/*
 * A list cell that acts as the add button in the image grid. setClick forwards a plain action to
 * its background view, and passing null is handed on unchanged.
 */
package game.hero.ui.element.traditional.page.upload.prepare.rv

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkUloadPreparePlusBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemApkUloadPreparePlus @JvmOverloads constructor(
    context: Context
) : BaseRvItemConstraintLayout<RvItemApkUloadPreparePlusBinding>(context) {
    override val viewBinding = RvItemApkUloadPreparePlusBinding.inflate(inflater, this)

    fun setClick(action: (() -> Unit)?) {
        viewBinding.bgRvItemApkUloadPrepareImg.setClickAction(action)
    }
}
