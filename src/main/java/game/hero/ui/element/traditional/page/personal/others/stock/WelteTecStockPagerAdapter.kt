/*
 * Gives the stock pager one list fragment per filter, in the order of filters. For example,
 * position 2 creates a fragment with WelteTecStockArgs(Update, userId) under Mavericks.KEY_ARG,
 * where fragmentViewModel can read it.
 */
package game.hero.ui.element.traditional.page.personal.others.stock

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import game.hero.data.entity.personal.PersonalStockFilterParam
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.holder.impl.personal.stock.other.WelteTecStockArgs

/** A user's stock records: all, new to the store, updates. */
class WelteTecStockPagerAdapter(fragment: Fragment, private val userId: String) : BaseFragmentPagerAdapter(fragment) {
    private val filters = listOf(PersonalStockFilterParam.All, PersonalStockFilterParam.Stock, PersonalStockFilterParam.Update)

    override fun getCount() = filters.size

    override fun createFragment(position: Int): Fragment = WelteTecStockListFragment().apply {
        arguments = bundleOf(Mavericks.KEY_ARG to WelteTecStockArgs(filters[position], userId))
    }
}
