/*
 * Supplies the fragments for the square pager, with the count fixed by the caller: with 1 only
 * SquareFindFrag appears, and with 2 LorvoLiaFrag is added at position 1.
 */
package game.hero.ui.element.traditional.page.home.square

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.page.home.square.find.SquareFindFrag
import game.hero.ui.element.traditional.page.home.square.verify.LorvoLiaFrag

class LanriVexPagerAdapter(fragment: Fragment, private val itemCount: Int) :
    BaseFragmentPagerAdapter(fragment) {

    override fun createFragment(position: Int): BaseBindingFrag<out ViewBinding> {
        // Every position other than 1 yields SquareFindFrag, and each call builds a new instance.
        val item: BaseBindingFrag<out ViewBinding> = if (position == 1) LorvoLiaFrag() else SquareFindFrag()
        return item
    }

    override fun getItemCount(): Int {
        return itemCount
    }
}
