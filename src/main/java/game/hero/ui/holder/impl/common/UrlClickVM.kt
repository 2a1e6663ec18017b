/*
 * Asks the topic repository how a clicked URL should be handled and keeps the answer in
 * UrlClickState, and the companion factory builds the view model from Koin.
 */
package game.hero.ui.holder.impl.common

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin
import app.repo2.TopicRepository

class UrlClickVM(koin: Koin) : BaseViewModel4<UrlClickState>(UrlClickState()) {

    private val repository: TopicRepository by koin.inject()

    fun loadUrlType(url: String) {
        // The repository result reaches the state only through the copy lambda, which replaces
        // loadUrlTypeAsync.
        loadData(UrlClickState::loadUrlTypeAsync, { copy(loadUrlTypeAsync = it) }) { repository.loadUrlAction(url) }
    }

    companion object : ViewModelFactory<UrlClickVM, UrlClickState>() {
        override fun create(context: ViewModelContext, koin: Koin): UrlClickVM {
            return UrlClickVM(koin)
        }
    }
}
