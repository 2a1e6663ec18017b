/*
 * Works like the ApkShareViewModel2 provider, but with the state class fixed to PlayMineHolder.
 * provideDelegate forwards the fragment, property, view model class, key lambda, flag and factory
 * to Mavericks' delegate factory. The supplied viewModelFactory decides which fragment owns the
 * instance, and ParentFragmentViewModelFactory has the matching function type.
 */
package game.hero.ui.element.traditional.page.home.personal.play.history

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import game.hero.ui.holder.impl.personal.play.mine.PlayMineHolder
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Provides a lazy view model delegate for a view model that is looked up in the fragment's parents.
 */
public class ParentFragmentViewModelDelegateProvider<T, VM : MavericksViewModel<PlayMineHolder>>(
  private val viewModelClass: KClass<VM>,
  private val keepState: Boolean,
  private val viewModelFactory: (MavericksStateFactory<VM, PlayMineHolder>) -> VM,
  private val stateViewModelClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

  /**
   * Kotlin calls this operator when a property is declared with `by` and this provider, and the
   * returned Lazy then serves as that property's delegate.
   */
  override operator fun provideDelegate(
    thisRef: T,
    property: KProperty<*>
  ): Lazy<VM> {
    // The key is the JVM name of stateViewModelClass, not of viewModelClass, and keepState and
    // viewModelFactory are handed over unchanged.
    return Mavericks.viewModelDelegateFactory
      .createLazyViewModel(
        thisRef,
        property,
        viewModelClass,
        { stateViewModelClass.java.name },
        PlayMineHolder::class,
        keepState,
        viewModelFactory
      )
  }
}
