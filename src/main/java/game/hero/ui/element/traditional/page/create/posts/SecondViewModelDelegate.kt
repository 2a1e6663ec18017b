/*
 * Delegate provider that, for a fragment property, returns the Lazy from i_2.a.b().a with
 * SecondViewModel fixed as the state class.
 */
package game.hero.ui.element.traditional.page.create.posts

import androidx.fragment.app.Fragment
import h1.i_2
import h1.k_2
import h1.r_2
import h1.z_2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import second.SecondViewModel

internal class SecondViewModelDelegate<VM : z_2<S>, S>(
    private val viewModelClass: KClass<VM>,
    private val keepState: Boolean,
    private val initializer: (r_2<VM, S>) -> VM, private val nameClass: KClass<*>
) :
    k_2<Fragment, VM>() {

    /**
     * Hands over the fragment, the property, the view model class, a SecondViewModelNameProvider
     * over nameClass, keepState and the initializer unchanged.
     */
    override fun a(thisRef: Fragment, property: KProperty<*>): Lazy<VM> =
        i_2.a.b()
            .a(
                thisRef,
                property,
                viewModelClass,
                SecondViewModelNameProvider(nameClass),
                SecondViewModel::class,
                keepState,
                initializer
            )
}
