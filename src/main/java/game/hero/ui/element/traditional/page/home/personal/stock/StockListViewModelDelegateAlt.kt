/*
 * Works like StockListViewModelDelegate but passes ShareState as the state class. When the
 * delegated property is read, it forwards the fragment, the property, the view-model class, a
 * lambda giving nameClass's Java name, the persistence flag and the factory to i_2.a.b().a, and
 * returns the resulting Lazy.
 */
package game.hero.ui.element.traditional.page.home.personal.stock

import androidx.fragment.app.Fragment
import h1.i_2
import h1.k_2
import h1.r_2
import h1.z_2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import ui.share.im.ShareState

class StockListViewModelDelegateAlt(
    private val viewModelClass: KClass<*>,
    private val isPersistent: Boolean,
    private val factory: (r_2) -> z_2,
    private val nameClass: KClass<*>,
) : k_2<Fragment, z_2>() {
    override fun a(
        thisRef: Fragment,
        property: KProperty<*>
    ): Lazy<z_2> {
        return i_2.a.b().a(
            thisRef,
            property,
            viewModelClass,
            { nameClass.java.name },
            ShareState::class,
            isPersistent,
            factory
        )
    }
}
