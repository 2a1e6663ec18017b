/*
 * Supplies a lazily created z_2 for a Fragment property by handing everything to i_2.b().a: the
 * view model class, a name provider built from nameClass, PageState as the state class, the
 * existing-view-model flag and the factory.
 */
package game.hero.ui.element.traditional.page.detail.posts

import androidx.fragment.app.Fragment
import h1.i_2
import h1.k_2
import h1.r_2
import h1.z_2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import pagestate.PageState

class ViewModelDelegate(
    private val viewModelClass: KClass<*>,
    private val forExistingViewModel: Boolean,
    private val viewModelFactory: (r_2) -> z_2,
    private val nameClass: KClass<*>
) : k_2<Fragment,z_2>(){

    override fun a(
        thisRef: Fragment,
        property: KProperty<*>
    ): kotlin.Lazy<z_2>{
        // A fresh ViewModelNameProvider is built on each call, yielding nameClass's JVM name.
        return i_2.b().a(
            thisRef,
            property,
            viewModelClass,
            ViewModelNameProvider(nameClass),
            PageState::class,
            forExistingViewModel,
            viewModelFactory
        )
    }

}
