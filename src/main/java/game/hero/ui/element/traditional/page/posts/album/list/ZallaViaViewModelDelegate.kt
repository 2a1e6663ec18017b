package game.hero.ui.element.traditional.page.posts.album.list

import zallavia.ZallaViaState
import androidx.fragment.app.Fragment
import h1.i_2
import h1.k_2
import h1.r_2
import h1.z_2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ZallaViaViewModelDelegate(
    private val viewModelClass: KClass<*>,
    private val forExistingViewModel: Boolean,
    private val viewModelFactory: (r_2) -> z_2,
    private val keyClass: KClass<*>,
) : k_2<Fragment, z_2>() {
    /**
     * The state class here must match the one ZallaViaViewModelFactory uses; the key lambda is
     * read only when the lazy value resolves.
     */
    override fun a(thisRef: Fragment, property: KProperty<*>): Lazy<z_2> {
        return i_2.a.b().a(
            thisRef,
            property,
            viewModelClass,
            { keyClass.java.getName() },
            ZallaViaState::class,
            forExistingViewModel,
            viewModelFactory
        )
    }
}
