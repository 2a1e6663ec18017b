/*
 * Binds a fragment property to a lazily created view model with ApkSubViewModel as its state type;
 * the class, flag and factory pass through unchanged, while nameSource is wrapped in
 * ApkSubViewModelDelegateName.
 */
package game.hero.ui.element.traditional.page.detail.apk

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.f0_2
import com.airbnb.mvrx.m_2
import com.airbnb.mvrx.n_2
import com.airbnb.mvrx.s_2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import viewstate.ApkSubViewModel

// Hands out the lazy view model delegate for ApkSubViewModel.
class ApkSubViewModelDelegateProvider <VM : f0_2<ApkSubViewModel>>(
    private val viewModelClass: KClass<out VM>,
    private val flag: Boolean,
    private val stateFactory: (s_2<VM, ApkSubViewModel>) -> VM,
    private val nameSource: KClass<*>
) : n_2<Fragment, VM>() {

    /**
     * A fresh ApkSubViewModelDelegateName per call still yields one key every time: nameSource's
     * JVM name.
     */
    override fun a(
        thisRef: Fragment,
        property: KProperty<*>
    ): Lazy<VM> =
        m_2.a.b().a(
            thisRef,
            property,
            viewModelClass,
            ApkSubViewModelDelegateName(nameSource),
            ApkSubViewModel::class,
            flag,
            stateFactory
        )
}
