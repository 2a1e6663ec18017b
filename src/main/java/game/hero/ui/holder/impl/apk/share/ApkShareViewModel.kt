/*
 * Loads share content for one apk into view state: loadApk asks the injected repository for it,
 * and the base loadData helper stores the result through a copy of the state; the companion
 * factory builds instances.
 */
package game.hero.ui.holder.impl.apk.share

import game.hero.ui.holder.base.factory.VMContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import org.koin.core.Koin
import repository.ApkRepository

class ApkShareViewModel(koin: Koin) : BaseViewModel<ApkShareViewModelState>(ApkShareViewModelState()) {

    fun loadApk(apkId: String) {
        // The first lambda reads the current shareContent and the second writes the fetched value
        // into a state copy.
        loadData({ shareContent }, { copy(shareContent = it) }) { apkRepository.getShareContent(apkId) }
    }

    private val apkRepository: ApkRepository by koin.inject()

    companion object : ViewModelFactory<ApkShareViewModel, ApkShareViewModelState>() {
        override fun create(context: VMContext, koin: Koin): ApkShareViewModel? {
            return ApkShareViewModel(koin.get())
        }
    }
}
