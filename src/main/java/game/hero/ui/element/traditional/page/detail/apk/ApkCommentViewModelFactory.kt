/*
 * Turns a state factory into a view model for ApkDetailCommentState by forwarding it, with the
 * view model and state classes, to k0_2.a_4.c. The boolean passed there is always false, whereas
 * the delegate providers take theirs from the caller.
 */
package game.hero.ui.element.traditional.page.detail.apk

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksExtensionsKt
import com.airbnb.mvrx.f0_2
import com.airbnb.mvrx.i_2
import com.airbnb.mvrx.k0_2
import com.airbnb.mvrx.s_2
import game.hero.ui.holder.impl.detail.apk.ApkDetailCommentState
import kotlin.reflect.KClass

// Builds the view model for ApkDetailCommentState in the fragment's context, keyed by the name of nameSource.
class ApkCommentViewModelFactory <VM : f0_2<ApkDetailCommentState>> (
    private val viewModelClass: KClass<out VM>,
    private val thisFragment: Fragment,
    private val nameSource: KClass<*>
) : (s_2<VM, ApkDetailCommentState>) -> VM {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this must
     * run only after attachment.
     */
    override fun invoke(stateFactory: s_2<VM, ApkDetailCommentState>): VM =
        k0_2.a_4.c(
            viewModelClass.java,
            ApkDetailCommentState::class.java,
            i_2(
                thisFragment.requireActivity(),
                MavericksExtensionsKt.a(thisFragment),
                thisFragment
            ),
            nameSource.java.name,
            false,
            stateFactory
        )
}
