/*
 * Builds a view model for a fragment as a function object. invoke pairs viewModelClass with
 * AlbumPostsListState, the fragment's activity and the arguments from l_2.a, and passes them to
 * f0_2.c with keyClass's name as the key and the caller's state factory.
 */
package game.hero.ui.element.traditional.page.posts.album.list

import albumlist.AlbumPostsListState
import androidx.fragment.app.Fragment
import h1.f0_2
import h1.g_2
import h1.l_2
import h1.r_2
import h1.z_2
import kotlin.reflect.KClass

class ZallaViaListViewModelFactory(
    private val viewModelClass: KClass<*>,
    private val fragment: Fragment,
    private val keyClass: KClass<*>,
) : (r_2) -> z_2 {
    override fun invoke(stateFactory: r_2): z_2 {
        // requireActivity throws if the fragment is not attached, so invoke only works while it
        // is.
        val activity = fragment.requireActivity()
        val args = l_2.a(fragment)
        return f0_2.c(
            f0_2.a,
            viewModelClass.java,
            AlbumPostsListState::class.java,
            g_2(activity, args, fragment, null, null, 24, null),
            keyClass.java.getName(),
            false,
            stateFactory,
            16,
            null
        )
    }
}
