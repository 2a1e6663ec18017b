/*
 * Ties a fragment property to Mavericks so the view model holding ApkDetailState2 is built lazily.
 * provideDelegate runs when the property is declared with `by`. It passes Mavericks the view model
 * class, the state class, the boolean flag unchanged, a key taken from keyClass and the factory
 * function, which Mavericks calls later to create the view model.
 */
package game.hero.ui.element.traditional.page.detail.apk

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import game.hero.ui.holder.impl.detail.apk.ApkDetailState2
import kotlin.Lazy
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Provides the lazy fragment view model whose state is [ApkDetailState2].
 */
internal class ApkDetailStateDelegate<T, VM : MavericksViewModel<ApkDetailState2>>(
    private val viewModelClass: KClass<VM>,
    private val persistState: Boolean,
    private val stateFactory: Function1<MavericksStateFactory<VM, ApkDetailState2>, VM>,
    private val keyClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    /**
     * Returns a Lazy, so no view model is created here, only on the property's first read.
     */
    override operator fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> {
        // The key is keyClass's Java name, such as a.b.Screen, the same string that an
        // ApkDetailStateViewModelFactory built with that class uses.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ApkDetailStateKeyName(keyClass),
            ApkDetailState2::class,
            persistState,
            stateFactory
        )
    }
}
