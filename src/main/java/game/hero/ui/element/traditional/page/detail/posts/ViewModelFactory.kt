/*
 * Builds a z_2 for a Fragment: it gathers the host activity and l_2.a(fragment) into a g_2
 * context, then passes that, ShareTextState as the state class, nameClass's JVM name, false and
 * the given stateFactory to f0_2.c.
 */
package game.hero.ui.element.traditional.page.detail.posts

import androidx.fragment.app.Fragment
import app.ui.sharetext.ShareTextState
import kotlin.reflect.KClass
import h1.g_2
import h1.l_2
import h1.z_2
import h1.f0_2
import h1.r_2

class ViewModelFactory(
    private val viewModelClass: KClass<*>,
    private val fragment: Fragment,
    private val nameClass: KClass<*>
) : Function1<r_2, z_2>{

    override fun invoke(stateFactory: r_2): z_2 {
        //-->activity获取Activity
        val activity = fragment.requireActivity()
        val holder = l_2.a(fragment)
        val viewModelContext = g_2(activity, holder, fragment)
        return f0_2.c(
            viewModelClass.java,
            ShareTextState::class.java,
            viewModelContext,
            nameClass.java.name,
            false,
            stateFactory
        )
    }

}
