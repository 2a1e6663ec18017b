package game.hero.ui.element.traditional.page.report.apk

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import game.hero.ui.holder.impl.report.apk.ReportApkUiState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * ReportApk报告 ViewModel 委托提供者 —— 关联 Fragment 与 ViewModel 实例
 *
 * 为 Fragment 的 ViewModel 属性委托提供 ViewModel 创建和获取逻辑。
 *
 * @property viewModelClass ViewModel 类引用
 * @property forExistingViewModel 标记是否为已有 ViewModel
 * @property factory ViewModel 工厂函数
 * @property keyClass 生成 key 的类引用
 *
 */
class ReportApkViewModelDelegateProvider<T, VM : MavericksViewModel<ReportApkUiState>>(
    private val viewModelClass: KClass<VM>,
    private val forExistingViewModel: Boolean,
    private val factory: (MavericksStateFactory<VM, ReportApkUiState>) -> VM,
    private val keyClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    /**
     * 创建 ViewModel 委托 —— 通过 [Mavericks.viewModelDelegateFactory] 声明 Fragment 与 ViewModel 的关联
     */
    override operator fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> {
        // The key provider yields keyClass.java.name, the same string the factory passes, so both
        // reach one instance. A Lazy is returned, so the ViewModel is built on first property
        // access, not when the delegate is declared.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ReportApkViewModelKey(keyClass),
            ReportApkUiState::class,
            forExistingViewModel,
            factory
        )
    }
}
