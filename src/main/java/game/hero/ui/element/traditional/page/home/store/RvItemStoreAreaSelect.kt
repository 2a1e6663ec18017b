/*
 * Draws one row of the area list: an icon, a full area name and a check mark. The caller sets the
 * area with setParam, marks the current one with setIsCur, and attaches a click handler with
 * setClick.
 */
package game.hero.ui.element.traditional.page.home.store

import android.content.Context
import android.view.View
import game.hero.data.repository.store.StoreAreaParam
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemStoreAreaSelectBinding
import game.hero.ui.element.traditional.ext.setClickListener
import personal.StoreAreaRes

class RvItemStoreAreaSelect(context: Context) :
    BaseRvItemConstraintLayout<RvItemStoreAreaSelectBinding>(context = context) {

    override val viewBinding: RvItemStoreAreaSelectBinding = RvItemStoreAreaSelectBinding.inflate(
        inflater, this
    )

    fun setClick(listener: View.OnClickListener?) {
        setClickListener(listener = listener)
    }

    fun setIsCur(isCur: Boolean) {
        viewBinding.ivRvItemStoreAreaSelected.visibility = if (isCur) VISIBLE else GONE
        // The current area's row is made unclickable, so picking the area already chosen triggers
        // nothing.
        isClickable = isCur.not()
    }

    fun setParam(info: StoreAreaParam) {
        viewBinding.ivRvItemStoreAreaSelectIcon.setImageResource(StoreAreaRes.iconResOf(info))
        // Uses the full name, while the search bar uses StoreAreaRes.shortNameOf for the same
        // area.
        viewBinding.tvRvItemStoreAreaSelect.text = StoreAreaRes.nameOf(info)
    }
}
