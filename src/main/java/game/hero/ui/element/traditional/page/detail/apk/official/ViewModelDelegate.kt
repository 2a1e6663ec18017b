/*
 * When a Fragment property is delegated, this factory builds a lazy view model through the
 * ViewModelDelegates factory. It passes the owner, the property, the class, a name supplier for
 * viewModelKClass, ApkDetailPageState as the state class, the shared flag and the initializer.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import androidx.fragment.app.Fragment
import pagestate.ApkDetailPageState
import viewmodel.ViewModelDelegates
import viewmodel.ViewModelPropertyFactory
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ViewModelDelegate(private val viewModelClass: KClass<*>, private val shared: Boolean, private val initializer: (Any?) -> Unit, private val viewModelKClass: KClass<*>) : ViewModelPropertyFactory<Fragment, Any>() {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Lazy<Any> {
        // Read on every getValue call, so the factory used is whatever delegateFactory holds at
        // that moment.
        val viewModelDelegates = ViewModelDelegates.delegateFactory
        val viewModelClassName = ViewModelClassName(viewModelKClass)
        val clazz = ApkDetailPageState::class
        return viewModelDelegates.createLazyViewModel(thisRef, property, viewModelClass, viewModelClassName, clazz, shared, initializer)
    }
}
