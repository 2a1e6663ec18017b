/*
 * Builds a view model from a state factory by calling f0_2.c. It passes the view-model class,
 * ShareTextState as the state class, a g_2 made from the fragment's activity, l_2.a(fragment) and
 * the fragment, and nameClass's Java name as the key.
 */
package game.hero.ui.element.traditional.page.home.personal.stock

import androidx.fragment.app.Fragment
import h1.f0_2
import h1.g_2
import h1.l_2
import h1.r_2
import h1.z_2
import kotlin.reflect.KClass
import app.ui.sharetext.ShareTextState

/**
 * requireActivity throws IllegalStateException if invoke runs before the fragment is attached, so
 * call this only once the fragment has an activity.
 */
class StockListViewModelFactory(
    private val viewModelClass: KClass<*>,
    private val fragment: Fragment,
    private val nameClass: KClass<*>,
) : (r_2) -> z_2 {

    // The mask 16 leaves the boolean argument at its default value.
    override fun invoke(stateFactory: r_2): z_2 =
        f0_2.c(
            f0_2.a,
            viewModelClass.java,
            ShareTextState::class.java,
            g_2(fragment.requireActivity(), l_2.a(fragment), fragment),
            nameClass.java.name,
            false,
            stateFactory,
            16,
            null
        )
}
