/*
 * Hands a Fragment property's delegate lookup to m_2.a.b() and returns the Lazy<PagingData> it
 * gives back.
 */
package game.hero.ui.element.traditional.page.detail.reply

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.m_2
import com.airbnb.mvrx.n_2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import paging.PagingData
import y3.l_2

class ReplyDetailViewModelDelegateProvider(private val viewModelClass: KClass<PagingData>, private val existingViewModel: Boolean, private val contextFactory: l_2<PagingData>, private val keyClass: KClass<*>) : n_2<Fragment, PagingData>() {
    override fun a(thisRef: Fragment, property: KProperty<*>): Lazy<PagingData> {
        // A new ReplyDetailViewModelFactory is built from keyClass on every call to a, so each
        // delegated property gets its own factory instance.
        return m_2.a.b().a<PagingData, Fragment>(thisRef, property, viewModelClass, ReplyDetailViewModelFactory(keyClass), PagingData::class, existingViewModel, contextFactory)
    }
}
