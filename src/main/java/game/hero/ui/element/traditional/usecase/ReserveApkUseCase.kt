/*
 * Lets a fragment reserve an apk and react to the outcome. The instance registers itself as an
 * observer of the fragment's lifecycle and subscribes to the view model's async state in onCreate.
 * reserveApk only sends the request, and its result reaches that subscription.
 */
package game.hero.ui.element.traditional.usecase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseFragment
import reserve.ReserveViewModel
import tag.TagViewModel

/**
 * 收藏使用的Fragment需继承自[BaseFragment]
 */
class ReserveApkUseCase<F>(
    private val fragment: F,
    private val reserveViewModel: ReserveViewModel,
    private val onSuccess: (String) -> Unit
) : DefaultLifecycleObserver where F : BaseFragment {

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        fragment.run {
            reserveViewModel.onAsync(
                TagViewModel<String>::state,
                deliveryMode = uniqueOnly(),
                onFail = {
                    ToastUtils.t(R.string.string_common_reserve_failed)
                },
                onSuccess = {
                    ToastUtils.t(R.string.string_common_reserve_success)
                    onSuccess(it)
                }
            )
        }
    }

    fun reserveApk(apkId: String) {
        reserveViewModel.reserve(apkId)
    }

}
