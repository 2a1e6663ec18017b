package app.ui.sharetext

import app.account.AccountRepository
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import com.airbnb.mvrx.Loading
import org.koin.core.Koin
import share.ShareInfoParam

class ShareTextViewModel(koin: Koin) : BaseViewModel4<ShareTextUS>(ShareTextUS()) {

    /**
     * Koin inject is lazy, so the repository is resolved on first use, not at construction.
     */
    private val accountRepo: AccountRepository by koin.inject()

    fun loadShareText(shareType: ShareInfoParam) {
        // The load is gated on loadAsync not being Loading, whatever shareType is passed.
        loadData(ShareTextUS::loadAsync, { copy(loadAsync = it) }, shouldLoad = { it.loadAsync !is Loading }) {
            accountRepo.loadRecords(shareType)
        }
    }

    companion object : ViewModelFactoryBase<ShareTextViewModel, ShareTextUS>() {
        override fun create(context: ViewModelContext, koin: Koin): ShareTextViewModel {
            // The Koin instance handed to the view model is resolved from the container itself
            return ShareTextViewModel(koin.get())
        }
    }
}
