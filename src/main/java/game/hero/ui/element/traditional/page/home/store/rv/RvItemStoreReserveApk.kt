/*
 * A store list row for an app that can be reserved. It is built on BaseRvItemStoreSimpleApk,
 * inflates its own binding, and lets the caller set the reserve button's label and its click
 * handler.
 */
package game.hero.ui.element.traditional.page.home.store.rv

import android.content.Context
import android.view.View
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemStoreReserveApkBinding
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemStoreReserveApk @JvmOverloads constructor(context: Context) :
    BaseRvItemStoreSimpleApk<RvItemStoreReserveApkBinding>(
        context
    ) {

    override val viewBinding: RvItemStoreReserveApkBinding =
        RvItemStoreReserveApkBinding.inflate(
            inflater,
            this
        )


    /**
     * True selects string_common_reserve_status_yes and false selects
     * string_common_reserve_status_no. This changes only the label, not what a click on the button
     * does.
     */
    fun setHasReserved(isReserved: Boolean) {
        viewBinding.btnRvItemStoreReserveApk.setText(
            if (isReserved) {
                R.string.string_common_reserve_status_yes
            } else {
                R.string.string_common_reserve_status_no
            }
        )
    }

    /**
     * The listener goes on the same button whose label setHasReserved sets, so the caller decides
     * what a tap does in each state.
     */
    fun setReserveClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemStoreReserveApk.setClickListener(listener)
    }

}
