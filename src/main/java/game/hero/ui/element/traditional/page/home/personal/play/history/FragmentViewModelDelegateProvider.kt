/*
 * Builds the property delegate for a fragment's view model whose state class is fixed to
 * ApkShareViewModel2, by handing Mavericks' delegate factory the view model class, a key lambda, a
 * boolean flag and a factory.
 */
package game.hero.ui.element.traditional.page.home.personal.play.history

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import game.hero.ui.holder.impl.apk.share.ApkShareViewModel2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * T must be both a Fragment and a MavericksView, and stateViewModelClass supplies the key, so it
 * may differ from viewModelClass.
 */
public class FragmentViewModelDelegateProvider<T, VM : MavericksViewModel<ApkShareViewModel2>>(
  private val viewModelClass: KClass<VM>,
  private val keepState: Boolean,
  private val viewModelFactory: (MavericksStateFactory<VM, ApkShareViewModel2>) -> VM,
  private val stateViewModelClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
  override operator fun provideDelegate(
    thisRef: T,
    property: KProperty<*>
  ): Lazy<VM> {
    // The key lambda returns the JVM name of stateViewModelClass, while keepState and
    // viewModelFactory are passed through unchanged.
    return Mavericks.viewModelDelegateFactory
      .createLazyViewModel(
        thisRef,
        property,
        viewModelClass,
        { stateViewModelClass.java.name },
        ApkShareViewModel2::class,
        keepState,
        viewModelFactory
      )
  }
}
