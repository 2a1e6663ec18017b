package game.hero.ui.element.traditional.page.report.apk

import androidx.fragment.app.Fragment
import apkstate.ApkSubViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

/**
 * APK 子 ViewModel 工厂 —— 管理以 [ApkSubViewModel] 为状态类的 ViewModel 的创建
 *
 * @property viewModelClass ViewModel 类引用
 * @property fragment 宿主 Fragment
 * @property keyClass 用于生成唯一 key 的类
 *
 */
class ApkSubViewModelFactory<T, VM : MavericksViewModel<ApkSubViewModel>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: T,
    private val keyClass: KClass<*>
) : (MavericksStateFactory<VM, ApkSubViewModel>) -> VM where T : Fragment, T : MavericksView {

    /**
     * 创建 [MavericksViewModel] 实例
     *
     * 构建 [FragmentViewModelContext] 后委托 [MavericksViewModelProvider] 获取实例。
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, ApkSubViewModel>): VM {
        // Throws IllegalStateException if the fragment is not attached to an activity.
        val activity = fragment.requireActivity()
        // Keyed by keyClass's full name, matching ApkSubViewModelKey. false lets this call create
        // a new ViewModel rather than requiring an existing one.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            ApkSubViewModel::class.java,
            FragmentViewModelContext(
                activity = activity,
                args = fragment._fragmentArgsProvider(),
                fragment = fragment
            ),
            keyClass.java.name,
            false,
            stateFactory
        )
    }
}
