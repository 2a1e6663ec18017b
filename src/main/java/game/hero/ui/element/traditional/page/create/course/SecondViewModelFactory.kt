/*
 * Function from r_2 to y_2 that calls e0_2.c with the view-model class and SecondViewModelState's
 * class. It also passes a g_2 built from the fragment's activity, l_2.a(fragment) and the
 * fragment, the name class's JVM name, and the given r_2.
 */
package game.hero.ui.element.traditional.page.create.course

import androidx.fragment.app.Fragment
import c1.e0_2
import c1.g_2
import c1.l_2
import c1.r_2
import c1.y_2
import secondviewmodel.SecondViewModelState
import kotlin.reflect.KClass

internal class SecondViewModelFactory(
    private val viewModelClass: KClass<*>,
    private val fragment: Fragment,
    private val viewModelNameClass: KClass<*>
) : (r_2) -> y_2 {
    override fun invoke(stateFactory: r_2): y_2 {
        return e0_2.c(
            e0_2.a,
            viewModelClass.java,
            SecondViewModelState::class.java,
            g_2(
                fragment.requireActivity(),
                l_2.a(fragment),
                fragment
            ),
            viewModelNameClass.java.name,
            false,
            stateFactory,
            16,
            null
        )
    }
}
