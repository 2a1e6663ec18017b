/*
 * Each tip state carries a string resource id, and zero means there is no tip.
 */
package tip

import game.hero.ui.element.traditional.R

sealed class TipState(private val tipRes: Int) {

    /**
     * This is true only for the two image-size tips, because the three NoTip states pass zero.
     */
    fun hasTip(): Boolean {
        return tipRes != 0
    }

    fun getTipRes(): Int {
        return tipRes
    }

    object NoTipPrimary : TipState(0)

    object NoTipSecondary : TipState(0)

    object NoTipTertiary : TipState(0)

    object BiggestHeightImageTip :
        TipState(R.string.string_common_biggest_height_image)

    object BiggestWidthImageTip :
        TipState(R.string.string_common_biggest_width_image)
}
