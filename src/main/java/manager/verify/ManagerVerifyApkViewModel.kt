/*
 * Holds a single position in ManagerVerifyApkUS. The factory uses neither the args nor Koin, and
 * setPosition stores any Int without a range check.
 */
package manager.verify

import com.airbnb.mvrx.ViewModelContext
import core.base.BaseViewModelKt
import core.viewmodel.ViewModelFactoryBase
import org.koin.core.Koin

class ManagerVerifyApkViewModel : BaseViewModelKt<ManagerVerifyApkUS>(ManagerVerifyApkUS()) {

    companion object : ViewModelFactoryBase<ManagerVerifyApkViewModel, ManagerVerifyApkUS>() {
        override fun create(context: ViewModelContext, koin: Koin): ManagerVerifyApkViewModel {
            return ManagerVerifyApkViewModel()
        }
    }

    fun setPosition(position: Int) {
        setState { copy(position = position) }
    }
}
