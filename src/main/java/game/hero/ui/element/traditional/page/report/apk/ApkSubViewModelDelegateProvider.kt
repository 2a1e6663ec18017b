/*
 * Supplies a property delegate that lazily obtains a Mavericks ViewModel with ApkSubViewModel
 * state, keyed by the name of keyClass, creating it through the supplied factory and passing
 * forExistingViewModel through unchanged.
 */
package game.hero.ui.element.traditional.page.report.apk

import androidx.fragment.app.Fragment
import apkstate.ApkSubViewModel
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * APK 子 ViewModel 委托提供者
 *
 * @property viewModelClass ViewModel 类引用
 * @property forExistingViewModel 标记是否为已有 ViewModel
 * @property factory ViewModel 工厂函数
 * @property keyClass 生成 key 的类引用
 *
 */
class ApkSubViewModelDelegateProvider<T, VM : MavericksViewModel<ApkSubViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val forExistingViewModel: Boolean,
    private val factory: (MavericksStateFactory<VM, ApkSubViewModel>) -> VM,
    private val keyClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    /**
     * 创建 ViewModel 委托
     */
    override operator fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        // ApkSubViewModelKey yields keyClass's fully qualified name, the same string
        // ApkSubViewModelFactory passes to MavericksViewModelProvider.get, so the delegate and the
        // factory should be built from the same keyClass to use one key.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ApkSubViewModelKey(keyClass),
            ApkSubViewModel::class,
            forExistingViewModel,
            factory
        )
    }
}
