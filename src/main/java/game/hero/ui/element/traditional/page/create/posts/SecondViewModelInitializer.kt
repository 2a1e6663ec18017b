/*
 * Builds a view model by calling f0_2.c with the view model class, SecondViewModel as the state
 * class, a g_2 built from the fragment's activity and the fragment, nameClass's Java name and the
 * given stateFactory.
 */
package game.hero.ui.element.traditional.page.create.posts

import androidx.fragment.app.Fragment
import h1.f0_2
import h1.g_2
import h1.l_2
import h1.r_2
import h1.z_2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import second.SecondViewModel

/**
 * The fragment must be attached when invoke runs, because requireActivity throws
 * IllegalStateException otherwise.
 */
internal class SecondViewModelInitializer<VM : z_2<S>, S>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val nameClass: KClass<*>
) :
    Lambda<VM>(1), (r_2<VM, S>) -> VM {
    // The trailing mask leaves the fifth parameter at its default value.
    override fun invoke(stateFactory: r_2<VM, S>): VM =
        f0_2.c(
            f0_2.a,
            viewModelClass.java,
            SecondViewModel::class.java,
            g_2(fragment.requireActivity(), l_2.a(fragment), fragment),
            nameClass.java.name,
            false,
            stateFactory,
            16,
            null
        )

}
