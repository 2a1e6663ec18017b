/*
 * Binds a fragment property to a lazily created view model whose state type is fixed to
 * ApkDetailCommentState; the class, flag and factory pass through unchanged, while nameSource is
 * wrapped in ApkCommentDelegateName to supply the key.
 */
package game.hero.ui.element.traditional.page.detail.apk

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.f0_2
import com.airbnb.mvrx.m_2
import com.airbnb.mvrx.n_2
import com.airbnb.mvrx.s_2
import game.hero.ui.holder.impl.detail.apk.ApkDetailCommentState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

// Hands out the lazy view model delegate for ApkDetailCommentState.
class ApkCommentDelegateProvider <VM : f0_2<ApkDetailCommentState>> (
    private val viewModelClass: KClass<out VM>,
    private val flag: Boolean,
    private val stateFactory: (s_2<VM, ApkDetailCommentState>) -> VM,
    private val nameSource: KClass<*>
) : n_2<Fragment, VM> () {
    /**
     * Each call wraps nameSource in a new ApkCommentDelegateName, yet the key string is the same
     * every time: nameSource's JVM name.
     */
    override fun a(
        thisRef: Fragment,
        property: KProperty<*>
    ): Lazy<VM> =
        m_2.a.b().a(
            thisRef,
            property,
            viewModelClass,
            ApkCommentDelegateName(nameSource),
            ApkDetailCommentState::class,
            flag,
            stateFactory
        )
}
