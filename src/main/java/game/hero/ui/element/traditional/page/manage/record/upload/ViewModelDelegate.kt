/*
 * Supplies the ManageUploadRecordVM property delegate. Its method a forwards the fragment, the
 * property, the view model class, a key lambda, the state class, the retain flag and the state
 * factory to i_2.b().a, and returns the resulting Lazy.
 */
package game.hero.ui.element.traditional.page.manage.record.upload

import androidx.fragment.app.Fragment
import app.upload.ManageUploadRecordUSList
import app.upload.ManageUploadRecordVM
import h1.i_2
import h1.k_2
import h1.r_2
import h1.z_2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/** Provides the lazily created upload record view model, keyed by its class name. */
class ViewModelDelegate(private val viewModelClass: KClass<ManageUploadRecordVM>,
                        private val retainState: Boolean,
                        private val stateFactory: (r_2) -> z_2,
                        private val keyClass: KClass<ManageUploadRecordVM>) : k_2<Fragment, ManageUploadRecordVM>() {
    override fun a(thisRef: Fragment, property: KProperty<*>): Lazy<ManageUploadRecordVM> {
        // The key is keyClass's Java name, computed only when the lambda is invoked.
        return i_2.b().a(
            thisRef, property, viewModelClass, { keyClass.java.name }, ManageUploadRecordUSList::class, retainState, stateFactory
        )
    }
}
