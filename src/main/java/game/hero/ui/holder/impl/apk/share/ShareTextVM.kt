/*
 * Loads share text for a given RepoKey from CommonRepository and stores each async result in
 * ShareTextState.loadAsync through loadData. The repository is only resolved from Koin the first
 * time a load runs, and the companion Factory builds instances by resolving a Koin instance from
 * the given container.
 */
package game.hero.ui.holder.impl.apk.share

import com.airbnb.mvrx.f1_2
import com.airbnb.mvrx.m_2
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import model.RepoKey
import org.koin.core.Koin
import repository.CommonRepository
import x7.b_2

class ShareTextVM(koin: Koin) : BaseViewModel4<ShareTextState>(ShareTextState()) {

    // Resolved lazily from Koin's root scope with Koin's default lazy mode
    private val repository: CommonRepository by run {
        val mode = b_2.a_4.b()
        val scope = koin.I().h()
        lazy<CommonRepository>(mode) { scope.p(CommonRepository::class, null, null) }
    }

    companion object Factory : ViewModelFactory<ShareTextVM, ShareTextState>() {
        /**
         * The Koin handed to the constructor is looked up from the container as a dependency, not
         * the factory's koin argument passed straight through.
         */
        override fun create(context: f1_2, koin: Koin): ShareTextVM? = ShareTextVM(koin.I().h().p(Koin::class, null, null))
    }

    fun loadShareText(type: RepoKey) {
        // copyState writes each async value into loadAsync, and inspectState yields false whenever
        // loadAsync is an m_2 and true otherwise.
        loadData(ShareTextState::loadAsync, copyState = { copy(loadAsync = it) }, inspectState = { it.loadAsync !is m_2 }) {
            // Reading repository here first triggers its lazy resolution.
            repository.getShareText(type)
        }
    }
}
