/*
 * Builds the Lazy behind a Fragment property by passing i_2.a.b().a the fragment, the property and
 * the view-model class. It also passes a ViewModelNameProvider for the name class,
 * FirstViewModelState's class, the shared flag and the initializer.
 */
package game.hero.ui.element.traditional.page.create.course

import androidx.fragment.app.Fragment
import c1.i_2
import c1.k_2
import c1.r_2
import c1.y_2
import firstviewmodel.FirstViewModelState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class ViewModelDelegate(
    private val viewModelClass: KClass<*>,
    private val shared: Boolean,
    private val initializer: (r_2) -> y_2,
    private val viewModelNameClass: KClass<*>
) : k_2<Fragment, y_2>() {
    override fun a(thisRef: Fragment, property: KProperty<*>): Lazy<y_2> {
        // The name provider yields viewModelNameClass's JVM name, the same string ViewModelFactory
        // hands to e0_2.c.
        return i_2.a.b().a(
            thisRef, property, viewModelClass, ViewModelNameProvider(viewModelNameClass),
            FirstViewModelState::class, shared, initializer
        )
    }
}
