package helper

import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R

/** The toast after a reservation was toggled: reserved, or the reservation cancelled. */
object ReserveTip {
    fun show(reserved: Boolean) = ToastUtils.showShort(
        if (reserved) R.string.string_common_reserve_status_yes else R.string.string_common_reserve_cancel_success
    )
}
