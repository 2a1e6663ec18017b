/*
 * Turns an r_2 initial state factory into a z_2 for ManageUploadRecordVM. It packs the fragment's
 * activity, the l_2.a value for the fragment and the fragment itself into a g_2 context, which
 * goes to f0_2.c with the state class and a key.
 */
package game.hero.ui.element.traditional.page.manage.record.upload

import androidx.fragment.app.Fragment
import app.upload.ManageUploadRecordUSList
import app.upload.ManageUploadRecordVM
import h1.f0_2
import h1.g_2
import h1.l_2
import h1.r_2
import h1.z_2
import kotlin.reflect.KClass

/** Creates the upload record view model scoped to the hosting activity. */
class UploadStateFactory(private val viewModelClass: KClass<ManageUploadRecordVM>,
                         private val fragment: Fragment,
                         private val keyClass: KClass<ManageUploadRecordVM>) : (r_2) -> z_2 {
    override fun invoke(stateFactory: r_2): z_2 {
        val viewModelJavaClass = viewModelClass.java
        // requireActivity throws IllegalStateException when the fragment is detached, so invoke
        // must run while it is attached.
        val activity = fragment.requireActivity()
        val args = l_2.a(fragment)
        val viewModelContext = g_2(activity, args, fragment)
        return f0_2.c(
            viewModelJavaClass, ManageUploadRecordUSList::class.java, viewModelContext, keyClass.java.name, initialStateFactory = stateFactory
        )
    }
}
