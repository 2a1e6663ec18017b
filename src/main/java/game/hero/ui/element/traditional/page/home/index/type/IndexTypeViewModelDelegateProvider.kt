/*
 * Builds the Lazy view model for a Fragment property by forwarding the fragment, the property, the
 * requested class and the constructor settings to a shared factory call.
 */
package game.hero.ui.element.traditional.page.home.index.type

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.m_2
import com.airbnb.mvrx.n_2
import game.hero.ui.holder.impl.type.filter.TypeFilterState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import o4.l_2

class IndexTypeViewModelDelegateProvider<ViewModelClass : Any>(
    private val viewModelClass: KClass<ViewModelClass>,
    private val crossFragment: Boolean,
    private val keyFactory: l_2,
    private val stateClass: KClass<*>
): n_2<Fragment, ViewModelClass>() {
    override fun a(
        thisRef: Fragment,
        property: KProperty<*>,
    ): Lazy<ViewModelClass> {
        // The name supplier uses stateClass, not viewModelClass, while the state type passed stays
        // TypeFilterState whatever stateClass is.
        return m_2.a.b().a(
            thisRef,
            property,
            viewModelClass,
            { stateClass.java.name },
            TypeFilterState::class,
            crossFragment,
            keyFactory,
        )
    }
}
