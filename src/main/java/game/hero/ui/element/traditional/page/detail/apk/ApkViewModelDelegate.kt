/*
 * Ties a fragment property to Mavericks so the view model holding ApkViewModel is built lazily.
 * provideDelegate runs when the property is declared with `by`. It passes Mavericks the view model
 * class, the state class, the boolean flag unchanged, a key from keyClass and the factory, which
 * Mavericks calls on first access.
 */
package game.hero.ui.element.traditional.page.detail.apk

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import game.hero.ui.holder.impl.apk.ApkViewModel
import kotlin.Lazy
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Provides the lazy fragment view model whose state is [ApkViewModel].
 */
internal class ApkViewModelDelegate<T, VM : MavericksViewModel<ApkViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val persistState: Boolean,
    private val stateFactory: Function1<MavericksStateFactory<VM, ApkViewModel>, VM>,
    private val keyClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    /**
     * Returns a Lazy, so no view model exists until the property is first read.
     */
    override operator fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> {
        // The key is keyClass's Java name, such as a.b.Screen, so two properties built with the
        // same keyClass resolve to one stored instance.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ApkViewModelKeyName(keyClass),
            ApkViewModel::class,
            persistState,
            stateFactory
        )
    }
}
