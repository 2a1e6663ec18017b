/*
 * Supplies two pages, each a new ApkTypeFilterFragment given a boolean under the Mavericks
 * argument key.
 */
package game.hero.ui.element.traditional.page.type.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter2

class ApkTypeFilterPagerAdapter(fragment: Fragment) : BaseFragmentPagerAdapter2(fragment) {

  override fun getItemCount(): Int = 2

  override fun createFragment(position: Int): Fragment =
    ApkTypeFilterFragment().apply {
      // Position 0 gets true (game types); position 1 gets false (app types).
      arguments = bundleOf("mavericks:arg" to (position == 0))
    }
}
