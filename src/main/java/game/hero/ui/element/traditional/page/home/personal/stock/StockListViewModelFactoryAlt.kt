/*
 * Works like StockListViewModelFactory but builds the view model with ShareState as the state
 * class. It passes a g_2 made from the fragment's activity, l_2.a(fragment) and the fragment, and
 * nameClass's Java name as the key.
 */
package game.hero.ui.element.traditional.page.home.personal.stock

import androidx.fragment.app.Fragment
import h1.f0_2
import h1.g_2
import h1.l_2
import h1.r_2
import h1.z_2
import kotlin.reflect.KClass
import ui.share.im.ShareState

/**
 * Because invoke calls requireActivity, it throws IllegalStateException while the fragment is
 * detached.
 */
class StockListViewModelFactoryAlt(
    private val viewModelClass: KClass<*>,
    private val fragment: Fragment,
    private val nameClass: KClass<*>,
) : (r_2) -> z_2 {

    // The mask 16 leaves the boolean argument at its default value.
    override fun invoke(stateFactory: r_2): z_2 =
        f0_2.c(
            f0_2.a,
            viewModelClass.java,
            ShareState::class.java,
            g_2(fragment.requireActivity(), l_2.a(fragment), fragment),
            nameClass.java.name,
            false,
            stateFactory,
            16,
            null
        )
}
