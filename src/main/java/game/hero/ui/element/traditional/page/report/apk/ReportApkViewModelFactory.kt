package game.hero.ui.element.traditional.page.report.apk

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import game.hero.ui.holder.impl.report.apk.ReportApkUiState
import kotlin.reflect.KClass

/**
 * ReportApk报告 ViewModel 工厂 —— 管理 [MavericksViewModel] 实例的创建
 *
 * 通过 [MavericksViewModelProvider] 创建 ViewModel，以 Fragment 作为上下文，以 keyClass 的类名作为 key。
 *
 * @property viewModelClass ViewModel 类引用
 * @property fragment 宿主 Fragment
 * @property keyClass 用于生成唯一 key 的类
 *
 */
class ReportApkViewModelFactory<T, VM : MavericksViewModel<ReportApkUiState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: T,
    private val keyClass: KClass<*>
) : (MavericksStateFactory<VM, ReportApkUiState>) -> VM where T : Fragment, T : MavericksView {

    /**
     * 创建 [MavericksViewModel] 实例
     *
     * 构建 [FragmentViewModelContext] 后委托 [MavericksViewModelProvider] 获取实例，
     * 传入 Fragment 参数和 keyClass 用于唯一标识。
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, ReportApkUiState>): VM {
        // requireActivity throws IllegalStateException when the fragment is detached, so this
        // factory must run only while attached.
        val activity = fragment.requireActivity()
        // The key is keyClass's full class name, the same string ReportApkViewModelKey returns.
        // false lets this call create a ViewModel instead of requiring an existing one.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            ReportApkUiState::class.java,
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
