/*
 * Supplies the ApkBtnStatusViewModel property delegate. Its method a, required by k_2, forwards
 * the owning fragment, the property, the view model class, a key lambda, the state class, the
 * retain flag and the state factory to the object from i_2.b(), and returns the Lazy it yields.
 */
package game.hero.ui.element.traditional.page.manage.record.upload

import androidx.fragment.app.Fragment
import game.hero.ui.holder.impl.apk.ApkBtnStatusState
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import h1.i_2
import h1.k_2
import h1.r_2
import h1.z_2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/** Provides the lazily created apk button status view model, keyed by its class name. */
class ApkStatusViewModelDelegate(private val viewModelClass: KClass<ApkBtnStatusViewModel>,
                                 private val retainState: Boolean,
                                 private val stateFactory: (r_2) -> z_2,
                                 private val keyClass: KClass<ApkBtnStatusViewModel>) : k_2<Fragment, ApkBtnStatusViewModel>() {
    override fun a(thisRef: Fragment, property: KProperty<*>): Lazy<ApkBtnStatusViewModel> {
        // The key is passed as a lambda, so keyClass's Java name is computed only when that lambda
        // is invoked.
        return i_2.b().a(
            thisRef, property, viewModelClass, { keyClass.java.name }, ApkBtnStatusState::class, retainState, stateFactory
        )
    }
}
