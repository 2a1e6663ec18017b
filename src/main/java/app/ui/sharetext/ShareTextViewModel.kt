package app.ui.sharetext

import app.account.AccountRepository
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import h1.h_2
import org.koin.core.Koin
import share.ShareType

class ShareTextViewModel(koin: Koin) : BaseViewModel4<ShareTextUS>(ShareTextUS()) {

    /**
     * Koin inject is lazy, so the repository is resolved on first use, not at construction.
     */
    private val accountRepo: AccountRepository by koin.inject()

    fun loadShareText(shareType: ShareType) {
        // The load is gated on loadAsync not being an h_2, whatever shareType is passed.
        loadData(ShareTextUS::loadAsync, { copy(loadAsync = it) }, shouldLoad = { it.loadAsync !is h_2 }) {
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
