/*
 * Turns a fragment property into a lazy IndexTypeViewModel by handing the fragment, the property
 * and the constructor's stored class, persistence flag, factory and wrapped key class to one
 * shared lookup call.
 */
package game.hero.ui.element.traditional.page.home.index.type

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.m_2
import com.airbnb.mvrx.n_2
import game.hero.ui.holder.impl.index.type.IndexTypeViewModel2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import y3.l_2

/**
 * Provides the fragment-scoped view model delegate for the index type content page.
 */
class IndexTypeContentViewModelDelegateProvider(
    private val viewModelClass: KClass<*>,
    private val persistState: Boolean,
    private val factory: l_2<*, *>,
    private val keyClass: KClass<*>
) : n_2<Fragment, IndexTypeViewModel>(){

    /**
     * Receives the owning fragment and the delegated property and passes both through unchanged to
     * the lookup.
     */
    override fun a(
        thisRef: Fragment,
        property: KProperty<*>
    ): Lazy<IndexTypeViewModel> {
        // Each call wraps keyClass in a new IndexTypeContentKeyFactory, and
        // IndexTypeViewModel2::class is passed beside the stored viewModelClass.
        return m_2.a.b().a(
            thisRef,
            property,
            viewModelClass,
            IndexTypeContentKeyFactory(keyClass),
            IndexTypeViewModel2::class,
            persistState,
            factory
        )
    }
}
