/*
 * Supplies four pager pages, each a stock list fragment whose filter is picked from its tab
 * position.
 */
package game.hero.ui.element.traditional.page.home.personal.stock

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import game.hero.data.entity.personal.PersonalStockFilterParam
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter

class HomePersonalStockAdapter(
  fragment: Fragment
) : BaseFragmentPagerAdapter(fragment) {

  // ----------------------------------------------------- //
  // Override to [BaseFragmentPagerAdapter]
  // ----------------------------------------------------- //

  override fun getCount() = 4

  /**
   * Position 0, and any position outside 1 to 3, falls to All, so tab order and this mapping must
   * change together.
   */
  override fun createFragment(position: Int): HomePersonalStockListFragment {
    return HomePersonalStockListFragment().apply {
      // Storing the filter under Mavericks.KEY_ARG lets the fragment's Mavericks state receive it
      // as its argument.
      arguments = bundleOf(
        Mavericks.KEY_ARG to when (position) {
          1 -> PersonalStockFilterParam.Stock
          2 -> PersonalStockFilterParam.Update
          3 -> PersonalStockFilterParam.Backup
          else -> PersonalStockFilterParam.All
        }
      )
    }
  }

}
